/* Stand-in for the pharmacy server (not the real one): company and department notices, their files and replies. */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;
import com.evlavik.server.Rows;
import com.evlavik.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Table "notices": noticeId, type ("0" company, "1" department), departId, memberId (publisher), title, content,
 * createDate, fileList, memberList (recipients of a department notice), readers (members who opened it).
 * Table "noticeReplies": noticeId, memberId, content, createDate, fileList.
 * A company notice reaches everybody; a department notice its recipients and its publisher.
 */
public class NoticesApi {

	public static void register(PharmacyServer server) {
		server.on("1009", NoticesApi::list);
		server.on("1010", NoticesApi::add);
		server.on("1011", NoticesApi::info);
		server.on("1012", NoticesApi::reply);
		server.on("1013", NoticesApi::replies);
	}

	/** 1003's newNoticesNum: the notices that reach the member, not published by them and not yet opened. */
	public static int unread(Store store, String memberId) {
		int n = 0;
		for (Object o : store.table("notices")) {
			JSONObject notice = (JSONObject) o;
			if (reaches(notice, memberId) && !read(notice, memberId)) {
				n++;
			}
		}
		return n;
	}

	/** 1009 列表: param type, departList (publishing departments; a company notice is every department's), startDate, endDate. */
	static JSONObject list(Req req) throws ApiException {
		JSONObject p = req.param();
		String type = p.getString("type");
		JSONArray departs = p.getJSONArray("departList");
		String start = Rows.day(p.getString("startDate"), 0);
		String end = Rows.day(p.getString("endDate"), 1);
		String before = Rows.firstQueryTime(req);
		String me = req.userId();
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("notices")) {
			JSONObject n = (JSONObject) o;
			String created = n.getString("createDate");
			if (!(reaches(n, me) || me != null && me.equals(n.getString("memberId")))
					|| type != null && !type.isEmpty() && !type.equals(n.getString("type"))
					|| departs != null && !departs.isEmpty() && "1".equals(n.getString("type")) && !departs.contains(n.getString("departId"))
					|| start != null && created.compareTo(start) < 0
					|| end != null && created.compareTo(end) >= 0
					|| before != null && !before.isEmpty() && created.compareTo(before) > 0) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("noticeId", n.getString("noticeId"));
			row.put("departName", Rows.departName(req, n.getString("departId")));
			row.put("title", n.getString("title"));
			row.put("content", n.getString("content"));
			row.put("createDate", created);
			row.put("isReaded", read(n, me) ? "1" : "0");
			JSONObject publisher = req.store().row("members", "memberId", n.getString("memberId"));
			row.put("memberImg", publisher == null ? "" : req.fileUrl(publisher.getString("imgUrl")));
			rows.add(row);
		}
		return Replies.page(req, Rows.newestFirst(rows));
	}

	/** 1010 发布部门通知: param departId, title, content, fileList, memberList; needs the right 100301. */
	static JSONObject add(Req req) throws ApiException {
		JSONObject p = req.param();
		JSONObject me = req.me();
		if (me == null || !Rows.hasRight(me, "100301")) {
			throw new ApiException("没有发布通知的权限");
		}
		if (Rows.empty(p.getString("title"))) {
			throw new ApiException("请输入标题");
		}
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("请输入内容");
		}
		JSONArray members = p.getJSONArray("memberList");
		if (members == null || members.isEmpty()) {
			throw new ApiException("请选择接收人");
		}
		JSONObject n = new JSONObject(true);
		n.put("noticeId", req.store().newId());
		n.put("type", "1");
		n.put("departId", Rows.empty(p.getString("departId")) ? me.getString("departId") : p.getString("departId"));
		n.put("memberId", me.getString("memberId"));
		n.put("title", p.getString("title"));
		n.put("content", p.getString("content"));
		n.put("createDate", Store.now());
		n.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		n.put("memberList", members);
		n.put("readers", new JSONArray());
		req.store().table("notices").add(n);
		return Replies.ok();
	}

	/** 1011 通知详情: param noticeId -> notice {title, memberName, createDate, content, fileList}; marks it read for me. */
	static JSONObject info(Req req) throws ApiException {
		JSONObject n = notice(req);
		if (!read(n, req.userId())) {
			n.getJSONArray("readers").add(req.userId());
		}
		JSONObject notice = new JSONObject(true);
		notice.put("title", n.getString("title"));
		notice.put("memberName", Rows.name(req, n.getString("memberId")));
		notice.put("createDate", n.getString("createDate"));
		notice.put("content", n.getString("content"));
		notice.put("fileList", Rows.fileUrls(req, n.getJSONArray("fileList")));
		JSONObject reply = Replies.ok();
		reply.put("notice", notice);
		return reply;
	}

	/** 1012 回复: param noticeId, content, fileList. */
	static JSONObject reply(Req req) throws ApiException {
		JSONObject p = req.param();
		notice(req);
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("请输入回复内容");
		}
		JSONObject r = new JSONObject(true);
		r.put("noticeId", p.getString("noticeId"));
		r.put("memberId", req.userId());
		r.put("content", p.getString("content"));
		r.put("createDate", Store.now());
		r.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		req.store().table("noticeReplies").add(r);
		return Replies.ok();
	}

	/** 1013 回复列表: param noticeId -> recordList of {memberName, memberImg, createDate, content, fileList}, oldest first. */
	static JSONObject replies(Req req) throws ApiException {
		String noticeId = notice(req).getString("noticeId");
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("noticeReplies")) {
			JSONObject r = (JSONObject) o;
			if (noticeId.equals(r.getString("noticeId"))) {
				JSONObject row = new JSONObject(true);
				JSONObject member = req.store().row("members", "memberId", r.getString("memberId"));
				row.put("memberName", member == null ? "" : member.getString("name"));
				row.put("memberImg", member == null ? "" : req.fileUrl(member.getString("imgUrl")));
				row.put("createDate", r.getString("createDate"));
				row.put("content", r.getString("content"));
				row.put("fileList", Rows.fileUrls(req, r.getJSONArray("fileList")));
				rows.add(row);
			}
		}
		return Replies.list(rows);
	}

	private static JSONObject notice(Req req) throws ApiException {
		JSONObject n = req.store().row("notices", "noticeId", req.param().getString("noticeId"));
		if (n == null) {
			throw new ApiException("通知不存在");
		}
		return n;
	}

	private static boolean reaches(JSONObject n, String memberId) {
		if (memberId == null || memberId.equals(n.getString("memberId"))) {
			return false;
		}
		JSONArray members = n.getJSONArray("memberList");
		return "0".equals(n.getString("type")) || members != null && members.contains(memberId);
	}

	private static boolean read(JSONObject n, String memberId) {
		if (n.getJSONArray("readers") == null) {
			n.put("readers", new JSONArray());
		}
		return memberId != null && (memberId.equals(n.getString("memberId")) || n.getJSONArray("readers").contains(memberId));
	}
}
