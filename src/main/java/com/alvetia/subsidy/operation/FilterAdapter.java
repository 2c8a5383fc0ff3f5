/*
 * Shows a list of maps in TextListAdapter, using each map's "name" entry as the row text.
 */
package com.alvetia.subsidy.operation;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 单列筛选的列表，每项是 {id, name}
 */
public class FilterAdapter extends TextListAdapter<Map<String, Object>> {

	public FilterAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}

	@Override
	protected String getName(Map<String, Object> item) {
		// Concatenation makes a missing or null "name" display as the text "null" instead of
		// throwing.
		return "" + item.get("name");
	}
}
