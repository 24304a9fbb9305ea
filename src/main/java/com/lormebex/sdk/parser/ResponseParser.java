/*
 * Turns the account server's login answer into a LoginInfo.
 */
package com.lormebex.sdk.parser;

import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.model.LoginInfo;

/**
 * Reads the account server's answers: {"code":100000,"data":{...}}.
 */
public final class ResponseParser {
	public static LoginInfo parseLoginInfo(JsonObject body) {
		// A null body or any code other than 100000 yields null, so callers need only one null
		// check.
		if (body == null || body.getInt("code") != 100000) {
			return null;
		}
		// A missing "data" object also yields null; fields missing inside it become null strings.
		JsonObject data = body.getObject("data");
		if (data == null) {
			return null;
		}
		LoginInfo info = new LoginInfo();
		info.userId = data.getString("userId");
		info.sessionKey = data.getString("sessionKey");
		info.nick = data.getString("nick");
		info.passwd = data.getString("passwd");
		return info;
	}
}
