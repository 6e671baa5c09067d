/*
 * Reads one row's id and name from a JSON object. optString gives text even for a numeric id, so
 * {"id":3} stores "3".
 */
package com.dorrevik.to;

import org.json.JSONObject;

public class ResTO {
	public final String id, name;

	public ResTO(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
	}
}
