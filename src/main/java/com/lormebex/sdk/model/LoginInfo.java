package com.lormebex.sdk.model;

/**
 * The account that a login or registration answered with.
 */
public final class LoginInfo {
	public String userId;
	public String sessionKey;
	public String nick;
	public String passwd;
}
