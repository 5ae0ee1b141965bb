/* Stand-in for the pharmacy server (not the real one): the common shapes of its answers. */
package com.evlavik.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Replies {
	private Replies() {
	}

	/** {errorCode: "00000"} */
	public static JSONObject ok() {
		JSONObject reply = new JSONObject(true);
		reply.put("errorCode", "00000");
		return reply;
	}

	/** ok + recordList = all rows. */
	public static JSONObject list(List<?> rows) {
		JSONObject reply = ok();
		reply.put("recordList", new JSONArray(new ArrayList<Object>(rows)));
		return reply;
	}

	/**
	 * ok + recordList = the page of rows that body.pagination asks for (page from 1, rows per page; all rows without
	 * pagination) + totalCount + firstQueryTime (the one the request brings for later pages, else now).
	 */
	public static JSONObject page(Req req, List<?> rows) {
		JSONObject pagination = req.body().getJSONObject("pagination");
		List<?> part = rows;
		String firstQueryTime = null;
		if (pagination != null) {
			int page = Math.max(1, pagination.getIntValue("page"));
			int size = pagination.getIntValue("rows");
			if (size > 0) {
				int from = Math.min(rows.size(), (page - 1) * size);
				part = rows.subList(from, Math.min(rows.size(), from + size));
			}
			firstQueryTime = pagination.getString("firstQueryTime");
		}
		JSONObject reply = list(part);
		reply.put("totalCount", rows.size());
		reply.put("firstQueryTime", firstQueryTime == null || firstQueryTime.isEmpty() ? Store.now() : firstQueryTime);
		return reply;
	}
}
