/* Stand-in for China Telecom's egame pay SDK (no registry serves it): the answer to its exit question. */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
