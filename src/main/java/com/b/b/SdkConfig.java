/*
 * Exposes device values read from android.os.Build, plus a pay mode and a test flag. The pay mode
 * starts as Sms and the test flag as false, and nothing in this class changes either one.
 */
package com.b.b;

/**
 * SDK配置，保存一些运行时的参数等
 */
public final class SdkConfig {
	public static final String osVersion = android.os.Build.VERSION.RELEASE;
	public static final String deviceModel = android.os.Build.MODEL;
	public static final String buildDisplay = android.os.Build.DISPLAY;

	private static PayMode payMode = PayMode.Sms;
	private static boolean testMode = false;
    private static boolean loggingEnabled = false;

    /**
     * payMode holds one constant at a time, so exactly one of isDcb and isSms is true.
     */
    public static boolean isDcb() {
        return payMode == PayMode.Dcb;
    }

    public static boolean isSms() {
        return payMode == PayMode.Sms;
    }
	
	public static String getHost() {
		return "api.gateway.example";
	}
	
	public static int getPort() {
		// Returns 9999 when testMode is set and 80 otherwise.
		return testMode ? 9999 : 80;
	}
}
