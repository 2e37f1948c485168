package com.zenvetia.diibear.view;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechJsonParser {

    /**
     * Joins the first candidate word ("cw"[0].w) of each "ws" entry in order. Any parse error is
     * logged, and the text built so far, possibly empty, is returned.
     */
    public static String parseIatResult(String json) {
	StringBuilder resultBuffer = new StringBuilder();
	try {
	    JSONTokener tokener = new JSONTokener(json);
	    JSONObject joResult = new JSONObject(tokener);

	    JSONArray words = joResult.getJSONArray("ws");
	    for (int i = 0; i < words.length(); i++) {
		// words array only have one member, which is an object
		JSONArray items = words.getJSONObject(i).getJSONArray("cw");
		// only one member which is choice
		JSONObject obj = items.getJSONObject(0);
		resultBuffer.append(obj.getString("w"));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return resultBuffer.toString();
    }
}
