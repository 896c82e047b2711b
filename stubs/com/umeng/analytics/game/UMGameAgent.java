/*
 * Stand-in for Umeng's game analytics (no registry serves it): records each call. The online
 * parameters that Umeng's server would send are the entries of SharedPreferences file
 * umeng_online_config.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

import org.json.JSONObject;

public class UMGameAgent {
	private static UmengOnlineConfigureListener listener;

	private static void record(String call) {
		Log.i("UMGameAgent", call);
	}

	private static SharedPreferences onlineConfig(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		record("init");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static String getConfigParams(Context context, String key) {
		return onlineConfig(context).getString(key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener onlineListener) {
		listener = onlineListener;
	}

	/** Delivers the stored parameters later on the main thread, as a fetch answers. */
	public static void updateOnlineConfig(Context context) {
		final Map<String, ?> params = onlineConfig(context).getAll();
		if (params.isEmpty())
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onDataReceived(new JSONObject(params));
			}
		});
	}
}
