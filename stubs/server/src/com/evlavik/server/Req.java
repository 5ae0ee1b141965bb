/* Stand-in for the pharmacy server (not the real one): one decoded request to the pharmacy interface. */
package com.evlavik.server;

import com.alibaba.fastjson.JSONObject;

public class Req {
	private final JSONObject body;
	private final Store store;
	private final String host;

	Req(JSONObject body, Store store, String host) {
		this.body = body == null ? new JSONObject() : body;
		this.store = store;
		this.host = host;
	}

	/** The whole request JSON: platform, version, userId, appDeviceNumber, param, pagination. */
	public JSONObject body() {
		return body;
	}

	/** body.param, or an empty object. */
	public JSONObject param() {
		JSONObject param = body.getJSONObject("param");
		return param == null ? new JSONObject() : param;
	}

	public String userId() {
		return body.getString("userId");
	}

	/** The row of table "members" whose memberId is userId, or null. */
	public JSONObject me() {
		return store.row("members", "memberId", userId());
	}

	public Store store() {
		return store;
	}

	/**
	 * The URL the app loads a stored file from (Configs.IMAGE_SERVER_URL + path): a path relative to the FTP home becomes
	 * http://host/pharmacy/member/path; a full URL, null or "" stays as it is.
	 */
	public String fileUrl(String path) {
		if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return "http://" + host + "/pharmacy/member/" + (path.startsWith("/") ? path.substring(1) : path);
	}
}
