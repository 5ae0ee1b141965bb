/* Stand-in for the pharmacy server (not the real one): helpers the area Apis share for reading and writing rows. */
package com.evlavik.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class Rows {
	private Rows() {
	}

	/** Whether one of the member's rights (menus) lists the button. */
	public static boolean hasRight(JSONObject member, String button) {
		JSONArray rights = member.getJSONArray("rights");
		for (int i = 0; rights != null && i < rights.size(); i++) {
			JSONArray buttons = rights.getJSONObject(i).getJSONArray("btnList");
			if (buttons != null && buttons.contains(button)) {
				return true;
			}
		}
		return false;
	}

	/** The uploaded files as stored: fileId, fileType, fileUrl (path on the FTP server), length. */
	public static JSONArray files(Req req, JSONArray given) {
		JSONArray files = new JSONArray();
		for (int i = 0; given != null && i < given.size(); i++) {
			JSONObject f = given.getJSONObject(i);
			JSONObject file = new JSONObject(true);
			file.put("fileId", req.store().newId());
			file.put("fileType", f.getString("fileType"));
			file.put("fileUrl", f.getString("fileUrl"));
			file.put("length", f.getIntValue("length"));
			files.add(file);
		}
		return files;
	}

	/** Copies of the stored files with fileUrl as a full URL. */
	public static JSONArray fileUrls(Req req, JSONArray stored) {
		JSONArray files = new JSONArray();
		for (int i = 0; stored != null && i < stored.size(); i++) {
			JSONObject file = (JSONObject) stored.getJSONObject(i).clone();
			file.put("fileUrl", req.fileUrl(file.getString("fileUrl")));
			files.add(file);
		}
		return files;
	}

	/** The rows of the table whose field equals value (compared as strings). */
	public static List<JSONObject> where(Req req, String table, String field, String value) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : req.store().table(table)) {
			JSONObject row = (JSONObject) o;
			if (value != null && value.equals(row.getString(field))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The member's name, "" for an unknown id. */
	public static String name(Req req, String memberId) {
		JSONObject member = req.store().row("members", "memberId", memberId);
		return member == null ? "" : member.getString("name");
	}

	/** The department's name, "" for an unknown id. */
	public static String departName(Req req, String departId) {
		JSONObject depart = req.store().row("departs", "departId", departId);
		return depart == null ? "" : depart.getString("name");
	}

	/** Null, empty or blank. */
	public static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** body.pagination.firstQueryTime as the request brings it, or null without pagination. */
	public static String firstQueryTime(Req req) {
		JSONObject pagination = req.body().getJSONObject("pagination");
		return pagination == null ? null : pagination.getString("firstQueryTime");
	}

	/** 新的在前; 同一时间的后加的在前 (by createDate). */
	public static List<JSONObject> newestFirst(List<JSONObject> rows) {
		Collections.reverse(rows);
		rows.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
		return rows;
	}

	/** "yyyy-MM-dd HH:mm:ss" of the start of the given day ("2024-5-6" or "2024-05-06") plus days; null when none is given. */
	public static String day(String s, int days) throws ApiException {
		if (empty(s)) {
			return null;
		}
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-M-d").parse(s.trim()));
			c.add(Calendar.DAY_OF_MONTH, days);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		} catch (ParseException e) {
			throw new ApiException("日期格式不对");
		}
	}
}
