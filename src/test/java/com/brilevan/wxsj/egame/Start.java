/*
 * The app's start under Robolectric, Android's host here: launches MainActivity as Android does, then
 * plays the native game's part with the JavaUtils calls of the file named by -Dcalls, one a line
 * (name and arguments), or ok / cancel to press that button of the dialog on screen.
 */
package com.brilevan.wxsj.egame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brilevan.jni.JavaUtils;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		String calls = System.getProperty("calls");
		if (calls == null)
			return;
		for (String line : Files.readAllLines(Paths.get(calls))) {
			String[] words = line.trim().split("\\s+");
			System.out.println("> " + line);
			if (words[0].equals("ok") || words[0].equals("cancel")) {
				int button = words[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			}
			for (Method method : JavaUtils.class.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (!method.getName().equals(words[0]) || types.length != words.length - 1)
					continue;
				Object[] arguments = new Object[types.length];
				for (int i = 0; i < types.length; i++)
					arguments[i] = types[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
				method.invoke(null, arguments);
			}
			shadowOf(getMainLooper()).idle();
		}
	}
}
