/*
 * Bridges calls from the native game to Android. The public static request methods post a message
 * code, plus an optional arg1, to the shared handler. Its handleMessage later dispatches that code
 * to the BillingInterface, the vibrator or NativeUtils callbacks. initData must run first to fill
 * the shared context, billing and vibrator fields; until then the handler's null checks make most
 * cases do nothing. The level methods report progress to UMGameAgent on the UI thread.
 */
package com.brilevan.jni;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.brilevan.needImpl.BaseActivity;
import com.brilevan.payment.Payment;
import com.brilevan.utils.SIMCardInfo;
import com.umeng.analytics.game.UMGameAgent;

public class JavaUtils {
	private static final int HANDLER_IAPREQUEST = 0;
	private static final int HANDLER_REQMUSIC = 1;
	private static final int HANDLER_REQEXITGAME = 2;
	private static final int HANDLER_REQPHONEID = 3;
	private static final int HANDLER_VIBRATOR = 4;
	private static final int HANDLER_SHOWMOREGAME = 5;
	private static final int HANDLER_OPERATORS = 6;
	private static final int HANDLER_VERSIONCODE = 7;
	private static final int HANDLER_VERSIONNAME = 8;
	private static final int HANDLER_PROVINCESNAME = 9;
	private static final int HANDLER_PROVINCESCODE = 10;
	private static final int HANDLER_REQUESTMMPAY = 11;
	private static Vibrator vibrator = null;
	private static Context context = null;
	private static BillingInterface billing = null;
	/**
	 * Built without a Looper argument, so it binds to the Looper of the thread that first
	 * initializes JavaUtils, and that thread must have one. The request methods only enqueue
	 * messages, so every case runs later and asynchronously on that thread.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any exception from a callback is printed and swallowed, so one failing case does not
			// escape handleMessage.
			try {
				switch (msg.what) {
				case HANDLER_IAPREQUEST:
					int idx=msg.arg1;
					// When Payment.showMoni(idx) returns true, Payment's dialog is shown instead,
					// and the break means billing.iapRequest is never reached for that index.
					if(Payment.showMoni(idx)){
						Payment.showMoniDialog(context, idx);
						break;
					}
					if (billing != null)
						billing.iapRequest(idx);
					break;
				case HANDLER_REQMUSIC:
					if (billing != null)
						billing.requestMusic();
					break;
				case HANDLER_REQEXITGAME:
					if (billing != null)
						billing.exitGame();
					break;
					case HANDLER_REQPHONEID:
						if(context!=null){
					// The device string from SIMCardInfo is logged and handed to native; with no
					// context, native gets no reply at all.
					String device=SIMCardInfo.getDeviceInfo(context);
						Log.e("android: requestPhoneID", device);
					NativeUtils.givePhoneID(device);
						}
						break;
				case HANDLER_VIBRATOR:
					if (vibrator != null) {
						// arg1 carries the duration, so requestVibrator(200) vibrates for 200 ms.
						int milliseconds = msg.arg1;
						vibrator.vibrate(milliseconds);
					}
					break;
				case HANDLER_SHOWMOREGAME:
					if (billing != null)
						
						billing.showMoreGame();
					break;
				case HANDLER_OPERATORS:
					// Forwards BaseActivity.mobileState exactly as it is when the message is
					// handled.
					NativeUtils.giveOperators(BaseActivity.mobileState);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Stores the shared state read by the handler, toast and the level methods. A later call
	 * replaces all three fields.
	 */
	public static void initData(Context context, BillingInterface billing) {
		JavaUtils.context = context;
		JavaUtils.billing = billing;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * The index travels in arg1 and reaches billing.iapRequest unchanged unless the showMoni
	 * branch takes it.
	 */
	public static void iapRequest(int index) {
		Message me = handler.obtainMessage();
		me.what = HANDLER_IAPREQUEST;
		me.arg1 = index;
		handler.sendMessage(me);
	}
	public static void requestPhoneID() {
		Message me = handler.obtainMessage();
		me.what = HANDLER_REQPHONEID;
		handler.sendMessage(me);
	}

	public static void requestVibrator(int milliseconds) {
		Message me = handler.obtainMessage();
		me.what = HANDLER_VIBRATOR;
		me.arg1 = milliseconds;
		handler.sendMessage(me);
	}

	public static void exitGame() {
		Message me = handler.obtainMessage();
		me.what = HANDLER_REQEXITGAME;
		handler.sendMessage(me);
	}

	public static void requestMusic() {
		Message me = handler.obtainMessage();
		me.what = HANDLER_REQMUSIC;
		handler.sendMessage(me);
	}
	
	/**
	 * time is passed straight through as the Toast duration. runOnUiThread lets callers on any
	 * thread show it, but context must be an Activity for the cast.
	 */
	public static void toast(final String str,final int time){
		if(context!=null)
			((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, str, time).show();
					}
				});
	}
	public static void showMoreGame(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_SHOWMOREGAME;
		handler.sendMessage(me);
	}
	public static void requestOperators(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_OPERATORS;
		handler.sendMessage(me);
	}
	public static void requestVersionCode(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_VERSIONCODE;
		handler.sendMessage(me);
		Log.i("JavaUtils", "requestVersionCode");
	}
	public static void requestVersionName(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_VERSIONNAME;
		handler.sendMessage(me);
		Log.i("JavaUtils", "requestVersionName");
	}
	public static void requestProvincescode(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_PROVINCESCODE;
		handler.sendMessage(me);
		Log.i("JavaUtils", "requestProvincescode");
	}
	public static void requestProvincesname(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_PROVINCESNAME;
		handler.sendMessage(me);
		Log.i("JavaUtils", "requestProvincesname");
	}
	public static void requestMMPay(){
		Message me = handler.obtainMessage();
		me.what = HANDLER_REQUESTMMPAY;
		handler.sendMessage(me);
		Log.i("JavaUtils", "requestMMPay");
	}
	
	// bigL 9999 marks the boss stage, 10000 the endless mode; other levels are reported 1-based
	public static void startLevel(final int bigL, final int smallL){
		((Activity) context).runOnUiThread(new Runnable() {
			
			// Codes 9999 and 10000 map to fixed names. Every other pair is shifted by one, so the
			// worked mapping is bigL 0, smallL 2 giving the level "1-3".
			public void run() {
				if(bigL == 9999)
				{
					UMGameAgent.startLevel("boss");
				}else if(bigL == 10000)
				{
					UMGameAgent.startLevel("wujing");
				}else
				{
					int tempBig = bigL+1;
					int tempSmall = smallL+1;
					// The log joins both numbers with no separator, so 1 and 3 appear as "13".
					Log.e("kubao", "kubaostartLevel"+tempBig+tempSmall);
					UMGameAgent.startLevel(tempBig+"-"+tempSmall);
				}
			}
		});
		
	}

	
	public static void failLevel(final int bigL, final int smallL){
		((Activity) context).runOnUiThread(new Runnable() {
			
			public void run() {
				// Uses the same mapping as startLevel but reports a failure, so bigL 2, smallL 0
				// fails "3-1".
				if(bigL == 9999)
				{
					UMGameAgent.failLevel("boss");
				}else if(bigL == 10000)
				{
					UMGameAgent.failLevel("wujing");
				}else
				{
					int tempBig = bigL+1;
					int tempSmall = smallL+1;
					Log.e("kubao", "kubaofailLevel"+tempBig+tempSmall);
					UMGameAgent.failLevel(tempBig+"-"+tempSmall);
				}
			}
		});
		
	}

	public static void finishLevel(final int bigL, final int smallL){
		((Activity) context).runOnUiThread(new Runnable() {
			
			public void run() {
				// Uses the same mapping as startLevel but reports completion, so bigL 1, smallL 4
				// finishes "2-5".
				if(bigL == 9999)
				{
					UMGameAgent.finishLevel("boss");
				}else if(bigL == 10000)
				{
					UMGameAgent.finishLevel("wujing");
				}else
				{
					int tempBig = bigL+1;
					int tempSmall = smallL+1;
					Log.e("kubao", "kubaofinishLevel"+tempBig+tempSmall);
					UMGameAgent.finishLevel(tempBig+"-"+tempSmall);
				}
			}
		});
		
	}

	
}
