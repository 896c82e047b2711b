/*
 * Stand-in for the You2Game SDK (no registry serves it). The switches that its server would send are
 * the entries "0", "1", ... of SharedPreferences file you2game; init tells the handler (what = 1)
 * that they have arrived.
 */
package com.you2game.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

public class You2GameUtil {
	private static SharedPreferences switches;

	public static void init(Activity activity, Handler handler) {
		switches = activity.getSharedPreferences("you2game", Context.MODE_PRIVATE);
		handler.sendEmptyMessage(1);
	}

	public static String getSwitch(int index) {
		return switches.getString(String.valueOf(index), null);
	}
}
