/*
 * The Cocos2d-x engine's activity, kept to what the app needs: it loads the game's native library.
 * The engine's own views are not part of this project.
 */
package com.brilevan.needImpl;

public abstract class Cocos2d_2_2_3_Activity extends BaseActivity {
	static {
		System.loadLibrary("game");
	}
}
