/* Stand-in for the pharmacy server (not the real one): the company space (pharmacy info, honour roll). */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;

import java.util.ArrayList;
import java.util.List;

public class KongjianApi {

	public static void register(PharmacyServer server) {
		server.on("1002", KongjianApi::pharmacyInfo);
		server.on("1005", KongjianApi::excellentsIndex);
		server.on("1006", KongjianApi::excellentsList);
	}

	/** 1002 药店信息: param pharmacyId -> pharmacy (name, honorImg as a full URL, info and institution as HTML). */
	static JSONObject pharmacyInfo(Req req) throws ApiException {
		JSONObject row = req.store().row("pharmacy", "pharmacyId", req.param().getString("pharmacyId"));
		if (row == null) {
			throw new ApiException("药店不存在");
		}
		JSONObject pharmacy = (JSONObject) row.clone();
		pharmacy.put("honorImg", req.fileUrl(row.getString("honorImg")));
		JSONObject reply = Replies.ok();
		reply.put("pharmacy", pharmacy);
		return reply;
	}

	/** 1005 荣誉首页: param pharmacyId, count -> recordList of categories (cateId, cateName, memberList of at most count members). */
	static JSONObject excellentsIndex(Req req) {
		String pharmacyId = req.param().getString("pharmacyId");
		int count = req.param().getIntValue("count");
		List<JSONObject> cates = new ArrayList<>();
		for (Object o : req.store().table("honorCates")) {
			JSONObject cate = (JSONObject) o;
			if (!cate.getString("pharmacyId").equals(pharmacyId)) {
				continue;
			}
			List<JSONObject> members = members(req, cate.getString("cateId"), "");
			JSONObject c = new JSONObject(true);
			c.put("cateId", cate.getString("cateId"));
			c.put("cateName", cate.getString("cateName"));
			c.put("memberList", new JSONArray(new ArrayList<Object>(members.subList(0, Math.min(count, members.size())))));
			cates.add(c);
		}
		return Replies.list(cates);
	}

	/** 1006 一类荣誉的员工: param pharmacyId, type (cateId), name (part of the name, "" = all) + pagination -> a page of members. */
	static JSONObject excellentsList(Req req) {
		return Replies.page(req, members(req, req.param().getString("type"), req.param().getString("name")));
	}

	/** The members honoured in the category, in the order of table "honors", as ExcellentsListResponseParam. */
	private static List<JSONObject> members(Req req, String cateId, String name) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("honors")) {
			JSONObject honor = (JSONObject) o;
			if (!honor.getString("cateId").equals(cateId)) {
				continue;
			}
			JSONObject row = req.store().row("members", "memberId", honor.getString("memberId"));
			if (row == null || (name != null && !row.getString("name").contains(name))) {
				continue;
			}
			JSONObject m = CoreApi.member(req, row);
			JSONObject e = new JSONObject(true);
			for (String field : new String[] {"memberId", "name", "departName", "dutyName", "imgUrl"}) {
				e.put(field, m.get(field));
			}
			rows.add(e);
		}
		return rows;
	}
}
