/*
 * Names the two billing modes that SdkConfig can hold.
 */
package com.b.b;

public enum PayMode {
	Dcb,
	Sms,
}
