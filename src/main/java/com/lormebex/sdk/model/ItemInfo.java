package com.lormebex.sdk.model;

/**
 * One push item: its notification id is status + 1, its timestamp the next poll interval in ms.
 */
public final class ItemInfo {
	public int status;
	public long timestamp;
	public String title;
	public String text;
}
