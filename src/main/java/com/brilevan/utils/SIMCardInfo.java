/*
 * Reads the phone's id and its SIM's operator.
 */
package com.brilevan.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {
	private static TelephonyManager manager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The IMEI. */
	public static String getDeviceInfo(Context context) {
		return manager(context).getDeviceId();
	}

	/** By the SIM's MCC+MNC: China Mobile 0, China Unicom 1, China Telecom 2, none or another -1. */
	public static int getOperator(Context context) {
		String operator = manager(context).getSimOperator();
		if (operator == null)
			return -1;
		switch (operator) {
		case "46000":
		case "46002":
		case "46007":
			return 0;
		case "46001":
		case "46006":
			return 1;
		case "46003":
		case "46005":
		case "46011":
			return 2;
		default:
			return -1;
		}
	}
}
