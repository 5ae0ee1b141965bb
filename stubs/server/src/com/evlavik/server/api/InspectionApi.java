/* Stand-in for the pharmacy server (not the real one): store inspections (巡店), their score options, files and comments. */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;
import com.evlavik.server.Rows;
import com.evlavik.server.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Table "inspectOptions": cateId, name.
 * Table "inspections": inspectionId, departId (the shop), memberId (the inspector), startDate, endDate, content, score
 * (the sum of the items' scores), createDate, fileList, itemList of {optionId, score, content, fileList}.
 * Table "inspectReplies": inspectionId, memberId, content, createDate.
 */
public class InspectionApi {

	public static void register(PharmacyServer server) {
		server.on("1021", InspectionApi::options);
		server.on("1022", InspectionApi::add);
		server.on("1023", InspectionApi::replies);
		server.on("1024", InspectionApi::reply);
		server.on("1026", InspectionApi::list);
		server.on("1027", InspectionApi::info);
	}

	/** 1021 评分项: recordList of cateId, name. */
	static JSONObject options(Req req) {
		return Replies.list(req.store().table("inspectOptions"));
	}

	/** 1022 添加巡店: param departId, startDate, endDate, content, fileList, itemList; needs the right 100601. */
	static JSONObject add(Req req) throws ApiException {
		JSONObject p = req.param();
		JSONObject me = req.me();
		if (me == null || !Rows.hasRight(me, "100601")) {
			throw new ApiException("没有巡店的权限");
		}
		if (req.store().row("departs", "departId", p.getString("departId")) == null) {
			throw new ApiException("请选择门店");
		}
		String start = time(p.getString("startDate"), "请选择到店时间");
		String end = time(p.getString("endDate"), "请选择离店时间");
		JSONArray given = p.getJSONArray("itemList");
		if (given == null || given.isEmpty()) {
			throw new ApiException("请进行编辑");
		}
		JSONArray items = new JSONArray();
		int total = 0;
		for (int i = 0; i < given.size(); i++) {
			JSONObject g = given.getJSONObject(i);
			if (req.store().row("inspectOptions", "cateId", g.getString("optionId")) == null) {
				throw new ApiException("评分项不存在");
			}
			JSONObject item = new JSONObject(true);
			item.put("optionId", g.getString("optionId"));
			item.put("score", g.getIntValue("score"));
			item.put("content", g.getString("content"));
			item.put("fileList", Rows.files(req, g.getJSONArray("fileList")));
			items.add(item);
			total += g.getIntValue("score");
		}
		JSONObject n = new JSONObject(true);
		n.put("inspectionId", req.store().newId());
		n.put("departId", p.getString("departId"));
		n.put("memberId", me.getString("memberId"));
		n.put("startDate", start);
		n.put("endDate", end);
		n.put("content", p.getString("content") == null ? "" : p.getString("content"));
		n.put("score", total);
		n.put("createDate", Store.now());
		n.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		n.put("itemList", items);
		req.store().table("inspections").add(n);
		return Replies.ok();
	}

	/** 1026 巡店列表: param departId, startDate, endDate (days of createDate); newest first, paged. */
	static JSONObject list(Req req) throws ApiException {
		JSONObject p = req.param();
		String departId = p.getString("departId");
		String from = Rows.day(p.getString("startDate"), 0);
		String to = Rows.day(p.getString("endDate"), 1);
		String before = Rows.firstQueryTime(req);
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("inspections")) {
			JSONObject n = (JSONObject) o;
			String created = n.getString("createDate");
			if (!Rows.empty(departId) && !departId.equals(n.getString("departId"))
					|| from != null && created.compareTo(from) < 0
					|| to != null && created.compareTo(to) >= 0
					|| !Rows.empty(before) && created.compareTo(before) > 0) {
				continue;
			}
			JSONObject inspector = req.store().row("members", "memberId", n.getString("memberId"));
			JSONObject row = new JSONObject(true);
			row.put("inspectionId", n.getString("inspectionId"));
			row.put("departName", Rows.departName(req, n.getString("departId")));
			row.put("memberName", inspector == null ? "" : inspector.getString("name"));
			row.put("dutyName", inspector == null ? "" : inspector.getString("dutyName"));
			row.put("imgUrl", inspector == null ? "" : req.fileUrl(inspector.getString("imgUrl")));
			row.put("score", n.getString("score"));
			row.put("content", n.getString("content"));
			row.put("createDate", created);
			rows.add(row);
		}
		return Replies.page(req, Rows.newestFirst(rows));
	}

	/** 1027 巡店详情: param inspectionId -> notice {departName, dutyName, imgUrl, score, startDate, endDate, content, fileList, infoList}. */
	static JSONObject info(Req req) throws ApiException {
		JSONObject n = inspection(req);
		JSONObject inspector = req.store().row("members", "memberId", n.getString("memberId"));
		JSONObject notice = new JSONObject(true);
		notice.put("departName", Rows.departName(req, n.getString("departId")));
		notice.put("dutyName", inspector == null ? "" : inspector.getString("dutyName"));
		notice.put("imgUrl", inspector == null ? "" : req.fileUrl(inspector.getString("imgUrl")));
		notice.put("score", n.getString("score"));
		notice.put("startDate", n.getString("startDate"));
		notice.put("endDate", n.getString("endDate"));
		notice.put("content", n.getString("content"));
		notice.put("fileList", Rows.fileUrls(req, n.getJSONArray("fileList")));
		JSONArray infoList = new JSONArray();
		JSONArray items = n.getJSONArray("itemList");
		for (int i = 0; items != null && i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject option = req.store().row("inspectOptions", "cateId", item.getString("optionId"));
			JSONObject info = new JSONObject(true);
			info.put("optionName", option == null ? "" : option.getString("name"));
			info.put("score", item.getString("score"));
			info.put("content", item.getString("content"));
			info.put("fileList", Rows.fileUrls(req, item.getJSONArray("fileList")));
			infoList.add(info);
		}
		notice.put("infoList", infoList);
		JSONObject reply = Replies.ok();
		reply.put("notice", notice);
		return reply;
	}

	/** 1024 评论: param inspectionId, content. */
	static JSONObject reply(Req req) throws ApiException {
		JSONObject p = req.param();
		inspection(req);
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("请输入评论内容");
		}
		JSONObject r = new JSONObject(true);
		r.put("inspectionId", p.getString("inspectionId"));
		r.put("memberId", req.userId());
		r.put("content", p.getString("content"));
		r.put("createDate", Store.now());
		req.store().table("inspectReplies").add(r);
		return Replies.ok();
	}

	/** 1023 评论列表: param inspectionId -> recordList of {name, dutyName, imgUrl, createDate, content}, newest first, paged. */
	static JSONObject replies(Req req) throws ApiException {
		String inspectionId = inspection(req).getString("inspectionId");
		String before = Rows.firstQueryTime(req);
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("inspectReplies")) {
			JSONObject r = (JSONObject) o;
			if (!inspectionId.equals(r.getString("inspectionId"))
					|| !Rows.empty(before) && r.getString("createDate").compareTo(before) > 0) {
				continue;
			}
			JSONObject member = req.store().row("members", "memberId", r.getString("memberId"));
			JSONObject row = new JSONObject(true);
			row.put("name", member == null ? "" : member.getString("name"));
			row.put("dutyName", member == null ? "" : member.getString("dutyName"));
			row.put("imgUrl", member == null ? "" : req.fileUrl(member.getString("imgUrl")));
			row.put("createDate", r.getString("createDate"));
			row.put("content", r.getString("content"));
			rows.add(row);
		}
		return Replies.page(req, Rows.newestFirst(rows));
	}

	private static JSONObject inspection(Req req) throws ApiException {
		JSONObject n = req.store().row("inspections", "inspectionId", req.param().getString("inspectionId"));
		if (n == null) {
			throw new ApiException("巡店记录不存在");
		}
		return n;
	}

	/** A time the app picked ("2024-6-5 09:05:00") as "yyyy-MM-dd HH:mm:ss"; refused with the message when empty or unreadable. */
	private static String time(String s, String message) throws ApiException {
		if (Rows.empty(s)) {
			throw new ApiException(message);
		}
		try {
			return format(new SimpleDateFormat("yyyy-M-d H:m:s").parse(s.trim()).getTime());
		} catch (ParseException e) {
			throw new ApiException(message);
		}
	}

	private static String format(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
	}
}
