/* Stand-in for the pharmacy server (not the real one): settings — password, app dictionary, version check, announcements. */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;

/**
 * Tables: "appDics" (requestType, content), "appVersion" (one row: version, updateUrl), "ads" (title, content).
 * 1003 (my profile) is CoreApi's, 1004 (update it) CircleApi's.
 */
public class SettingApi {

	public static void register(PharmacyServer server) {
		server.on("1044", SettingApi::appDic);
		server.on("1045", SettingApi::appVersion);
		server.on("1081", SettingApi::ads);
		server.on("1089", SettingApi::changePwd);
	}

	/** 1044 应用说明: param requestType -> data.content. */
	static JSONObject appDic(Req req) throws ApiException {
		JSONObject row = req.store().row("appDics", "requestType", req.param().getString("requestType"));
		if (row == null) {
			throw new ApiException("没有该说明");
		}
		JSONObject data = new JSONObject();
		data.put("content", row.getString("content"));
		JSONObject reply = Replies.ok();
		reply.put("data", data);
		return reply;
	}

	/** 1045 版本检查: the request's version against the server's -> data.isNeedUpdate ("1" when the server's is newer, else "0"), updateUrl. */
	static JSONObject appVersion(Req req) throws ApiException {
		JSONArray rows = req.store().table("appVersion");
		if (rows.isEmpty()) {
			throw new ApiException("没有版本信息");
		}
		JSONObject latest = rows.getJSONObject(0);
		JSONObject data = new JSONObject();
		data.put("isNeedUpdate", compare(latest.getString("version"), req.body().getString("version")) > 0 ? "1" : "0");
		data.put("updateUrl", latest.getString("updateUrl"));
		JSONObject reply = Replies.ok();
		reply.put("data", data);
		return reply;
	}

	/** Compares dotted version numbers ("1.10" > "1.9"); a missing part counts as 0. */
	private static int compare(String a, String b) {
		String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 1081 公告列表 -> recordList of title, content (HTML). */
	static JSONObject ads(Req req) {
		return Replies.list(req.store().table("ads"));
	}

	/** 1089 修改密码: param oldPwd (must be my password), newPwd (the one login then takes). */
	static JSONObject changePwd(Req req) throws ApiException {
		JSONObject me = req.me();
		if (me == null) {
			throw new ApiException("用户不存在");
		}
		JSONObject p = req.param();
		if (!me.getString("password").equals(p.getString("oldPwd"))) {
			throw new ApiException("原密码错误");
		}
		me.put("password", p.getString("newPwd"));
		return Replies.ok();
	}
}
