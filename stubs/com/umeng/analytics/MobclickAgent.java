/* Stand-in for Umeng analytics (no registry serves it): records each event. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onEvent(Context context, String event) {
		Log.i("MobclickAgent", "onEvent " + event);
	}
}
