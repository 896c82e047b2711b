/* Stand-in for Umeng's online parameters (no registry serves them): told when they arrive. */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
