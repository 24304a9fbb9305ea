/*
 * Empty final class with no members or behaviour.
 */
package com.lormebex.sdk;

public final class Placeholder {
}
