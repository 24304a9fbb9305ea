/*
 * Hosts the SDK's account pages as fragments under a shared title bar with back, cancel, title and
 * logo views. onCreate reads the login type passed as "action_type", sets up the bar, and adds a
 * SignChoiceFragment that carries the type as "actionType". Later pages go onto the fragment back
 * stack, which both the back button and the back key pop. The public setters let hosted fragments
 * adjust the bar, and they only work after onCreate has found the views.
 */
package com.lormebex.sdk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormebex.sdk.account.SignChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * 页面跳转容器
 */
public class ContainerActivity extends android.support.v4.app.FragmentActivity {
	private ImageView backButton;
	private ImageView cancelButton;
	private TextView titleView;
	private ImageView logoView;
	
	public final void setBackVisibility(int visibility){
		backButton.setVisibility(visibility);
	}
	public final void setCancelVisibility(int visibility){
		cancelButton.setVisibility(visibility);
	}
	public final void setTitleText(String text){
		titleView.setText(text);
	}
	public final void setLogoVisibility(int visibility){
		logoView.setVisibility(visibility);
	}
	public final void setLogoImage(int resId){
		logoView.setImageResource(resId);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GumpSDK.landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The value is -1 when the launcher sent no type, matching what
		// GumpPreference.getLoginType returns before any login type is stored.
		int actionType = getIntent().getIntExtra("action_type", -1);
		setContentView(ResourceUtil.getLayout(this, "container"));
		backButton = (ImageView) findViewById(ResourceUtil.getId(this, "btn_back"));
		cancelButton = (ImageView) findViewById(ResourceUtil.getId(this, "btn_cancel"));
		titleView = (TextView) findViewById(ResourceUtil.getId(this, "title"));
		logoView = (ImageView) findViewById(ResourceUtil.getId(this, "log"));
		backButton.setOnClickListener(new BackClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// The first page has nothing to go back to, so the back arrow starts hidden.
		setBackVisibility(View.INVISIBLE);
		SignChoiceFragment scFragment = new SignChoiceFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("actionType", actionType);
		scFragment.setArguments(arguments);
		getSupportFragmentManager().beginTransaction()
		.add(ResourceUtil.getId(this, "container"), scFragment)
		.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With an empty back stack the key falls through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK &&(getSupportFragmentManager().getBackStackEntryCount() > 0)){
			getSupportFragmentManager().popBackStack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



	
}
