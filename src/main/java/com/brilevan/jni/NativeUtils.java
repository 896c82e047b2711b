/*
 * Declares native callbacks implemented in the game's native library. Java uses them to return
 * payment results, device info, exit choices, music state, operator values and switch states.
 */
package com.brilevan.jni;

public class NativeUtils {
	public static native void iapResult(boolean success, int shopIndex);

	public static native void givePhoneID(String phoneId);

	public static native void giveExitGame(boolean clickOk);

	public static native void giveMusicOn(boolean bRet);

	public static native void giveOperators(int operators);
	public static native void giveKaiGuan(boolean switchState,int index);
}
