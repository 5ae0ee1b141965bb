/* Stand-in for the pharmacy server (not the real one): work logs with their replies, stock warnings with their comments. */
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Table "worknotices": noticeId, memberId (writer), content, plans, problem, contentFiles, plansFiles, problemFiles,
 * approverId, copyToIds, createDate; a log reaches its writer, its approver and the members in copy.
 * Table "worknoticeReplies": noticeId, memberId, content, result, createDate.
 * Table "warnings": warningId, type ("0" 缺货, "1" 清货, "2" 近效), memberId (sender), info, objectIds (recipients),
 * fileList, readers (members who opened it), createDate. Table "warningComments": warningId, memberId, content, fileList,
 * createDate.
 */
public class WorkApi {

	public static void register(PharmacyServer server) {
		server.on("1040", WorkApi::addLog);
		server.on("1041", WorkApi::logs);
		server.on("1083", WorkApi::log);
		server.on("1082", WorkApi::replyLog);
		server.on("1070", WorkApi::addWarning);
		server.on("1071", WorkApi::warnings);
		server.on("1073", WorkApi::warning);
		server.on("1072", WorkApi::commentWarning);
	}

	/** 1040 写工作日志: param content, plans, problem, contentFiles, plansFiles, problemFiles, copyToId ("1,3"), approverId. */
	static JSONObject addLog(Req req) throws ApiException {
		JSONObject p = req.param();
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("工作内容不能为空");
		}
		if (Rows.empty(p.getString("approverId"))) {
			throw new ApiException("请选择审批人");
		}
		if (req.store().row("members", "memberId", p.getString("approverId")) == null) {
			throw new ApiException("审批人不存在");
		}
		JSONArray copies = new JSONArray();
		for (String id : (p.getString("copyToId") == null ? "" : p.getString("copyToId")).split(",")) {
			if (!id.trim().isEmpty() && !copies.contains(id.trim())) {
				copies.add(id.trim());
			}
		}
		JSONObject n = new JSONObject(true);
		n.put("noticeId", req.store().newId());
		n.put("memberId", req.userId());
		n.put("content", p.getString("content"));
		n.put("contentFiles", Rows.files(req, p.getJSONArray("contentFiles")));
		n.put("plans", p.getString("plans"));
		n.put("plansFiles", Rows.files(req, p.getJSONArray("plansFiles")));
		n.put("problem", p.getString("problem"));
		n.put("problemFiles", Rows.files(req, p.getJSONArray("problemFiles")));
		n.put("approverId", p.getString("approverId"));
		n.put("copyToIds", copies);
		n.put("createDate", Store.now());
		req.store().table("worknotices").add(n);
		return Replies.ok();
	}

	/** 1041 日志列表: param startDate, endDate ("2024-6-1"), name (part of the writer's name); the logs that reach me, newest first. */
	static JSONObject logs(Req req) throws ApiException {
		JSONObject p = req.param();
		Date start = day(p.get("startDate"), 0);
		Date end = day(p.get("endDate"), 1);
		String name = p.getString("name");
		String before = Rows.firstQueryTime(req);
		String me = req.userId();
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("worknotices")) {
			JSONObject n = (JSONObject) o;
			String created = n.getString("createDate");
			JSONObject writer = req.store().row("members", "memberId", n.getString("memberId"));
			String writerName = writer == null ? "" : writer.getString("name");
			if (!reaches(n, me) || !Rows.empty(name) && !writerName.contains(name.trim()) || !within(created, start, end, before)) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("noticeId", n.getString("noticeId"));
			row.put("memberId", n.getString("memberId"));
			row.put("memberName", writerName);
			row.put("imgUrl", writer == null ? "" : req.fileUrl(writer.getString("imgUrl")));
			row.put("createDate", created);
			row.put("content", n.getString("content"));
			row.put("fileList", Rows.fileUrls(req, n.getJSONArray("contentFiles")));
			rows.add(row);
		}
		return Replies.page(req, Rows.newestFirst(rows));
	}

	/** 1083 日志详情: param worknoticeId -> notice with its three parts, their files, toCopyMembers and approvalList (replies). */
	static JSONObject log(Req req) throws ApiException {
		JSONObject n = req.store().row("worknotices", "noticeId", req.param().getString("worknoticeId"));
		if (n == null) {
			throw new ApiException("工作日志不存在");
		}
		JSONObject notice = new JSONObject(true);
		notice.put("noticeId", n.getString("noticeId"));
		JSONObject writer = req.store().row("members", "memberId", n.getString("memberId"));
		notice.put("memberId", n.getString("memberId"));
		notice.put("memberName", writer == null ? "" : writer.getString("name"));
		notice.put("imgUrl", writer == null ? "" : req.fileUrl(writer.getString("imgUrl")));
		for (String part : new String[] {"content", "plans", "problem"}) {
			notice.put(part, n.getString(part));
			notice.put(part + "Files", Rows.fileUrls(req, n.getJSONArray(part + "Files")));
		}
		JSONObject approver = req.store().row("members", "memberId", n.getString("approverId"));
		notice.put("approverId", n.getString("approverId"));
		notice.put("approverName", approver == null ? "" : approver.getString("name"));
		notice.put("approverImgUrl", approver == null ? "" : req.fileUrl(approver.getString("imgUrl")));
		JSONArray copies = new JSONArray();
		JSONArray copyIds = n.getJSONArray("copyToIds");
		for (int i = 0; copyIds != null && i < copyIds.size(); i++) {
			JSONObject copy = new JSONObject(true);
			copy.put("memberName", Rows.name(req, copyIds.getString(i)));
			copies.add(copy);
		}
		notice.put("toCopyMembers", copies);
		JSONArray replies = new JSONArray();
		for (Object o : req.store().table("worknoticeReplies")) {
			JSONObject r = (JSONObject) o;
			if (n.getString("noticeId").equals(r.getString("noticeId"))) {
				JSONObject row = new JSONObject(true);
				JSONObject member = req.store().row("members", "memberId", r.getString("memberId"));
				row.put("memberName", member == null ? "" : member.getString("name"));
				row.put("imgUrl", member == null ? "" : req.fileUrl(member.getString("imgUrl")));
				row.put("content", r.getString("content"));
				row.put("createDate", r.getString("createDate"));
				replies.add(row);
			}
		}
		notice.put("approvalList", replies);
		JSONObject reply = Replies.ok();
		reply.put("notice", notice);
		return reply;
	}

	/** 1082 回复日志: param noticeId, content, result. */
	static JSONObject replyLog(Req req) throws ApiException {
		JSONObject p = req.param();
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("请输入回复内容");
		}
		if (req.store().row("worknotices", "noticeId", p.getString("noticeId")) == null) {
			throw new ApiException("工作日志不存在");
		}
		JSONObject r = new JSONObject(true);
		r.put("noticeId", p.getString("noticeId"));
		r.put("memberId", req.userId());
		r.put("content", p.getString("content"));
		r.put("result", p.getString("result"));
		r.put("createDate", Store.now());
		req.store().table("worknoticeReplies").add(r);
		return Replies.ok();
	}

	/** 1070 发布预警: param type ("0"/"1"/"2"), info, objectIds (recipients), fileList. */
	static JSONObject addWarning(Req req) throws ApiException {
		JSONObject p = req.param();
		String type = p.getString("type");
		if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type)) {
			throw new ApiException("请选择预警类型");
		}
		JSONArray objectIds = p.getJSONArray("objectIds");
		if (objectIds == null || objectIds.isEmpty()) {
			throw new ApiException("请选择通知人员");
		}
		if (Rows.empty(p.getString("info"))) {
			throw new ApiException("编辑内容不能为空");
		}
		JSONObject w = new JSONObject(true);
		w.put("warningId", req.store().newId());
		w.put("type", type);
		w.put("memberId", req.userId());
		w.put("info", p.getString("info"));
		w.put("objectIds", objectIds);
		w.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		w.put("readers", new JSONArray());
		w.put("createDate", Store.now());
		req.store().table("warnings").add(w);
		return Replies.ok();
	}

	/**
	 * 1071 预警列表: param type, isApply ("0" the ones I sent, "1" the ones sent to me), startDate, endDate (epoch
	 * milliseconds, as fastjson writes a java.util.Date, or "2024-6-1"); rows with isRead (whether I opened it), newest first.
	 */
	static JSONObject warnings(Req req) throws ApiException {
		JSONObject p = req.param();
		String type = p.getString("type");
		String isApply = p.getString("isApply");
		Date start = day(p.get("startDate"), 0);
		Date end = day(p.get("endDate"), 1);
		String before = Rows.firstQueryTime(req);
		String me = req.userId();
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("warnings")) {
			JSONObject w = (JSONObject) o;
			boolean mine = me != null && me.equals(w.getString("memberId"));
			boolean toMe = me != null && w.getJSONArray("objectIds").contains(me);
			if ("0".equals(isApply) && !mine || "1".equals(isApply) && !toMe || !mine && !toMe
					|| !Rows.empty(type) && !type.equals(w.getString("type"))
					|| !within(w.getString("createDate"), start, end, before)) {
				continue;
			}
			rows.add(warningRow(req, w));
		}
		return Replies.page(req, Rows.newestFirst(rows));
	}

	/** 1073 预警详情: param warningId -> warning with its commentList, oldest comment first; marks it read for me. */
	static JSONObject warning(Req req) throws ApiException {
		JSONObject w = findWarning(req);
		JSONArray readers = w.getJSONArray("readers");
		if (req.userId() != null && !readers.contains(req.userId())) {
			readers.add(req.userId());
		}
		JSONObject warning = warningRow(req, w);
		JSONArray comments = new JSONArray();
		for (Object o : req.store().table("warningComments")) {
			JSONObject c = (JSONObject) o;
			if (w.getString("warningId").equals(c.getString("warningId"))) {
				JSONObject row = new JSONObject(true);
				JSONObject member = req.store().row("members", "memberId", c.getString("memberId"));
				row.put("memberId", c.getString("memberId"));
				row.put("memberName", member == null ? "" : member.getString("name"));
				row.put("imgUrl", member == null ? "" : req.fileUrl(member.getString("imgUrl")));
				row.put("createDate", c.getString("createDate"));
				row.put("content", c.getString("content"));
				row.put("fileList", Rows.fileUrls(req, c.getJSONArray("fileList")));
				comments.add(row);
			}
		}
		warning.put("commentList", comments);
		JSONObject reply = Replies.ok();
		reply.put("warning", warning);
		return reply;
	}

	/** 1072 评论预警: param warningId, content, fileList. */
	static JSONObject commentWarning(Req req) throws ApiException {
		JSONObject p = req.param();
		findWarning(req);
		if (Rows.empty(p.getString("content"))) {
			throw new ApiException("请输入内容");
		}
		JSONObject c = new JSONObject(true);
		c.put("warningId", p.getString("warningId"));
		c.put("memberId", req.userId());
		c.put("content", p.getString("content"));
		c.put("fileList", Rows.files(req, p.getJSONArray("fileList")));
		c.put("createDate", Store.now());
		req.store().table("warningComments").add(c);
		return Replies.ok();
	}

	private static JSONObject findWarning(Req req) throws ApiException {
		JSONObject w = req.store().row("warnings", "warningId", req.param().getString("warningId"));
		if (w == null) {
			throw new ApiException("预警不存在");
		}
		if (w.getJSONArray("readers") == null) {
			w.put("readers", new JSONArray());
		}
		return w;
	}

	private static JSONObject warningRow(Req req, JSONObject w) {
		JSONObject row = new JSONObject(true);
		JSONObject sender = req.store().row("members", "memberId", w.getString("memberId"));
		row.put("warningId", w.getString("warningId"));
		row.put("memberName", sender == null ? "" : sender.getString("name"));
		row.put("imgUrl", sender == null ? "" : req.fileUrl(sender.getString("imgUrl")));
		row.put("warningInfo", w.getString("info"));
		row.put("createDate", w.getString("createDate"));
		JSONArray readers = w.getJSONArray("readers");
		row.put("isRead", readers != null && readers.contains(req.userId()) ? "1" : "0");
		row.put("fileList", Rows.fileUrls(req, w.getJSONArray("fileList")));
		return row;
	}

	private static boolean reaches(JSONObject n, String memberId) {
		JSONArray copies = n.getJSONArray("copyToIds");
		return memberId != null && (memberId.equals(n.getString("memberId")) || memberId.equals(n.getString("approverId"))
				|| copies != null && copies.contains(memberId));
	}

	private static boolean within(String created, Date start, Date end, String before) {
		return (start == null || created.compareTo(format(start)) >= 0) && (end == null || created.compareTo(format(end)) < 0)
				&& (Rows.empty(before) || created.compareTo(before) <= 0);
	}

	/**
	 * The start of the given day plus days, or null when none is given: the day as epoch milliseconds (a java.util.Date
	 * written by fastjson) or as text "2024-6-1" / "2024-06-01".
	 */
	private static Date day(Object value, int days) throws ApiException {
		if (value == null || value.toString().trim().isEmpty()) {
			return null;
		}
		String s = value.toString().trim();
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(value instanceof Number || s.matches("\\d{9,}") ? new Date(Long.parseLong(s)) : new SimpleDateFormat("yyyy-M-d").parse(s));
		} catch (ParseException | NumberFormatException e) {
			throw new ApiException("日期格式不对");
		}
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	private static String format(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}
}
