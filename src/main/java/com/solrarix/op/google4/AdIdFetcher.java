/*
 * Fetches the advertising ID from Google Play services and hands it to the Cocos2d-x helper, so
 * the game side can read it. opclient4android.tryGetADID runs it on a new thread because
 * getAdvertisingIdInfo is a blocking call. The ID is passed on only when the lookup succeeds.
 */
package com.solrarix.op.google4;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

final class AdIdFetcher implements Runnable {
	final opclient4android activity;
	private final Context context;
	AdIdFetcher(opclient4android activity, Context context){
		this.activity = activity;
		this.context = context;
	}

	public final void run() {
        AdvertisingIdClient.Info adInfo = null;
		try {

			// On any of the caught exceptions below, setAdId is skipped and the failure is only
			// logged.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        Cocos2dxHelper.setAdId( adInfo.getId() );
		} catch (IOException e) {
			 Log.d("!!========getAdvertsingID=========%s! ",  "IOException" );
		} catch (GooglePlayServicesNotAvailableException e) {
			 Log.d("!!========getAdvertsingID=========%s! ",  "GooglePlayServicesNotAvailableException" );
		} catch (IllegalStateException e) {
			 e.printStackTrace();
			 Log.d("!!========getAdvertsingID=========%s! ",  "IllegalStateException" );
		}catch (GooglePlayServicesRepairableException e) {
			 e.printStackTrace();
			 Log.d("!!========getAdvertsingID=========%s! ",  "GooglePlayServicesRepairableException" );
		}

	}
}
