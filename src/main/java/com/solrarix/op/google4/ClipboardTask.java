/*
 * Runnable posted by accessClipboardAndroid that copies its text to the system clipboard through
 * the current opclient4android instance.
 */
package com.solrarix.op.google4;

final class ClipboardTask implements Runnable {
	private final String text;

	ClipboardTask(String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		opclient4android.getInstance().accessClipboard(text);
	}
}
