/*
 * Converts between JSON text and nested HashMap/ArrayList trees using org.json. Parsing walks a
 * JSONObject recursively, turning objects into HashMaps and arrays into ArrayLists. Serializing
 * walks the other way and also turns primitive and String arrays into JSON arrays. Both public
 * methods catch every failure, log it, and return an empty map or an empty string instead of
 * throwing.
 */
package com.mob.tools.support;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的 json 解析器。 用于在 json 字符串和 HashMap 之间互相转换
 */
public class JsonMapper {
	private ArrayList toList(JSONArray json) {
		ArrayList ret = new ArrayList();
		int size = json.length();
		for (int i = 0; i < size; i++) {
			// Unlike toMap, this keeps JSON null elements as JSONObject.NULL instead of dropping
			// them, so list positions are preserved.
			Object item = json.opt(i);
			if (item instanceof JSONObject) {
				item = toMap((JSONObject) item);
			} else if (item instanceof JSONArray) {
				item = toList((JSONArray) item);
			}
			ret.add(item);
		}

		return ret;
	}

	private HashMap toMap(JSONObject json) {
		HashMap m = new HashMap();
		for (Iterator i = json.keys(); i.hasNext();) {
			String k = (String) i.next();
			Object v = json.opt(k);
			// Keys whose value is JSON null are left out of the map entirely, so {"a":null} yields
			// an empty map.
			if (JSONObject.NULL.equals(v)) {
				v = null;
			}
			if (v == null) {
				continue;
			}
			if (v instanceof JSONObject) {
				v = toMap((JSONObject) v);
			} else if (v instanceof JSONArray) {
				v = toList((JSONArray) v);
			}
			m.put(k, v);
		}
		return m;
	}

	private JSONArray toJsonArray(ArrayList ret) throws JSONException {
		JSONArray arr = new JSONArray();
		for (Object obj : ret) {
			// Only HashMap and ArrayList are converted recursively; other Map or List types are
			// passed to JSONArray.put as they are.
			if (obj instanceof HashMap) {
				obj = toJsonObject((HashMap) obj);
			} else if (obj instanceof ArrayList) {
				obj = toJsonArray((ArrayList)obj);
			}
			arr.put(obj);
		}
		return arr;
	}

	/**
	 * Covers the eight primitive array types plus String[]; other object arrays are not treated as
	 * arrays here.
	 */
	private boolean isPrimitiveArray(Object obj) {
		boolean isArray = false;
		if (obj instanceof byte[]) {
			isArray = true;
		} else if (obj instanceof short[]) {
			isArray = true;
		} else if (obj instanceof int[]) {
			isArray = true;
		} else if (obj instanceof long[]) {
			isArray = true;
		} else if (obj instanceof float[]) {
			isArray = true;
		} else if (obj instanceof double[]) {
			isArray = true;
		} else if (obj instanceof char[]) {
			isArray = true;
		} else if (obj instanceof boolean[]) {
			isArray = true;
		} else if (obj instanceof String[]) {
			isArray = true;
		}
		return isArray;
	}

	/**
	 * Boxes each element, so int[]{1,2} becomes a list of Integers 1 and 2. Returns null for any
	 * type isPrimitiveArray rejects, so callers must check with that method first.
	 */
	private ArrayList primitiveArrayToList(Object obj) {
		ArrayList list = null;
		if (obj instanceof byte[]) {
			list = new ArrayList();
			for (byte bt : (byte[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof short[]) {
			list = new ArrayList();
			for (short bt : (short[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof int[]) {
			list = new ArrayList();
			for (int bt : (int[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof long[]) {
			list = new ArrayList();
			for (long bt : (long[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof float[]) {
			list = new ArrayList();
			for (float bt : (float[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof double[]) {
			list = new ArrayList();
			for (double bt : (double[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof char[]) {
			list = new ArrayList();
			for (char bt : (char[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof boolean[]) {
			list = new ArrayList();
			for (boolean bt : (boolean[])obj) {
				list.add(bt);
			}
		} else if (obj instanceof String[]) {
			list = new ArrayList();
			for (String bt : (String[])obj) {
				list.add(bt);
			}
		}
		return list;
	}

	private JSONObject toJsonObject(HashMap m) throws JSONException {
		JSONObject json = new JSONObject();
		// Keys are used as Strings, so a map with a non-String key fails with a
		// ClassCastException, and toJsonString then returns an empty string.
		for (Map.Entry<String, Object> en : ((HashMap<String, Object>)m).entrySet()) {
			Object value = en.getValue();
			if (value instanceof HashMap) {
				value = toJsonObject((HashMap) value);
			} else if (value instanceof ArrayList) {
				value = toJsonArray((ArrayList)value);
			} else if (isPrimitiveArray(value)) {
				value = toJsonArray(primitiveArrayToList(value));
			}
			json.put(en.getKey(), value);
		}
		return json;
	}

	public String toJsonString(HashMap map) {
		String ret = "";
		try {
			JSONObject json = toJsonObject(map);
			if (json == null) {
				return ret;
			} 
			ret = json.toString();
		} catch (Throwable t) {
			Logger.warn(t);
		}
		return ret;
	}
	/**
	 * 将指定的json字符串解析为一个HashMap
	 * @param json json字符串
	 * @return 一个HashMap数据
	 */
	public HashMap parseJsonToMap(String json) {
		HashMap map;
		if (TextUtils.isEmpty(json)) {
			map = new HashMap();
		} else {
			try {
				// A top-level array is wrapped under the key "fakelist", so "[1,2]" parses to a
				// map of fakelist -> [1, 2]. Only text that starts with [ and ends with ] exactly
				// is wrapped, so surrounding whitespace defeats the check.
				if (json.startsWith("[") && json.endsWith("]")) {
					json = "{\"fakelist\":" + json + "}";
				}
				map = toMap(new JSONObject(json));
			} catch (Throwable t) {
				// The raw input is logged at error level before the stack trace.
				Logger.error(json);
				Logger.warn(t);
				map = new HashMap();
			}
		}
		return map;
	}
	
}
