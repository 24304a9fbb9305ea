/*
 * Shows the gift-pack picture named by the "bitmap" extra, hands the "downUrl" link to a
 * DownloadClickListener on the picture, and finishes when the close button is tapped. onCreate
 * records the show time, which GumpPreference.shouldShowExchange uses to keep the window away for
 * a day. onDestroy calls showExchange again for the activity that ExchangeTask left in
 * pendingActivity, and because the time was just stored, that call opens the login container.
 */
package com.lormebex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lormebex.sdk.util.ResourceUtil;

/**
 * <b>对应的资源文件：ex_win.xml</b>
 */
public class ExchangeWindow extends Activity {
	private ImageView bitmapView;
	private ImageView closeButton;
	public static Activity pendingActivity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GumpSDK.landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(ResourceUtil.getLayout(getApplicationContext(), "ex_win"));
		bitmapView = (ImageView) findViewById(ResourceUtil.getId(getApplicationContext(), "web"));
		closeButton = (ImageView) findViewById(ResourceUtil.getId(getApplicationContext(), "close"));
		Intent intent = getIntent();
		String bitmap = intent.getStringExtra("bitmap");
		String downUrl = intent.getStringExtra("downUrl");
		
		bitmapView.setImageBitmap(BitmapFactory.decodeFile(bitmap));
		bitmapView.setOnClickListener(new DownloadClickListener(this, downUrl));
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		GumpPreference.getInstance(this).setExchangeShownTime(System.currentTimeMillis());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(pendingActivity!=null){
			GumpSDK.showExchange(pendingActivity);
			pendingActivity = null;
		}
	}
	
}
