/* Stand-in for the pharmacy server (not the real one): login, member info, departments and their staff. */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;
import com.evlavik.server.Rows;

import java.util.ArrayList;
import java.util.List;

public class CoreApi {

	public static void register(PharmacyServer server) {
		server.on("1001", CoreApi::login);
		server.on("1003", CoreApi::memberInfo);
		server.on("1007", CoreApi::departs);
		server.on("1008", CoreApi::departStaff);
	}

	/** 1001 登录: param loginName, userPwd -> member (UserInfoResponseParam, with rights). */
	static JSONObject login(Req req) throws ApiException {
		JSONObject row = req.store().row("members", "loginName", req.param().getString("loginName"));
		if (row == null) {
			throw new ApiException("用户不存在");
		}
		if (!row.getString("password").equals(req.param().getString("userPwd"))) {
			throw new ApiException("密码错误");
		}
		JSONObject reply = Replies.ok();
		reply.put("member", member(req, row));
		return reply;
	}

	/** 1003 会员信息: param memberId -> member. */
	static JSONObject memberInfo(Req req) throws ApiException {
		JSONObject row = req.store().row("members", "memberId", req.param().getString("memberId"));
		if (row == null) {
			throw new ApiException("用户不存在");
		}
		JSONObject reply = Replies.ok();
		reply.put("member", member(req, row));
		return reply;
	}

	/** 1007 部门列表: param pharmacyId -> recordList of departId, name, totalUserNum. */
	static JSONObject departs(Req req) {
		String pharmacyId = req.param().getString("pharmacyId");
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("departs")) {
			JSONObject depart = (JSONObject) o;
			if (pharmacyId != null && !pharmacyId.isEmpty() && depart.containsKey("pharmacyId")
					&& !pharmacyId.equals(depart.getString("pharmacyId"))) {
				continue;
			}
			JSONObject d = (JSONObject) depart.clone();
			d.put("totalUserNum", Rows.where(req, "members", "departId", depart.getString("departId")).size());
			rows.add(d);
		}
		return Replies.list(rows);
	}

	/** 1008 部门人员列表: param departId -> recordList of members (DepartUserListResponseParam). */
	static JSONObject departStaff(Req req) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : Rows.where(req, "members", "departId", req.param().getString("departId"))) {
			rows.add(member(req, row));
		}
		return Replies.list(rows);
	}

	/**
	 * A member as the app reads it (UserInfoResponseParam / DepartUserListResponseParam): the row without its password,
	 * departName and pharmacy fields filled from tables "departs" and "pharmacy" when the row lacks them, picture paths as
	 * full URLs, rights never null. Area Apis use it wherever they answer a member.
	 */
	public static JSONObject member(Req req, JSONObject row) {
		JSONObject m = (JSONObject) row.clone();
		m.remove("password");
		JSONObject depart = req.store().row("departs", "departId", row.getString("departId"));
		if (m.get("departName") == null && depart != null) {
			m.put("departName", depart.getString("name"));
		}
		JSONArray pharmacies = req.store().table("pharmacy");
		if (!pharmacies.isEmpty()) {
			JSONObject pharmacy = pharmacies.getJSONObject(0);
			if (m.get("pharmacyId") == null) {
				m.put("pharmacyId", pharmacy.getString("pharmacyId"));
			}
			if (m.get("pharmacyName") == null) {
				m.put("pharmacyName", pharmacy.getString("name"));
			}
		}
		m.put("imgUrl", req.fileUrl(m.getString("imgUrl")));
		m.put("backgroundUrl", req.fileUrl(m.getString("backgroundUrl")));
		if (m.get("rights") == null) {
			m.put("rights", new JSONArray());
		}
		m.put("newNoticesNum", NoticesApi.unread(req.store(), m.getString("memberId")));
		return m;
	}
}
