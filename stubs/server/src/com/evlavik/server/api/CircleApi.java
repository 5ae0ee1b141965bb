/* Stand-in for the pharmacy server (not the real one): the store circle (posts, likes, comments) and 1004, updating my member fields. */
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
 * Table "circles": circleId, memberId (author), departId (the shop), content, createDate, fileList, zanMembers (names of the
 * members who liked it, the way the app compares them), commentList (memberId, content, createDate; newest first).
 */
public class CircleApi {

	/** The member fields 1004 may change; a field the request doesn't carry stays as it is. */
	private static final String[] MEMBER_FIELDS = {"name", "sex", "phone", "qq", "weixin", "email", "imgUrl", "backgroundUrl"};

	public static void register(PharmacyServer server) {
		server.on("1004", CircleApi::updateMember);
		server.on("1025", CircleApi::list);
		server.on("1028", CircleApi::like);
		server.on("1029", CircleApi::comment);
		server.on("1031", CircleApi::delete);
		server.on("1032", CircleApi::publish);
	}

	/**
	 * 1004 修改个人信息: param name, sex, phone, qq, weixin, email, imgUrl, backgroundUrl (picture paths as uploaded); sets on my
	 * member row each of them that the request carries.
	 */
	static JSONObject updateMember(Req req) throws ApiException {
		JSONObject me = req.me();
		if (me == null) {
			throw new ApiException("用户不存在");
		}
		JSONObject p = req.param();
		for (String field : MEMBER_FIELDS) {
			if (p.getString(field) != null) {
				me.put(field, p.getString(field));
			}
		}
		return Replies.ok();
	}

	/**
	 * 1025 动态列表: param memberId, type ("0" all posts, "1" the member's own), departs (the posts' shops; empty = all),
	 * startDate, endDate (yyyy-MM-dd, both days included); newest first, paged.
	 */
	static JSONObject list(Req req) throws ApiException {
		JSONObject p = req.param();
		String memberId = Rows.empty(p.getString("memberId")) ? req.userId() : p.getString("memberId");
		boolean mine = "1".equals(p.getString("type"));
		JSONArray departs = p.getJSONArray("departs");
		String start = Rows.day(p.getString("startDate"), 0);
		String end = Rows.day(p.getString("endDate"), 1);
		String before = Rows.firstQueryTime(req);
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("circles")) {
			JSONObject c = (JSONObject) o;
			String created = c.getString("createDate");
			if (mine && !c.getString("memberId").equals(memberId)
					|| departs != null && !departs.isEmpty() && !departs.contains(c.getString("departId"))
					|| start != null && created.compareTo(start) < 0
					|| end != null && created.compareTo(end) >= 0
					|| !Rows.empty(before) && created.compareTo(before) > 0) {
				continue;
			}
			rows.add(row(req, c));
		}
		return Replies.page(req, Rows.newestFirst(rows));
	}

	/** 1028 点赞: param circleId; my name joins zanMembers. */
	static JSONObject like(Req req) throws ApiException {
		JSONObject c = circle(req);
		JSONObject me = req.me();
		if (me == null) {
			throw new ApiException("用户不存在");
		}
		JSONArray zan = c.getJSONArray("zanMembers");
		if (zan.contains(me.getString("name"))) {
			throw new ApiException("已经赞过了");
		}
		zan.add(me.getString("name"));
		return Replies.ok();
	}

	/** 1029 评论: param circleId, content; the comment goes first. */
	static JSONObject comment(Req req) throws ApiException {
		JSONObject c = circle(req);
		String content = req.param().getString("content");
		if (Rows.empty(content)) {
			throw new ApiException("请输入评论内容");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("memberId", req.userId());
		comment.put("content", content);
		comment.put("createDate", Store.now());
		c.getJSONArray("commentList").add(0, comment);
		return Replies.ok();
	}

	/** 1031 删除动态: param circleId; only my own. */
	static JSONObject delete(Req req) throws ApiException {
		JSONObject c = circle(req);
		if (!c.getString("memberId").equals(req.userId())) {
			throw new ApiException("只能删除自己的动态");
		}
		req.store().table("circles").remove(c);
		return Replies.ok();
	}

	/** 1032 发布动态: param content, departId (the shop), fileList (fileType "0" picture, "2" voice with length; fileUrl as uploaded). */
	static JSONObject publish(Req req) throws ApiException {
		JSONObject p = req.param();
		if (Rows.empty(p.getString("departId")) || req.store().row("departs", "departId", p.getString("departId")) == null) {
			throw new ApiException("请选择店面");
		}
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("请输入内容");
		}
		JSONArray files = Rows.files(req, p.getJSONArray("fileList"));
		JSONObject c = new JSONObject(true);
		c.put("circleId", req.store().newId());
		c.put("memberId", req.userId());
		c.put("departId", p.getString("departId"));
		c.put("content", p.getString("content"));
		c.put("createDate", Store.now());
		c.put("fileList", files);
		c.put("zanMembers", new JSONArray());
		c.put("commentList", new JSONArray());
		req.store().table("circles").add(c);
		return Replies.ok();
	}

	/** A post as the app reads it (CircleListResponseParam). */
	private static JSONObject row(Req req, JSONObject c) {
		JSONObject row = new JSONObject(true);
		row.put("circleId", c.getString("circleId"));
		row.put("content", c.getString("content"));
		row.put("memberId", c.getString("memberId"));
		JSONObject author = req.store().row("members", "memberId", c.getString("memberId"));
		row.put("memberName", author == null ? "" : author.getString("name"));
		row.put("createDate", c.getString("createDate"));
		row.put("imgUrl", author == null ? "" : req.fileUrl(author.getString("imgUrl")));
		row.put("departName", Rows.departName(req, c.getString("departId")));
		row.put("zanMembers", new JSONArray(new ArrayList<Object>(c.getJSONArray("zanMembers"))));
		row.put("fileList", Rows.fileUrls(req, c.getJSONArray("fileList")));
		JSONArray comments = new JSONArray();
		for (Object o : c.getJSONArray("commentList")) {
			JSONObject stored = (JSONObject) o;
			JSONObject comment = new JSONObject(true);
			comment.put("memberId", stored.getString("memberId"));
			comment.put("memberName", Rows.name(req, stored.getString("memberId")));
			comment.put("content", stored.getString("content"));
			comments.add(comment);
		}
		row.put("commentList", comments);
		return row;
	}

	private static JSONObject circle(Req req) throws ApiException {
		JSONObject c = req.store().row("circles", "circleId", req.param().getString("circleId"));
		if (c == null) {
			throw new ApiException("动态不存在");
		}
		return c;
	}
}
