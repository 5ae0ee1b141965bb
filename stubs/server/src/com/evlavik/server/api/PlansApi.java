/* Stand-in for the pharmacy server (not the real one): month, year and temporary plans with their records; sales reports. */
package com.evlavik.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.server.ApiException;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Replies;
import com.evlavik.server.Req;
import com.evlavik.server.Rows;
import com.evlavik.server.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "medicalcates": categoryId, name.
 * Table "plans": planId, kind ("month" / "year"), departId, period ("yyyy-MM" / "yyyy"), cates [{categoryId, planNum}].
 * Table "tempPlans": plansId, type ("2" company, "3" department), departId and memberId (publisher), info, startDate,
 * createDate, tasks [{memberId, planNum}].
 * Table "planRecords": recordId, planId (a month plan's or a temporary task's), memberId, recordDate, createDate, doneNum,
 * sales [{categoryId, salesNum}] (month plans). A month plan's done amount is the sum of its records; a year plan's that of
 * its department's month plans in the year; a task member's that of the member's records on the task.
 * Table "sales": saleId, departId, memberId, recordDate ("yyyy-MM-dd"), createDate, content, categoryList [{categoryId, sales}].
 */
public class PlansApi {

	public static void register(PharmacyServer server) {
		server.on("1030", PlansApi::categories);
		server.on("1033", PlansApi::addSales);
		server.on("1034", PlansApi::departSales);
		server.on("1035", PlansApi::categorySales);
		server.on("1036", req -> plans(req, "month", req.param().getString("month")));
		server.on("1038", req -> plans(req, "year", req.param().getString("year")));
		server.on("1037", PlansApi::planDetail);
		server.on("1039", PlansApi::planDetail);
		server.on("1075", PlansApi::tempPlans);
		server.on("1076", PlansApi::tempDetail);
		server.on("1077", PlansApi::tempDetail);
		server.on("1078", PlansApi::addTempRecord);
		server.on("1079", PlansApi::addTempPlan);
		server.on("1080", PlansApi::records);
		server.on("1093", PlansApi::addMonthRecord);
	}

	/** 1030 药品类别: recordList of categoryId, name. */
	static JSONObject categories(Req req) {
		return Replies.list(req.store().table("medicalcates"));
	}

