/*
 * Builds the notification shown for one push item.
 */
package com.lormebex.sdk.util;

import android.app.Notification;
import android.content.Context;

import com.lormebex.sdk.model.ItemInfo;

public final class NotificationBuilder {
	/** A notification showing the item's title and text. */
	public Notification build(Context context, ItemInfo item) {
		// The small icon is looked up by the drawable name "push_icon"; with auto-cancel, a tap on
		// the notification removes it.
		return new Notification.Builder(context)
				.setSmallIcon(ResourceUtil.getDrawableId(context, "push_icon"))
				.setContentTitle(item.title)
				.setContentText(item.text)
				.setAutoCancel(true)
				.build();
	}
}
