/*
 * Activity that connects the game to analytics and payment SDKs. onCreate sets up UMGameAgent
 * online config, EgamePay, and You2GameUtil, whose switch values reach native through giveKaiGuan.
 * iapRequest records the shop index, shows a progress dialog and starts an EgamePay payment. The
 * payment listener reports the result to native with that stored index. Exit choices, and an
 * online "kill" value, reach native through giveExitGame.
 */
package com.brilevan.wxsj.egame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.brilevan.jni.NativeUtils;
import com.brilevan.needImpl.Cocos2d_2_2_3_Activity;
import com.brilevan.payment.Payment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.you2game.android.sdk.You2GameUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Cocos2d_2_2_3_Activity {
	private final int MOBILEWAY_MM = 0;
	private final int MOBILEWAY_JIDI = 1;
	private int mobileway = MOBILEWAY_MM;
	private int nShopIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	initUmeng();
    	initDianXing();
    	// Message what 1 reads switches 0 to 3, and only the string "1" counts as on. For example,
    	// getSwitch(2) returning "1" sends giveKaiGuan(true, 2), while null or "0" sends false.
    	You2GameUtil.init(this,new Handler(){
		    @Override
		    public void handleMessage(Message msg) {
		        switch (msg.what) {
		              case 1:
		                  for(int i = 0;i < 4;i++)
		            	  {
		            		  if("1".equals(You2GameUtil.getSwitch(i)))
		            		  {
		            			  NativeUtils.giveKaiGuan(true,i);
		            		  }
		            		  else
		            		  {
		            			  NativeUtils.giveKaiGuan(false,i);
		            		  }
		            	  }
		              break;
		        }
		    }
		});
	}
	private void initUmeng() {
		UMGameAgent.init(this);
		UMGameAgent.updateOnlineConfig(this);
	    // Both keys are read with getString, which throws JSONException when a key is absent. A
	    // missing "mmorjidi" therefore also skips the "kill" check.
	    UMGameAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
			@Override
	        public void onDataReceived(JSONObject data) {
	        	try {
	        		if(data.getString("mmorjidi").equals("0")){
	        			mobileway = MOBILEWAY_MM;
	        		}
	        		else{
	        			mobileway = MOBILEWAY_JIDI;
	        		}
	        		if(data.getString("kill").equals("true")){
	        			NativeUtils.giveExitGame(true);
	        		}

				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
	    });
	    // These read the parameters UMGameAgent already holds, so mobileway and the kill check are
	    // applied at startup without waiting for the listener.
	    checkMobileWay();
	    killMe();
	}

	private void initDianXing() {
		EgamePay.init(this);
	}

	public void sendUmengFuFei(int shopIndex) {
		// Charges the amount from Payment.getFeiYong and logs an event whose id is the shop index
		// as a string, e.g. "3".
		UMGameAgent.pay(Payment.getFeiYong(shopIndex), "buy", 1, 1.0, 1);
		MobclickAgent.onEvent(this, shopIndex + "");
	}

	public int getNShopIndex(){
		return nShopIndex;
	}

	@Override
	public void iapRequest(int index) {
		// Kept in a field because the listener reads it later. A second request before the
		// callback overwrites it, so the result is reported with the newer index.
		nShopIndex = index;

		showCircleProgressDialog();

		String payCode = Payment.getBillCode(index);

		HashMap<String, String> payParams = new HashMap<String, String>();
		// The bill code for the index is sent to EgamePay under the key "toolsAlias".
		payParams.put("toolsAlias", payCode);

		Pay(payParams);
	}

	private void Pay(HashMap<String,String> payParams){
		EgamePay.pay(MainActivity.this, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				// 支付成功
				NativeUtils.iapResult(true, nShopIndex);
				// Only success is sent to analytics. Failure and cancel both report false to
				// native and just close the dialog.
				sendUmengFuFei(nShopIndex);
				dismissCircleProgressDialog();
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// 支付失败
				NativeUtils.iapResult(false, nShopIndex);
				dismissCircleProgressDialog();
			}

			@Override
			public void payCancel(Map<String, String> params) {
				// 支付取消
				NativeUtils.iapResult(false, nShopIndex);
				dismissCircleProgressDialog();
			}
		});
	}
	
	@Override
	public void exitGame() {
		// Choosing exit reports true and then finishes the activity. Cancel reports false and
		// keeps the game running.
		EgamePay.exit(MainActivity.this, new EgameExitListener() {
			@Override
			public void exit() {
				// 退出游戏
				NativeUtils.giveExitGame(true);
				MainActivity.this.finish();
			}

			@Override
			public void cancel() {
				// 繼續
				NativeUtils.giveExitGame(false);
			}
		});
	}
	
	

	@Override
	public void requestMusic() {
		// Always tells native that music is on.
		NativeUtils.giveMusicOn(true);
	}
	
	@Override
	public void showMoreGame() {}

	@Override
	public String getPaymentFile() {
		return "wxsj_dx.pd";
	}

	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);

		EgameAgent.onResume(this);	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);

		EgameAgent.onPause(this);
	}

	private void killMe()
	{
		String killValue = UMGameAgent.getConfigParams(this, "kill");
		// Any value other than exactly "true", including a missing one, leaves the game running.
		if(killValue != null && killValue.equals("true"))
		{
			NativeUtils.giveExitGame(true);
		}
	}

	private void checkMobileWay(){
		// "0" selects MOBILEWAY_MM and any other value selects MOBILEWAY_JIDI, the same rule the
		// listener applies.
		if(UMGameAgent.getConfigParams(this, "mmorjidi").equals("0")){
			mobileway = MOBILEWAY_MM;
		}
		else{
			mobileway = MOBILEWAY_JIDI;
		}

	}
}