	/** 1036 / 1038 各部门的月(年)计划: recordList of planId, departId, departName, planNum, doneNum. */
	static JSONObject plans(Req req, String kind, String period) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("plans")) {
			JSONObject plan = (JSONObject) o;
			if (kind.equals(plan.getString("kind")) && plan.getString("period").equals(period)) {
				JSONObject row = new JSONObject(true);
				row.put("planId", plan.getString("planId"));
				row.put("departId", plan.getString("departId"));
				row.put("departName", Rows.departName(req, plan.getString("departId")));
				row.put("planNum", planNum(plan, null));
				row.put("doneNum", done(records(req, plan), null));
				rows.add(row);
			}
		}
		return Replies.list(rows);
	}

	/** 1037 / 1039 计划详情: param planId (plansId) -> recordList of cateId, cateName, planNum, doneNum for every category planned or done. */
	static JSONObject planDetail(Req req) throws ApiException {
		JSONObject plan = req.store().row("plans", "planId", planId(req));
		if (plan == null) {
			throw new ApiException("计划不存在");
		}
		List<JSONObject> records = records(req, plan);
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("medicalcates")) {
			JSONObject cate = (JSONObject) o;
			String id = cate.getString("categoryId");
			double planNum = planNum(plan, id);
			double doneNum = done(records, id);
			if (planNum != 0 || doneNum != 0) {
				JSONObject row = new JSONObject(true);
				row.put("cateId", id);
				row.put("cateName", cate.getString("name"));
				row.put("planNum", planNum);
				row.put("doneNum", doneNum);
				rows.add(row);
			}
		}
		return Replies.list(rows);
	}

	/** 1093 记录月销售: param planId, recordDate, salesList [{categoryId, salesNum}]. */
	static JSONObject addMonthRecord(Req req) throws ApiException {
		JSONObject p = req.param();
		JSONObject plan = req.store().row("plans", "planId", p.getString("planId"));
		if (plan == null || !"month".equals(plan.getString("kind"))) {
			throw new ApiException("计划不存在");
		}
		JSONArray sales = new JSONArray();
		double total = 0;
		JSONArray given = p.getJSONArray("salesList");
		for (int i = 0; given != null && i < given.size(); i++) {
			JSONObject s = new JSONObject(true);
			s.put("categoryId", given.getJSONObject(i).getString("categoryId"));
			s.put("salesNum", given.getJSONObject(i).getDoubleValue("salesNum"));
			total += s.getDoubleValue("salesNum");
			sales.add(s);
		}
		JSONObject record = record(req, plan.getString("planId"), total, p.getString("recordDate"));
		record.put("sales", sales);
		return Replies.ok();
	}

	/** 1075 临时任务: param type, members, publishers, createDate; paged, newest first. */
	static JSONObject tempPlans(Req req) throws ApiException {
		JSONObject p = req.param();
		String type = p.getString("type");
		JSONArray members = p.getJSONArray("members");
		JSONArray publishers = p.getJSONArray("publishers");
		String date = empty(p.getString("createDate")) ? null : day(p.getString("createDate"));
		String before = Rows.firstQueryTime(req);
		JSONObject me = req.me();
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("tempPlans")) {
			JSONObject t = (JSONObject) o;
			String created = t.getString("createDate");
			if (!empty(type) && !type.equals(t.getString("type"))
					|| "3".equals(t.getString("type")) && (me == null || !me.getString("departId").equals(t.getString("departId")))
					|| publishers != null && !publishers.isEmpty() && !publishers.contains(t.getString("memberId"))
					|| members != null && !members.isEmpty() && !hasMember(t, members)
					|| date != null && !created.startsWith(date)
					|| !empty(before) && created.compareTo(before) > 0) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("plansId", t.getString("plansId"));
			row.put("departId", t.getString("departId"));
			row.put("departName", Rows.departName(req, t.getString("departId")));
			row.put("info", t.getString("info"));
			row.put("memberId", t.getString("memberId"));
			row.put("memberName", Rows.name(req, t.getString("memberId")));
			row.put("createDate", created);
			rows.add(row);
		}
		rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createDate")).reversed());
		return Replies.page(req, rows);
	}

	/** 1076 / 1077 临时任务详情: param planId (plansId) -> recordList of memberId, memberName, planNum, doneNum per responsible member. */
	static JSONObject tempDetail(Req req) throws ApiException {
		JSONObject task = req.store().row("tempPlans", "plansId", planId(req));
		if (task == null) {
			throw new ApiException("任务不存在");
		}
		List<JSONObject> records = records(req, task);
		List<JSONObject> rows = new ArrayList<>();
		JSONArray tasks = task.getJSONArray("tasks");
		for (int i = 0; i < tasks.size(); i++) {
			String memberId = tasks.getJSONObject(i).getString("memberId");
			double doneNum = 0;
			for (JSONObject r : records) {
				if (memberId.equals(r.getString("memberId"))) {
					doneNum += r.getDoubleValue("doneNum");
				}
			}
			JSONObject row = new JSONObject(true);
			row.put("memberId", memberId);
			row.put("memberName", Rows.name(req, memberId));
			row.put("planNum", tasks.getJSONObject(i).getDoubleValue("planNum"));
			row.put("doneNum", doneNum);
			rows.add(row);
		}
		return Replies.list(rows);
	}

	/** 1079 发布部门临时任务 (right 200401): param info, startDate, taskList [{memberId, planNum}]. */
	static JSONObject addTempPlan(Req req) throws ApiException {
		JSONObject me = req.me();
		if (me == null || !Rows.hasRight(me, "200401")) {
			throw new ApiException("您没有发布临时任务的权限");
		}
		JSONObject p = req.param();
		JSONArray given = p.getJSONArray("taskList");
		if (given == null || given.isEmpty()) {
			throw new ApiException("请选择责任人");
		}
		JSONArray tasks = new JSONArray();
		for (int i = 0; i < given.size(); i++) {
			JSONObject t = new JSONObject(true);
			t.put("memberId", given.getJSONObject(i).getString("memberId"));
			t.put("planNum", given.getJSONObject(i).getDoubleValue("planNum"));
			tasks.add(t);
		}
		JSONObject task = new JSONObject(true);
		task.put("plansId", req.store().newId());
		task.put("type", "3");
		task.put("departId", me.getString("departId"));
		task.put("memberId", me.getString("memberId"));
		task.put("info", p.getString("info"));
		task.put("startDate", empty(p.getString("startDate")) ? null : day(p.getString("startDate")));
		task.put("createDate", Store.now());
		task.put("tasks", tasks);
		req.store().table("tempPlans").add(task);
		return Replies.ok();
	}

	/** 1078 记录临时任务完成量: param planId, donenum, objectId, recordDate. */
	static JSONObject addTempRecord(Req req) throws ApiException {
		JSONObject p = req.param();
		if (req.store().row("tempPlans", "plansId", p.getString("planId")) == null) {
			throw new ApiException("任务不存在");
		}
		record(req, p.getString("planId"), p.getDoubleValue("donenum"), p.getString("recordDate"));
		return Replies.ok();
	}

	/** 1080 计划的记录: param plansId; paged, newest first: memberId, memberName, imgUrl, doneNum, ceateDate, info. */
	static JSONObject records(Req req) throws ApiException {
		String id = planId(req);
		JSONObject plan = req.store().row("plans", "planId", id);
		if (plan == null) {
			plan = req.store().row("tempPlans", "plansId", id);
		}
		if (plan == null) {
			throw new ApiException("计划不存在");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : records(req, plan)) {
			JSONObject member = req.store().row("members", "memberId", r.getString("memberId"));
			JSONObject row = new JSONObject(true);
			row.put("memberId", r.getString("memberId"));
			row.put("memberName", member == null ? "" : member.getString("name"));
			row.put("imgUrl", member == null ? "" : req.fileUrl(member.getString("imgUrl")));
			row.put("doneNum", r.getDoubleValue("doneNum"));
			row.put("ceateDate", r.getString("createDate"));
			row.put("info", r.getString("recordDate"));
			rows.add(row);
		}
		rows.sort(Comparator.comparing((JSONObject r) -> r.getString("ceateDate")).reversed());
		return Replies.page(req, rows);
	}

	/** 1033 上报今日销售额 (right 200201): param content, categoryList [{categoryId, sales}]; filed under my department. */
	static JSONObject addSales(Req req) throws ApiException {
		JSONObject me = req.me();
		if (me == null || !Rows.hasRight(me, "200201")) {
			throw new ApiException("您目前没有发布销售额权限");
		}
		JSONObject p = req.param();
		JSONArray list = new JSONArray();
		JSONArray given = p.getJSONArray("categoryList");
		for (int i = 0; given != null && i < given.size(); i++) {
			JSONObject c = new JSONObject(true);
			c.put("categoryId", given.getJSONObject(i).getString("categoryId"));
			c.put("sales", given.getJSONObject(i).getDoubleValue("sales"));
			list.add(c);
		}
		String now = Store.now();
		JSONObject sale = new JSONObject(true);
		sale.put("saleId", req.store().newId());
		sale.put("departId", me.getString("departId"));
		sale.put("memberId", me.getString("memberId"));
		sale.put("recordDate", empty(p.getString("recordDate")) ? now.substring(0, 10) : day(p.getString("recordDate")));
		sale.put("createDate", now);
		sale.put("content", p.getString("content"));
		sale.put("categoryList", list);
		req.store().table("sales").add(sale);
		return Replies.ok();
	}

	/**
	 * 1034 部门销售排名: param departs (all departments when empty), startDate, endDate -> recordList of departId, departName,
	 * saleNum (sales in the dates), totalNum (the month plans' target of the months in the dates), most sales first.
	 */
	static JSONObject departSales(Req req) throws ApiException {
		JSONObject p = req.param();
		String start = day(p.getString("startDate"));
		String end = day(p.getString("endDate"));
		JSONArray departs = p.getJSONArray("departs");
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("departs")) {
			String departId = ((JSONObject) o).getString("departId");
			if (departs != null && !departs.isEmpty() && !departs.contains(departId)) {
				continue;
			}
			double target = 0;
			for (Object po : req.store().table("plans")) {
				JSONObject plan = (JSONObject) po;
				String month = plan.getString("period");
				if ("month".equals(plan.getString("kind")) && departId.equals(plan.getString("departId"))
						&& month.compareTo(start.substring(0, 7)) >= 0 && month.compareTo(end.substring(0, 7)) <= 0) {
					target += planNum(plan, null);
				}
			}
			double sales = 0;
			for (double s : sales(req, departId, start, end).values()) {
				sales += s;
			}
			JSONObject row = new JSONObject(true);
			row.put("departId", departId);
			row.put("departName", ((JSONObject) o).getString("name"));
			row.put("saleNum", number(sales));
			row.put("totalNum", number(target));
			rows.add(row);
		}
		rows.sort(Comparator.comparing((JSONObject r) -> -Double.parseDouble(r.getString("saleNum"))));
		return Replies.list(rows);
	}

	/** 1035 一个部门各类别的销售额: param departId, startDate, endDate -> recordList of categoryName, saleNum (categories sold). */
	static JSONObject categorySales(Req req) throws ApiException {
		JSONObject p = req.param();
		Map<String, Double> sales = sales(req, p.getString("departId"), day(p.getString("startDate")), day(p.getString("endDate")));
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("medicalcates")) {
			JSONObject cate = (JSONObject) o;
			Double sale = sales.get(cate.getString("categoryId"));
			if (sale != null) {
				JSONObject row = new JSONObject(true);
				row.put("categoryName", cate.getString("name"));
				row.put("saleNum", number(sale));
				rows.add(row);
			}
		}
		return Replies.list(rows);
	}

	// ---- helpers ----

	/** The department's sales per category from start to end (days "yyyy-MM-dd", both included). */
	private static Map<String, Double> sales(Req req, String departId, String start, String end) {
		Map<String, Double> sums = new LinkedHashMap<>();
		for (Object o : req.store().table("sales")) {
			JSONObject sale = (JSONObject) o;
			String date = sale.getString("recordDate");
			if (sale.getString("departId").equals(departId) && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
				JSONArray list = sale.getJSONArray("categoryList");
				for (int i = 0; i < list.size(); i++) {
					sums.merge(list.getJSONObject(i).getString("categoryId"), list.getJSONObject(i).getDoubleValue("sales"), Double::sum);
				}
			}
		}
		return sums;
	}

	private static JSONObject record(Req req, String planId, double doneNum, String recordDate) throws ApiException {
		String now = Store.now();
		JSONObject record = new JSONObject(true);
		record.put("recordId", req.store().newId());
		record.put("planId", planId);
		record.put("memberId", req.userId());
		record.put("recordDate", empty(recordDate) ? now.substring(0, 10) : day(recordDate));
		record.put("createDate", now);
		record.put("doneNum", doneNum);
		req.store().table("planRecords").add(record);
		return record;
	}

	/** The records that count for a plan: a year plan's are those of its department's month plans in the year. */
	private static List<JSONObject> records(Req req, JSONObject plan) {
		List<String> ids = new ArrayList<>();
		if ("year".equals(plan.getString("kind"))) {
			for (Object o : req.store().table("plans")) {
				JSONObject month = (JSONObject) o;
				if ("month".equals(month.getString("kind")) && month.getString("departId").equals(plan.getString("departId"))
						&& month.getString("period").startsWith(plan.getString("period") + "-")) {
					ids.add(month.getString("planId"));
				}
			}
		} else {
			ids.add(plan.containsKey("plansId") ? plan.getString("plansId") : plan.getString("planId"));
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table("planRecords")) {
			if (ids.contains(((JSONObject) o).getString("planId"))) {
				rows.add((JSONObject) o);
			}
		}
		return rows;
	}

	/** The plan's target for one category, or in all (categoryId null). */
	private static double planNum(JSONObject plan, String categoryId) {
		double sum = 0;
		JSONArray cates = plan.getJSONArray("cates");
		for (int i = 0; i < cates.size(); i++) {
			if (categoryId == null || categoryId.equals(cates.getJSONObject(i).getString("categoryId"))) {
				sum += cates.getJSONObject(i).getDoubleValue("planNum");
			}
		}
		return sum;
	}

	/** The recorded amount for one category, or in all (categoryId null). */
	private static double done(List<JSONObject> records, String categoryId) {
		double sum = 0;
		for (JSONObject r : records) {
			if (categoryId == null) {
				sum += r.getDoubleValue("doneNum");
				continue;
			}
			JSONArray sales = r.getJSONArray("sales");
			for (int i = 0; sales != null && i < sales.size(); i++) {
				if (categoryId.equals(sales.getJSONObject(i).getString("categoryId"))) {
					sum += sales.getJSONObject(i).getDoubleValue("salesNum");
				}
			}
		}
		return sum;
	}

	private static String planId(Req req) {
		String id = req.param().getString("planId");
		return empty(id) ? req.param().getString("plansId") : id;
	}

	private static boolean hasMember(JSONObject task, JSONArray members) {
		JSONArray tasks = task.getJSONArray("tasks");
		for (int i = 0; i < tasks.size(); i++) {
			if (members.contains(tasks.getJSONObject(i).getString("memberId"))) {
				return true;
			}
		}
		return false;
	}

	/** "2024-6-1" or "2024-06-01" -> "2024-06-01". */
	private static String day(String s) throws ApiException {
		if (empty(s)) {
			throw new ApiException("请选择日期");
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
			in.setLenient(false);
			return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(s.trim()));
		} catch (ParseException e) {
			throw new ApiException("日期格式不对");
		}
	}

	/** A sales figure as text: 1200.5 -> "1200.5", 300.0 -> "300". */
	private static String number(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
