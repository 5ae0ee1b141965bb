/* Stand-in for the pharmacy server (not the real one): members (customers) of the staff, their details and purchases. */
package com.evlavik.server.api;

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
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Table "memberships": memberId (the member's id), staffId (memberId of the assistant in table "members"), name, sex,
 * type ("1" VIP, "0" normal), birthday, idcardno, addr, phone, qq, email, history, keywords, healthCate, openCardDate,
 * createDate. Table "consumptions": consumptionId, memberId (the member's id), disease, content, takingCircle, buyDate,
 * money, createDate. Tables "healthcates" and "medicalhistories": name. Dates from the app's pickers come unpadded
 * ("2024-3-5") and are compared as days.
 */
public class MembershipApi {

	/** The fields of a member that 1062 adds, 1085 answers and 1090 edits. */
	private static final String[] FIELDS = {"name", "sex", "type", "birthday", "idcardno", "addr", "phone", "qq", "email",
			"history", "keywords", "healthCate", "openCardDate"};
	/** The fields of a purchase that 1066 adds and 1067 edits. */
	private static final String[] BUY_FIELDS = {"disease", "content", "takingCircle", "buyDate", "money"};
	/** 1065 lists the birthdays from today to this many days ahead. */
	private static final int BIRTHDAY_DAYS = 7;

	public static void register(PharmacyServer server) {
		server.on("1091", MembershipApi::departs);
		server.on("1092", MembershipApi::departStaff);
		server.on("1084", MembershipApi::list);
		server.on("1085", MembershipApi::info);
		server.on("1090", MembershipApi::edit);
		server.on("1062", MembershipApi::add);
		server.on("1063", req -> names(req, "healthcates"));
		server.on("1064", req -> names(req, "medicalhistories"));
		server.on("1065", MembershipApi::birthdays);
		server.on("1066", MembershipApi::addConsumption);
		server.on("1067", MembershipApi::editConsumption);
		server.on("1068", MembershipApi::deleteConsumption);
		server.on("1069", MembershipApi::consumptions);
	}

	/** 1091 门店列表: param pharmacyId -> recordList of departId, name, totalUserNum (members of the department's staff). */
	static JSONObject departs(Req req) {
		String pharmacyId = req.param().getString("pharmacyId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject depart : rows(req, "departs")) {
			if (!empty(pharmacyId) && depart.containsKey("pharmacyId") && !pharmacyId.equals(depart.getString("pharmacyId"))) {
				continue;
			}
			int n = 0;
			for (JSONObject staff : rows(req, "members")) {
				if (depart.getString("departId").equals(staff.getString("departId"))) {
					n += Rows.where(req, "memberships", "staffId", staff.getString("memberId")).size();
				}
			}
			JSONObject row = new JSONObject(true);
			row.put("departId", depart.getString("departId"));
			row.put("name", depart.getString("name"));
			row.put("totalUserNum", n);
			rows.add(row);
		}
		return Replies.list(rows);
	}

	/** 1092 门店店员: param departId -> recordList of memberId, name, imgurl, memberNum. */
	static JSONObject departStaff(Req req) {
		String departId = req.param().getString("departId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject staff : rows(req, "members")) {
			if (departId != null && departId.equals(staff.getString("departId"))) {
				JSONObject row = new JSONObject(true);
				row.put("memberId", staff.getString("memberId"));
				row.put("name", staff.getString("name"));
				row.put("imgurl", req.fileUrl(staff.getString("imgUrl")));
				row.put("memberNum", Rows.where(req, "memberships", "staffId", staff.getString("memberId")).size());
				rows.add(row);
			}
		}
		return Replies.list(rows);
	}

	/**
	 * 1084 会员列表: param type, memberId (the assistant; empty = the caller), name (part of), histroy (comma-separated, each
	 * part in the member's history), startDate (opened on or after) -> a page of memberId, name, newest first.
	 */
	static JSONObject list(Req req) {
		JSONObject p = req.param();
		String type = p.getString("type");
		String staffId = empty(p.getString("memberId")) ? req.userId() : p.getString("memberId");
		String name = p.getString("name");
		String history = p.getString("histroy");
		Date start = day(p.getString("startDate"));
		String before = Rows.firstQueryTime(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : Rows.where(req, "memberships", "staffId", staffId)) {
			Date opened = day(m.getString("openCardDate"));
			if (!empty(type) && !type.equals(m.getString("type"))
					|| !empty(name) && !m.getString("name").contains(name)
					|| !hasAll(m.getString("history"), history)
					|| start != null && (opened == null || opened.before(start))
					|| !empty(before) && m.getString("createDate").compareTo(before) > 0) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("memberId", m.getString("memberId"));
			row.put("name", m.getString("name"));
			rows.add(row);
		}
		Collections.reverse(rows);
		return Replies.page(req, rows);
	}

	/** 1085 会员详情: param memberId -> notice {the member's fields, memberName = the assistant's name}. */
	static JSONObject info(Req req) throws ApiException {
		JSONObject m = membership(req, req.param().getString("memberId"));
		JSONObject notice = new JSONObject(true);
		for (String f : FIELDS) {
			notice.put(f, m.getString(f) == null ? "" : m.getString(f));
		}
		JSONObject staff = req.store().row("members", "memberId", m.getString("staffId"));
		notice.put("memberName", staff == null ? "" : staff.getString("name"));
		JSONObject reply = Replies.ok();
		reply.put("notice", notice);
		return reply;
	}

	/** 1090 编辑会员: param memberId and the member's fields. */
	static JSONObject edit(Req req) throws ApiException {
		JSONObject m = membership(req, req.param().getString("memberId"));
		copy(req.param(), m, FIELDS);
		return Replies.ok();
	}

	/** 1062 新增会员: the member's fields; the caller is the assistant. */
	static JSONObject add(Req req) {
		JSONObject m = new JSONObject(true);
		m.put("memberId", req.store().newId());
		m.put("staffId", req.userId());
		copy(req.param(), m, FIELDS);
		m.put("createDate", Store.now());
		req.store().table("memberships").add(m);
		return Replies.ok();
	}

	/** 1063 健康分类, 1064 病史: recordList of name. */
	static JSONObject names(Req req, String table) {
		return Replies.list(rows(req, table));
	}

	/** 1065 生日提醒: the caller's members whose birthday is within the coming days -> recordList of phone. */
	static JSONObject birthdays(Req req) {
		Calendar today = Calendar.getInstance();
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : Rows.where(req, "memberships", "staffId", req.userId())) {
			Date birthday = day(m.getString("birthday"));
			if (birthday == null) {
				continue;
			}
			Calendar next = Calendar.getInstance();
			next.setTime(birthday);
			next.set(Calendar.YEAR, today.get(Calendar.YEAR));
			if (next.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)) {
				next.add(Calendar.YEAR, 1);
			}
			long days = (next.getTimeInMillis() - today.getTimeInMillis() + 86400000L - 1) / 86400000L;
			if (days <= BIRTHDAY_DAYS) {
				JSONObject row = new JSONObject(true);
				row.put("phone", m.getString("phone"));
				rows.add(row);
			}
		}
		return Replies.list(rows);
	}

	/** 1066 新增消费记录: param memberId (the member) and the purchase's fields. */
	static JSONObject addConsumption(Req req) throws ApiException {
		JSONObject m = membership(req, req.param().getString("memberId"));
		JSONObject c = new JSONObject(true);
		c.put("consumptionId", req.store().newId());
		c.put("memberId", m.getString("memberId"));
		copy(req.param(), c, BUY_FIELDS);
		c.put("createDate", Store.now());
		req.store().table("consumptions").add(c);
		return Replies.ok();
	}

	/** 1067 编辑消费记录: param recordId and the purchase's fields. */
	static JSONObject editConsumption(Req req) throws ApiException {
		copy(req.param(), consumption(req, req.param().getString("recordId")), BUY_FIELDS);
		return Replies.ok();
	}

	/** 1068 删除消费记录: param recordId. */
	static JSONObject deleteConsumption(Req req) throws ApiException {
		req.store().table("consumptions").remove(consumption(req, req.param().getString("recordId")));
		return Replies.ok();
	}

	/**
	 * 1069 消费记录: param memberShipId, startDate, endDate (bought between them, both days included; either may be empty)
	 * -> a page of consumptionId, memberName, imgUrl, disease, content, takingCircle, buyDate, money, latest purchase first.
	 */
	static JSONObject consumptions(Req req) throws ApiException {
		JSONObject p = req.param();
		JSONObject m = membership(req, p.getString("memberShipId"));
		Date start = day(p.getString("startDate"));
		Date end = day(p.getString("endDate"));
		String before = Rows.firstQueryTime(req);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject c : rows(req, "consumptions")) {
			Date bought = day(c.getString("buyDate"));
			if (!m.getString("memberId").equals(c.getString("memberId"))
					|| (start != null || end != null) && bought == null
					|| start != null && bought.before(start)
					|| end != null && bought.after(end)
					|| !empty(before) && c.getString("createDate").compareTo(before) > 0) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("consumptionId", c.getString("consumptionId"));
			row.put("memberName", m.getString("name"));
			row.put("imgUrl", "");
			for (String f : BUY_FIELDS) {
				row.put(f, c.get(f));
			}
			rows.add(row);
		}
		rows.sort((a, b) -> {
			Date da = day(a.getString("buyDate"));
			Date db = day(b.getString("buyDate"));
			return da == null || db == null ? 0 : db.compareTo(da);
		});
		return Replies.page(req, rows);
	}

	private static JSONObject membership(Req req, String memberId) throws ApiException {
		JSONObject m = req.store().row("memberships", "memberId", memberId);
		if (m == null) {
			throw new ApiException("会员不存在");
		}
		return m;
	}

	private static JSONObject consumption(Req req, String recordId) throws ApiException {
		JSONObject c = req.store().row("consumptions", "consumptionId", recordId);
		if (c == null) {
			throw new ApiException("消费记录不存在");
		}
		return c;
	}

	private static List<JSONObject> rows(Req req, String table) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table(table)) {
			rows.add((JSONObject) o);
		}
		return rows;
	}

	private static void copy(JSONObject from, JSONObject to, String[] fields) {
		for (String f : fields) {
			if (from.containsKey(f)) {
				to.put(f, from.get(f));
			}
		}
	}

	/** True when every non-empty comma-separated part of wanted is in history. */
	private static boolean hasAll(String history, String wanted) {
		if (empty(wanted)) {
			return true;
		}
		for (String part : wanted.split("[,，]")) {
			if (!part.trim().isEmpty() && (history == null || !history.contains(part.trim()))) {
				return false;
			}
		}
		return true;
	}

	/** A day written "yyyy-M-d" (padded or not, a time after it ignored); null when empty or not a date. */
	private static Date day(String text) {
		if (empty(text)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		format.setLenient(false);
		try {
			return format.parse(text.trim().split(" ")[0]);
		} catch (ParseException e) {
			return null;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
