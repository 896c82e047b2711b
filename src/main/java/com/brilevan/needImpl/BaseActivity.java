/*
 * The app's base activity. onCreate reads the SIM operator into mobileState, loads the payment data
 * named by getPaymentFile and joins JavaUtils to this activity before the subclass goes on.
 */
package com.brilevan.needImpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.brilevan.jni.BillingInterface;
import com.brilevan.jni.JavaUtils;
import com.brilevan.payment.Payment;
import com.brilevan.utils.SIMCardInfo;

public abstract class BaseActivity extends Activity implements BillingInterface {
	public static int mobileState = -1;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobileState = SIMCardInfo.getOperator(this);
		Payment.load(this, getPaymentFile());
		JavaUtils.initData(this, this);
	}

	public abstract String getPaymentFile();

	public void showCircleProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, null, true);
	}

	public void dismissCircleProgressDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
