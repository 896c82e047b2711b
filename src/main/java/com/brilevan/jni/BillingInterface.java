/*
 * What JavaUtils's handler asks of the activity that runs the game.
 */
package com.brilevan.jni;

public interface BillingInterface {
	void iapRequest(int index);

	void requestMusic();

	void exitGame();

	void showMoreGame();
}
