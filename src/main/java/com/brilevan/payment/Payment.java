/*
 * The shop's payment data: one line an item, for shop index 0 up, holding the egame bill code, the
 * fee in yuan, and 1 where the item asks first (0 else). An index with no line answers null, 0 and
 * false.
 */
package com.brilevan.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brilevan.jni.BillingInterface;
import com.brilevan.jni.NativeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Payment {
	private static final List<String[]> items = new ArrayList<String[]>();

	public static void load(Context context, String file) {
		items.clear();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				items.add(line.trim().split("\\s+"));
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String field(int index, int column) {
		return index >= 0 && index < items.size() ? items.get(index)[column] : null;
	}

	public static String getBillCode(int index) {
		return field(index, 0);
	}

	public static double getFeiYong(int index) {
		String fee = field(index, 1);
		return fee == null ? 0 : Double.parseDouble(fee);
	}

	public static boolean showMoni(int index) {
		return "1".equals(field(index, 2));
	}

	/** Asks before buying: confirm goes on to the activity's billing, cancel tells native false. */
	public static void showMoniDialog(final Context context, final int idx) {
		new AlertDialog.Builder(context)
				.setMessage("Buy " + getBillCode(idx) + " for " + getFeiYong(idx) + " yuan?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((BillingInterface) context).iapRequest(idx);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						NativeUtils.iapResult(false, idx);
					}
				}).show();
	}
}
