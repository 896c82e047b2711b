/*
 * Robolectric tests that start MainActivity with a chosen SIM operator and stored online settings,
 * then play the native game's part by calling JavaUtils' static methods. Results are read from the
 * log lines that the stub SDKs and native calls write, from the latest dialog, and from device
 * shadows. Each call is followed by idle so that work posted to the main looper runs before the
 * assertions. Log lines build up across repeated starts within one test, so later checks also see
 * earlier starts.
 */
package com.brilevan.wxsj.egame;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.brilevan.jni.JavaUtils;
import com.brilevan.payment.Payment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept in a field so a test can drive the same activity through later lifecycle steps, as
	 * pauseAndResumeTellAnalytics does.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity start(String simOperator) {
		controller = Robolectric.buildActivity(MainActivity.class);
		// The operator must be set before setup, because onCreate reads it once into
		// BaseActivity.mobileState. With null, getOperator answers -1.
		shadowOf(telephony(controller.get())).setSimOperator(simOperator);
		controller.setup();
		// Runs what onCreate queued, such as UMGameAgent's posted online-config delivery.
		idle();
		return controller.get();
	}

	private MainActivity start() {
		return start(null);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Assumes the latest dialog is an AlertDialog with the asked button, as the confirm and exit
	 * questions are.
	 */
	private static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	private static List<String> logs() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			lines.add(item.tag + ": " + item.msg);
		return lines;
	}

	@Test
	public void startSetsUpTheGame() {
		start();
		assertTrue(logs().containsAll(asList("UMGameAgent: init", "EgamePay: init", "game: giveKaiGuan false 0")));
		// Index 5's first column in the payment file loaded during onCreate.
		assertEquals("TOOL6", Payment.getBillCode(5));
	}

	@Test
	public void onlineKillExitsTheGame() {
		start();
		assertFalse(logs().toString().contains("giveExitGame"));
		// Committed before the second start so updateOnlineConfig finds a non-empty config and
		// posts it. The first start had no entries and posted nothing.
		prefs("umeng_online_config").edit().putString("kill", "true").putString("mmorjidi", "0").commit();
		start();
		assertEquals(2, Collections.frequency(logs(), "game: giveExitGame true"));
	}

	@Test
	public void onlineSwitchesReachNative() {
		// Key "2" is left unset, so getSwitch answers null for it, and native is still expected to
		// get false.
		prefs("you2game").edit().putString("0", "1").putString("1", "0").putString("3", "1").commit();
		start();
		assertTrue(logs().containsAll(asList("game: giveKaiGuan true 0", "game: giveKaiGuan false 1",
				"game: giveKaiGuan false 2", "game: giveKaiGuan true 3")));
	}

	@Test
	public void pauseAndResumeTellAnalytics() {
		start();
		// Clears the startup lines so only the pause and resume calls are checked.
		ShadowLog.reset();
		controller.pause().resume();
		assertTrue(logs().containsAll(asList("UMGameAgent: onPause", "EgameAgent: onPause", "UMGameAgent: onResume",
				"EgameAgent: onResume")));
	}

	@Test
	public void unpaidPurchaseFails() {
		start();
		// The stub EgamePay answers unpaid, so payFailed should end as iapResult false. The
		// progress dialog shown for the payment must be dismissed again, and no analytics pay is
		// recorded.
		JavaUtils.iapRequest(1);
		idle();
		assertTrue(logs().containsAll(asList("EgamePay: pay {toolsAlias=TOOL2}", "game: iapResult false 1")));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(logs().toString().contains("UMGameAgent: pay"));
	}

	@Test
	public void paidPurchaseIsReported() throws Exception {
		// paid is package-private in another package, so it is set by reflection. The finally
		// block resets it even if start or the request throws.
		Field paid = EgamePay.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			start();
			JavaUtils.iapRequest(1);
			idle();
		} finally {
			paid.set(null, false);
		}
		assertTrue(logs().containsAll(asList("game: iapResult true 1", "UMGameAgent: pay 4.0 buy 1 1.0 1",
				"MobclickAgent: onEvent 1")));
	}

	@Test
	public void askFirstItemWaitsForConfirm() {
		start();
		// Item 5 asks first, so cancel must report failure without any pay call. OK must go on to
		// EgamePay with TOOL6.
		JavaUtils.iapRequest(5);
		idle();
		press(BUTTON_NEGATIVE);
		assertTrue(logs().contains("game: iapResult false 5"));
		assertFalse(logs().toString().contains("EgamePay: pay"));
		JavaUtils.iapRequest(5);
		idle();
		press(BUTTON_POSITIVE);
		assertTrue(logs().contains("EgamePay: pay {toolsAlias=TOOL6}"));
	}

	@Test
	public void unknownItemFailsQuietly() {
		start();
		// 99 lies past the last payment line, so Payment answers null, 0 and false for it. The
		// request must still report failure.
		JavaUtils.iapRequest(99);
		idle();
		assertTrue(logs().contains("game: iapResult false 99"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void phoneIdReachesNative() {
		// Set after start, since getDeviceInfo reads the id at each request.
		shadowOf(telephony(start())).setDeviceId("861234567890123");
		JavaUtils.requestPhoneID();
		idle();
		assertTrue(logs().contains("game: givePhoneID 861234567890123"));
	}

	@Test
	public void operatorFollowsTheSim() {
		// 46007, 46006 and 46003 map to 0, 1 and 2. 31026 is outside the table and null has no
		// SIM, so both give -1. Each start overwrites mobileState before its request.
		for (String sim : asList("46007", "46006", "46003", "31026", null)) {
			start(sim);
			JavaUtils.requestOperators();
			idle();
		}
		assertEquals(asList("0", "1", "2", "-1", "-1"), operatorsGiven());
	}

	/**
	 * Keeps only the value after the prefix, in log order.
	 */
	private static List<String> operatorsGiven() {
		List<String> operators = new ArrayList<String>();
		for (String line : logs())
			if (line.startsWith("game: giveOperators "))
				operators.add(line.substring("game: giveOperators ".length()));
		return operators;
	}

	@Test
	public void vibratorRunsTheAskedTime() {
		MainActivity activity = start();
		JavaUtils.requestVibrator(200);
		idle();
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void exitAsksFirst() {
		MainActivity activity = start();
		JavaUtils.exitGame();
		idle();
		press(BUTTON_NEGATIVE);
		assertTrue(logs().contains("game: giveExitGame false"));
		assertFalse(activity.isFinishing());
		JavaUtils.exitGame();
		idle();
		press(BUTTON_POSITIVE);
		assertTrue(logs().contains("game: giveExitGame true"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicIsOn() {
		start();
		JavaUtils.requestMusic();
		idle();
		assertTrue(logs().contains("game: giveMusicOn true"));
	}

	@Test
	public void toastShowsTheText() {
		start();
		JavaUtils.toast("hello", 0);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelsAreReportedByTheirNames() {
		start();
		// Levels are expected to reach analytics as names rather than numbers: (0, 2) as 1-3, 9999
		// as boss, 10000 as wujing.
		JavaUtils.startLevel(0, 2);
		JavaUtils.failLevel(9999, 0);
		JavaUtils.finishLevel(10000, 0);
		assertTrue(logs().containsAll(asList("UMGameAgent: startLevel 1-3", "UMGameAgent: failLevel boss",
				"UMGameAgent: finishLevel wujing")));
	}

	@Test
	public void unansweredRequestsAreLogged() {
		start();
		// None of these gets a reply to native. Each only logs its own name under the JavaUtils
		// tag.
		JavaUtils.requestVersionCode();
		JavaUtils.requestVersionName();
		JavaUtils.requestProvincescode();
		JavaUtils.requestProvincesname();
		JavaUtils.requestMMPay();
		idle();
		assertTrue(logs().containsAll(asList("JavaUtils: requestVersionCode", "JavaUtils: requestVersionName",
				"JavaUtils: requestProvincescode", "JavaUtils: requestProvincesname", "JavaUtils: requestMMPay")));
	}
}
