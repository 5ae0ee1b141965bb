/* Stand-in for the pharmacy server (not the real one): its data, kept in memory and seeded from the *.json files of the data dir. */
package com.evlavik.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tables of rows (JSONObject), by name. Each seed file is a JSON object of tables (arrays of rows); a table named in two
 * files is the rows of both, files read in name order. The server answers one request at a time under this object's lock.
 */
public class Store {
	private final File dataDir;
	private final Map<String, JSONArray> tables = new LinkedHashMap<>();
	private long nextId = 100000; // seed ids stay below this

	public Store(File dataDir) {
		this.dataDir = dataDir;
		reset();
	}

	/** The table's rows (live); an absent table is created empty. */
	public synchronized JSONArray table(String name) {
		return tables.computeIfAbsent(name, k -> new JSONArray());
	}

	/** The first row of the table whose field equals value, compared as strings; null if none. */
	public synchronized JSONObject row(String table, String field, Object value) {
		if (value == null) {
			return null;
		}
		for (Object o : table(table)) {
			JSONObject row = (JSONObject) o;
			if (String.valueOf(value).equals(row.getString(field))) {
				return row;
			}
		}
		return null;
	}

	/** A new id, unique for the life of the server. */
	public synchronized String newId() {
		return String.valueOf(nextId++);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Drops all data and reads the seed files again. */
	public synchronized void reset() {
		tables.clear();
		File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
		if (files == null) {
			throw new IllegalStateException("no data dir " + dataDir.getAbsolutePath());
		}
		Arrays.sort(files);
		for (File f : files) {
			JSONObject seed;
			try {
				seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (RuntimeException e) {
				throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e);
			}
			for (Map.Entry<String, Object> e : seed.entrySet()) {
				if (e.getValue() instanceof JSONArray) {
					table(e.getKey()).addAll((JSONArray) e.getValue());
				}
			}
		}
	}
}
