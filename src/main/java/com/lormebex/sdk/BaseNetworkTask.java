/*
 * AsyncTask base that runs only when a network is connected, and shows a loading dialog while it
 * works. startIfConnected checks connectivity and either shows an error toast or calls execute.
 * onPreExecute opens the dialog and onPostExecute closes it, so subclasses that override
 * onPostExecute must call super.
 */
package com.lormebex.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lormebex.sdk.util.ResourceUtil;

/**
 * 有网络连接时才执行的后台任务，执行期间显示加载对话框
 */
public abstract class BaseNetworkTask extends AsyncTask{
	Context context;
	ProgressDialog progressDialog = null;
	
	public BaseNetworkTask(Context dialogContext) {
		this.context = dialogContext;
	}

	public final void startIfConnected() {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean isConnect = false;
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// disconnected.
		if (info != null) {
			isConnect = info.isConnected();
		}
		if (!isConnect) {
			Toast.makeText(context,ResourceUtil.getString(context, "net_error"), Toast.LENGTH_SHORT).show();
		}
		if (isConnect) {
			execute();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if(progressDialog != null){
			if(progressDialog.isShowing()){
				progressDialog.cancel();
			}
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "", ResourceUtil.getString(context, "loading"));
		super.onPreExecute();
	}
}
