/* Stand-in for the pharmacy server (not the real one): courses, study items, exams, points, rankings and prizes. */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;
import com.evlavik.server.Rows;
import com.evlavik.server.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudyApi {

	/** Minutes one confirmed study period adds (StudyActivity asks after five minutes). */
	static final int STUDY_MINUTES = 5;

	/** How many members the top lists of 1056 hold. */
	static final int TOP = 3;

	public static void register(PharmacyServer server) {
		server.on("1050", StudyApi::studyItems);
		server.on("1051", StudyApi::courses);
		server.on("1052", StudyApi::exams);
		server.on("1053", StudyApi::papers);
		server.on("1054", StudyApi::saveScore);
		server.on("1055", StudyApi::addStudyTime);
		server.on("1056", StudyApi::studyInfo);
		server.on("1057", StudyApi::topList);
		server.on("1060", StudyApi::prizes);
		server.on("1061", StudyApi::exchange);
		server.on("1088", StudyApi::exchanges);
	}

	/** 1051 课程列表: param type ("0"-"3") + pagination -> a page of courses (courseId, title, info). */
	static JSONObject courses(Req req) {
		return Replies.page(req, Rows.where(req, "courses", "type", req.param().getString("type")));
	}

	/** 1050 课程内容列表: param courseId + pagination -> a page of study items (studyItemId, title, info as HTML). */
	static JSONObject studyItems(Req req) {
		return Replies.page(req, Rows.where(req, "studyItems", "courseId", req.param().getString("courseId")));
	}

	/** 1052 考试列表: param courseId + pagination -> a page of exams (examId, title). */
	static JSONObject exams(Req req) {
		return Replies.page(req, Rows.where(req, "exams", "courseId", req.param().getString("courseId")));
	}

	/** 1053 试题: param examId -> recordList of questions (type "0" single choice a-f, else true/false a-b; answer, score). */
	static JSONObject papers(Req req) throws ApiException {
		String examId = req.param().getString("examId");
		if (req.store().row("exams", "examId", examId) == null) {
			throw new ApiException("考试不存在");
		}
		return Replies.list(Rows.where(req, "examPapers", "examId", examId));
	}

	/** 1054 成绩保存: param examId, score -> a row of table examScores for me. */
	static JSONObject saveScore(Req req) throws ApiException {
		String examId = req.param().getString("examId");
		if (req.store().row("exams", "examId", examId) == null) {
			throw new ApiException("考试不存在");
		}
		JSONObject score = new JSONObject(true);
		score.put("scoreId", req.store().newId());
		score.put("examId", examId);
		score.put("memberId", req.userId());
		score.put("score", req.param().getDoubleValue("score"));
		score.put("createTime", Store.now());
		req.store().table("examScores").add(score);
		return Replies.ok();
	}

	/** 1055 提交学习时间: param studyItemId -> my study minutes grow by one period, logged in table studyLogs. */
	static JSONObject addStudyTime(Req req) throws ApiException {
		String studyItemId = req.param().getString("studyItemId");
		if (req.store().row("studyItems", "studyItemId", studyItemId) == null) {
			throw new ApiException("学习内容不存在");
		}
		JSONObject points = points(req, req.userId());
		if (req.store().row("studyPoints", "memberId", req.userId()) == null) {
			req.store().table("studyPoints").add(points);
		}
		points.put("studyhour", points.getIntValue("studyhour") + STUDY_MINUTES);
		JSONObject log = new JSONObject(true);
		log.put("studyItemId", studyItemId);
		log.put("memberId", req.userId());
		log.put("minutes", STUDY_MINUTES);
		log.put("createTime", Store.now());
		req.store().table("studyLogs").add(log);
		return Replies.ok();
	}

	/** 1056 我的积分: data = my points (all, used, remaining) + the top TOP members by points and by study time. */
	static JSONObject studyInfo(Req req) {
		String me = req.userId();
		int all = points(req, me).getIntValue("integralAll");
		int used = used(req, me);
		JSONObject data = new JSONObject(true);
		data.put("myIntegralAll", all);
		data.put("myIntegralUsed", used);
		data.put("myIntegralRemain", all - used);
		List<JSONObject> byPoints = ranking(req, "0");
		List<JSONObject> byHours = ranking(req, "1");
		data.put("integralList", byPoints.subList(0, Math.min(TOP, byPoints.size())));
		data.put("hourList", byHours.subList(0, Math.min(TOP, byHours.size())));
		JSONObject reply = Replies.ok();
		reply.put("data", data);
		return reply;
	}

	/** 1057 排行榜: param type ("0" by points, "1" by study time) + pagination -> a page of the ranking. */
	static JSONObject topList(Req req) {
		return Replies.page(req, ranking(req, req.param().getString("type")));
	}

	/** 1060 奖品列表: param type ("0" all, "1" those my remaining points reach) + pagination -> a page of prizes. */
	static JSONObject prizes(Req req) {
		int remain = remain(req, req.userId());
		boolean reachable = "1".equals(req.param().getString("type"));
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("prizes")) {
			JSONObject prize = (JSONObject) o;
			if (reachable && prize.getIntValue("integral") > remain) {
				continue;
			}
			rows.add(prize(req, prize));
		}
		return Replies.page(req, rows);
	}

	/** 1061 兑换: param productId, num -> refused when my remaining points don't reach num * integral, else they are spent. */
	static JSONObject exchange(Req req) throws ApiException {
		JSONObject prize = req.store().row("prizes", "productId", req.param().getString("productId"));
		if (prize == null) {
			throw new ApiException("奖品不存在");
		}
		int num = req.param().getIntValue("num");
		int cost = num * prize.getIntValue("integral");
		if (cost > remain(req, req.userId())) {
			throw new ApiException("积分不足");
		}
		JSONObject exchange = new JSONObject(true);
		exchange.put("exchangeId", req.store().newId());
		exchange.put("memberId", req.userId());
		exchange.put("productId", prize.getString("productId"));
		exchange.put("num", num);
		exchange.put("integral", cost);
		exchange.put("createTime", Store.now());
		req.store().table("prizeExchanges").add(exchange);
		return Replies.ok();
	}

	/** 1088 兑换记录: pagination -> a page of my exchanges, newest first (name, imgUrl of the prize, integral spent). */
	static JSONObject exchanges(Req req) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject exchange : Rows.where(req, "prizeExchanges", "memberId", req.userId())) {
			JSONObject prize = req.store().row("prizes", "productId", exchange.getString("productId"));
			JSONObject record = new JSONObject(true);
			record.put("name", prize == null ? "" : prize.getString("name"));
			record.put("imgUrl", prize == null ? "" : req.fileUrl(prize.getString("imgUrl")));
			record.put("integral", exchange.getIntValue("integral"));
			rows.add(0, record);
		}
		return Replies.page(req, rows);
	}

	/** The member's row of table studyPoints (integralAll, studyhour), or a new one with zeros (not yet stored). */
	private static JSONObject points(Req req, String memberId) {
		JSONObject row = req.store().row("studyPoints", "memberId", memberId);
		if (row == null) {
			row = new JSONObject(true);
			row.put("memberId", memberId);
			row.put("integralAll", 0);
			row.put("studyhour", 0);
		}
		return row;
	}

	/** Points the member spent on exchanges. */
	private static int used(Req req, String memberId) {
		int used = 0;
		for (JSONObject exchange : Rows.where(req, "prizeExchanges", "memberId", memberId)) {
			used += exchange.getIntValue("integral");
		}
		return used;
	}

	private static int remain(Req req, String memberId) {
		return points(req, memberId).getIntValue("integralAll") - used(req, memberId);
	}

	/**
	 * The members of my pharmacy as TopListResponseParam (memberId, name, imgUrl, integralNum = remaining points,
	 * studyhour), highest first by points (type "0") or study time (else).
	 */
	private static List<JSONObject> ranking(Req req, String type) {
		JSONObject me = req.me();
		String pharmacyId = me == null ? null : me.getString("pharmacyId");
		final String field = "0".equals(type) ? "integralNum" : "studyhour";
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("members")) {
			JSONObject member = (JSONObject) o;
			if (pharmacyId != null && member.get("pharmacyId") != null && !pharmacyId.equals(member.getString("pharmacyId"))) {
				continue;
			}
			String memberId = member.getString("memberId");
			JSONObject top = new JSONObject(true);
			top.put("memberId", memberId);
			top.put("name", member.getString("name"));
			top.put("imgUrl", req.fileUrl(member.getString("imgUrl")));
			top.put("integralNum", remain(req, memberId));
			top.put("studyhour", points(req, memberId).getIntValue("studyhour"));
			rows.add(top);
		}
		Collections.sort(rows, Comparator.comparingInt((JSONObject r) -> r.getIntValue(field)).reversed());
		return rows;
	}

	private static JSONObject prize(Req req, JSONObject row) {
		JSONObject prize = (JSONObject) row.clone();
		prize.put("imgUrl", req.fileUrl(row.getString("imgUrl")));
		return prize;
	}
}
