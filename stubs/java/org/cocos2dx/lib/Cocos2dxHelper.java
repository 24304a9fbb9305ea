/*
 * Stand-in for the Cocos2d-x engine's helper: it logs the advertising id handed to the engine.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static void setAdId(String adId) {
		Log.i("Cocos2dxHelper", "setAdId: " + adId);
	}
}
