package com.lansabex.mobiledesk.mdhybrid.MDHPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the hybrid web container's plug-in result: a result code and its data (text, a
 * JSON object or a JSON array), as the container hands them to the page.
 */
public class MDHPluginResult {
    private final int code;
    private final Object data;

    public MDHPluginResult(int code) {
        this(code, "");
    }

    public MDHPluginResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /** The result as the page receives it: {"code": ..., "data": ...}. */
    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("data", data == null ? JSONObject.NULL : data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
