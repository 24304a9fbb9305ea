package com.c.a.cache;

/**
 * Marks the ActivityManager calls of API 5 and up; CacheSizes only creates it.
 */
final class ActivityManagerSwiss {
}
