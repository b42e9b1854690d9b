/*
 * Small string helpers: an emptiness test, and a builder that joins a map into key=value pairs
 * separated by & and can sort the keys first.
 */
package com.ixdetec.sop.eventlog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QueryUtils {
	public static boolean isEmpty(String s) {
		
		return s == null || s.length() < 1;
	}
	
	public static String toQueryString(Map<String, String> params) {
		
		return toQueryString(params, false);
	}
	
	/**
	 * Keys and values are appended as they are, without URL encoding. A null or empty map gives
	 * "". Sorting uses natural String order, so {b=2, a=1} yields "a=1&b=2".
	 */
	public static String toQueryString(Map<String, String> params, boolean isSort) {
		
		if (params == null) return "";
		
		StringBuilder queryStrBuilder = new StringBuilder();
		
		if (isSort) {
			List<String> keyList = new ArrayList<String>();
			keyList.addAll(params.keySet());
			Collections.sort(keyList);
			
			for (String key : keyList) {
				queryStrBuilder.append(key);
				queryStrBuilder.append("=");
				queryStrBuilder.append(params.get(key));
				queryStrBuilder.append("&");
			}
		} else {
			// Without sorting, pairs follow the map's own iteration order.
			for (String key : params.keySet()) {
				queryStrBuilder.append(key);
				queryStrBuilder.append("=");
				queryStrBuilder.append(params.get(key));
				queryStrBuilder.append("&");
			}
		}
		
		// 去掉末尾多余的 "&"
		if (queryStrBuilder.length() > 0) {
			queryStrBuilder.delete(queryStrBuilder.length() - 1, queryStrBuilder.length());
		}
		
		return queryStrBuilder.toString();
	}
}
