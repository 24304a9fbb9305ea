/*
 * Handler that runs opclient4android's requests on the thread it was created on. Message 101
 * carries a JSON order string: its fields are parsed into a Bundle and passed to
 * GumpSDK.startPayment. Message 102 passes the activity's APIType, Message and StatusMessage
 * fields to native code through EGPSDKCallBack. Senders fill those three fields before sending
 * 102, and the handler reads whatever they hold when the message is processed.
 */
package com.solrarix.op.google4;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lormebex.sdk.GumpSDK;

import org.json.JSONException;
import org.json.JSONObject;

final class DoPayHandler extends Handler {

	final opclient4android activity;
	
	DoPayHandler(opclient4android activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101: {			
			String strJSON = (String) msg.obj;
			// These defaults hold if parsing fails part way. Keys read before the failing one keep
			// their values, and later ones stay empty or 0.
			String sProductID = "";
			String sPrivateInfo = "";
			String sAppOrderID = "";
			String sGold = "";
			String sUserName = "";	
			String sUserID = "";
			int sGID = 0;
			int nPrice = 0;
			
			try
			{					
				JSONObject json = new JSONObject(strJSON);
				sProductID = json.getString("ProductID");
				nPrice = json.getInt("Price");
				sPrivateInfo = json.getString("PrivateInfo"); 
				sAppOrderID = json.getString("AppOrderID");		
				sGold = json.getInt("Gold") + "";
				sUserName = json.getString("UserName");
				sUserID = json.getString("UserID");
				sGID = json.getInt("Gid");
			}
			catch(JSONException e1)
			{
				e1.printStackTrace();
			}
			
			opclient4android instance = opclient4android.getInstance();
			if (instance == null) { return; }
			// Stored before payment starts so that the 9000 result in onActivityResult can report
			// the product ID back.
			activity.curr_product_id = sProductID + "";
			 
			// An empty order ID skips the payment, for example when parsing failed before
			// AppOrderID was read. The product ID is still recorded.
			if(!sAppOrderID.isEmpty()){
				
				Bundle params = new Bundle();
	            params.putString("nick", sUserName);
	            params.putString("product",sProductID+"");
	            // The int price goes out as a float, so a Price of 99 is sent as 99.0.
	            params.putFloat("amount", nPrice);
	            params.putString("extraInfo",sAppOrderID);
	            params.putString("serverId", sGID+"");
	            params.putString("roleId", sUserID);			              

	            //启动 Sdk 支付流程
	            GumpSDK.startPayment(activity,params);
			}
			break;
		}
		case 102: {
			opclient4android.EGPSDKCallBack(activity.APIType,activity.Message,activity.StatusMessage);
			break;
		}
		}
		super.handleMessage(msg);
		}

}
