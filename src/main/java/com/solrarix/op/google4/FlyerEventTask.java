/*
 * Runnable posted by flyerTrackEventAndroid that passes an event name and value to the current
 * activity's flyerTrackEvent, which catches any exception.
 */
package com.solrarix.op.google4;

final class FlyerEventTask implements Runnable {
	private final String eventName,eventValue;
	FlyerEventTask(String eventName, String eventValue) {
		this.eventName = eventName;
		this.eventValue = eventValue;
	}

	@Override
	public final void run() {
		opclient4android.getInstance().flyerTrackEvent(eventName, eventValue);
	}

}
