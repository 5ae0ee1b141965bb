/* Stand-in for the pharmacy server (not the real one): attendance (sign in / sign out) and approvals with their history. */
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
 * Table "attendance": attendanceId, memberId, type ("0" sign in, "1" sign out), content, addr, createdate, fileList.
 * Table "approvals": approvalId, memberId (applicant), content, createDate, fileList, status ("0" waiting, "1" in progress,
 * "2" passed, "3" rejected), resultList (one step per approver asked: memberId, result "0" passed / "1" rejected /
 * "2" waiting, content, createDate). The approver of a step in "2" is the one whose turn it is.
 */
public class AttendanceApi {

	public static void register(PharmacyServer server) {
		server.on("1014", AttendanceApi::attendanceList);
		server.on("1015", AttendanceApi::attendanceAdd);
		server.on("1016", AttendanceApi::attendanceInfo);
		server.on("1017", AttendanceApi::approvalList);
		server.on("1018", AttendanceApi::approvalAdd);
		server.on("1019", AttendanceApi::approvalReply);
		server.on("1020", AttendanceApi::approvalInfo);
	}

	/** 1014 考勤列表: param startDate, endDate, memberList (none = everybody) -> page of records, newest first. */
	static JSONObject attendanceList(Req req) throws ApiException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : filter(req, "attendance", "createdate")) {
			JSONObject member = member(req, a.getString("memberId"));
			JSONObject row = new JSONObject(true);
			row.put("attendanceId", a.getString("attendanceId"));
			row.put("memberName", member.getString("name"));
			row.put("dutyName", member.getString("dutyName"));
			row.put("imgUrl", req.fileUrl(member.getString("imgUrl")));
			row.put("createdate", a.getString("createdate"));
			row.put("type", a.getString("type"));
			row.put("addr", a.getString("addr"));
			row.put("content", a.getString("content"));
			rows.add(row);
		}
		return Replies.page(req, rows);
	}

	/** 1015 签到/签退: param type, content, addr, fileList. */
	static JSONObject attendanceAdd(Req req) throws ApiException {
		JSONObject p = req.param();
		if (req.me() == null) {
			throw new ApiException("用户不存在");
		}
		if (!"0".equals(p.getString("type")) && !"1".equals(p.getString("type"))) {
			throw new ApiException("考勤类型不对");
		}
		JSONObject a = new JSONObject(true);
		a.put("attendanceId", req.store().newId());
		a.put("memberId", req.userId());
		a.put("type", p.getString("type"));
		a.put("content", text(p.getString("content")));
		a.put("addr", text(p.getString("addr")));
		a.put("createdate", Store.now());
		a.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		req.store().table("attendance").add(a);
		return Replies.ok();
	}

	/** 1016 考勤详情: param attendanceId -> notice {memberName, departName, dutyName, createDate, content, fileList}. */
	static JSONObject attendanceInfo(Req req) throws ApiException {
		JSONObject a = req.store().row("attendance", "attendanceId", req.param().getString("attendanceId"));
		if (a == null) {
			throw new ApiException("考勤记录不存在");
		}
		JSONObject member = CoreApi.member(req, member(req, a.getString("memberId")));
		JSONObject notice = new JSONObject(true);
		notice.put("memberName", member.getString("name"));
		notice.put("departName", member.getString("departName"));
		notice.put("dutyName", member.getString("dutyName"));
		notice.put("createDate", a.getString("createdate"));
		notice.put("content", a.getString("content"));
		notice.put("fileList", Rows.fileUrls(req, a.getJSONArray("fileList")));
		JSONObject reply = Replies.ok();
		reply.put("notice", notice);
		return reply;
	}

	/**
	 * 1017 审批列表: param type ("0" those I was asked to approve, "1" my applications), startDate, endDate, memberList
	 * (applicants) -> page, newest first. status is the approval's, except "0" on one waiting for me.
	 */
	static JSONObject approvalList(Req req) throws ApiException {
		String me = req.userId();
		boolean toApprove = "0".equals(req.param().getString("type"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : filter(req, "approvals", "createDate")) {
			if (toApprove ? step(a, me, null) == null : !a.getString("memberId").equals(me)) {
				continue;
			}
			JSONObject member = member(req, a.getString("memberId"));
			JSONObject row = new JSONObject(true);
			row.put("approvalId", a.getString("approvalId"));
			row.put("memberName", member.getString("name"));
			row.put("imgUrl", req.fileUrl(member.getString("imgUrl")));
			row.put("createDate", a.getString("createDate"));
			row.put("content", a.getString("content"));
			row.put("status", toApprove && step(a, me, "2") != null ? "0" : a.getString("status"));
			row.put("fileList", Rows.fileUrls(req, a.getJSONArray("fileList")));
			rows.add(row);
		}
		return Replies.page(req, rows);
	}

	/** 1018 申请: param content, approverId, fileList; the approver then has it waiting. */
	static JSONObject approvalAdd(Req req) throws ApiException {
		JSONObject p = req.param();
		if (req.me() == null) {
			throw new ApiException("用户不存在");
		}
		if (text(p.getString("content")).trim().isEmpty()) {
			throw new ApiException("请输入申请内容");
		}
		if (req.store().row("members", "memberId", p.getString("approverId")) == null) {
			throw new ApiException("请选择审批人");
		}
		JSONObject a = new JSONObject(true);
		a.put("approvalId", req.store().newId());
		a.put("memberId", req.userId());
		a.put("content", p.getString("content"));
		a.put("createDate", Store.now());
		a.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		a.put("status", "0");
		a.put("resultList", new JSONArray());
		ask(a, p.getString("approverId"));
		req.store().table("approvals").add(a);
		return Replies.ok();
	}

	/**
	 * 1019 审批: param approvalId, result ("0" pass, "1" reject), isFinished ("1" the flow ends), approverId (the next
	 * approver when a pass does not end it), content. Only the approver whose turn it is may answer.
	 */
	static JSONObject approvalReply(Req req) throws ApiException {
		JSONObject p = req.param();
		JSONObject a = approval(req);
		JSONObject mine = step(a, req.userId(), "2");
		if (mine == null) {
			throw new ApiException("2".equals(a.getString("status")) || "3".equals(a.getString("status")) ? "审批已结束" : "不是当前审批人");
		}
		String result = p.getString("result");
		boolean forward = "0".equals(result) && !"1".equals(p.getString("isFinished"));
		if (!"0".equals(result) && !"1".equals(result)) {
			throw new ApiException("审批结果不对");
		}
		if (forward && req.store().row("members", "memberId", p.getString("approverId")) == null) {
			throw new ApiException("请选择下一审批人");
		}
		mine.put("result", result);
		mine.put("content", text(p.getString("content")));
		mine.put("createDate", Store.now());
		if (forward) {
			a.put("status", "1");
			ask(a, p.getString("approverId"));
		} else {
			a.put("status", "0".equals(result) ? "2" : "3");
		}
		return Replies.ok();
	}

	/** 1020 审批详情: param approvalId -> approval {memberName, dutyName, imgUrl, createdate, content, fileList, resultList}. */
	static JSONObject approvalInfo(Req req) throws ApiException {
		JSONObject a = approval(req);
		JSONObject member = member(req, a.getString("memberId"));
		JSONObject approval = new JSONObject(true);
		approval.put("memberName", member.getString("name"));
		approval.put("dutyName", member.getString("dutyName"));
		approval.put("imgUrl", req.fileUrl(member.getString("imgUrl")));
		approval.put("createdate", a.getString("createDate"));
		approval.put("content", a.getString("content"));
		approval.put("fileList", Rows.fileUrls(req, a.getJSONArray("fileList")));
		JSONArray history = new JSONArray();
		for (Object o : a.getJSONArray("resultList")) {
			JSONObject s = (JSONObject) o;
			JSONObject approver = CoreApi.member(req, member(req, s.getString("memberId")));
			JSONObject step = new JSONObject(true);
			step.put("name", approver.getString("name"));
			step.put("departName", approver.getString("departName"));
			step.put("dutyName", approver.getString("dutyName"));
			step.put("imgUrl", approver.getString("imgUrl"));
			step.put("createDate", s.getString("createDate"));
			step.put("result", s.getString("result"));
			step.put("content", text(s.getString("content")));
			history.add(step);
		}
		approval.put("resultList", history);
		JSONObject reply = Replies.ok();
		reply.put("approval", approval);
		return reply;
	}

	private static JSONObject approval(Req req) throws ApiException {
		JSONObject a = req.store().row("approvals", "approvalId", req.param().getString("approvalId"));
		if (a == null) {
			throw new ApiException("审批不存在");
		}
		return a;
	}

	/** Adds a waiting step for the approver. */
	private static void ask(JSONObject a, String approverId) {
		JSONObject step = new JSONObject(true);
		step.put("memberId", approverId);
		step.put("result", "2");
		step.put("content", "");
		step.put("createDate", Store.now());
		a.getJSONArray("resultList").add(step);
	}

	/** The step of the approval asked of memberId (in the given result, any when null), or null. */
	private static JSONObject step(JSONObject a, String memberId, String result) {
		for (Object o : a.getJSONArray("resultList")) {
			JSONObject s = (JSONObject) o;
			if (s.getString("memberId").equals(memberId) && (result == null || result.equals(s.getString("result")))) {
				return s;
			}
		}
		return null;
	}

	/**
	 * The table's rows that match param startDate, endDate (whole days) and memberList (by memberId), left out those made
	 * after the pagination's firstQueryTime, newest first.
	 */
	private static List<JSONObject> filter(Req req, String table, String dateField) throws ApiException {
		JSONObject p = req.param();
		String start = Rows.day(p.getString("startDate"), 0);
		String end = Rows.day(p.getString("endDate"), 1);
		JSONArray members = p.getJSONArray("memberList");
		String before = Rows.firstQueryTime(req);
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table(table)) {
			JSONObject row = (JSONObject) o;
			String date = row.getString(dateField);
			if (start != null && date.compareTo(start) < 0 || end != null && date.compareTo(end) >= 0
					|| members != null && !members.isEmpty() && !members.contains(row.getString("memberId"))
					|| before != null && !before.isEmpty() && date.compareTo(before) > 0) {
				continue;
			}
			rows.add(0, row);
		}
		rows.sort((x, y) -> y.getString(dateField).compareTo(x.getString(dateField)));
		return rows;
	}

	/** The member's row, or an empty one for an unknown id. */
	private static JSONObject member(Req req, String memberId) {
		JSONObject m = req.store().row("members", "memberId", memberId);
		return m != null ? m : new JSONObject();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
