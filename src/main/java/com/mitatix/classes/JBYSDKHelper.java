/*
 * Connects the C++ game to the FYGameSDK channel SDK for login, payment and exit, and reports
 * results back to C++. C++ requests arrive as key/value pairs or maps and are routed to the
 * doThirdSdk methods. SDK answers come back through listeners: login is reported as "logincb" and
 * logout as "logoutcb". DoInit must be called first, since it stores the activity, registers the
 * lifecycle listener that manages the SDK float button, and initialises the SDK that every later
 * call uses. Login state is static, so a cached uid can be replayed to C++ without showing the SDK
 * login again.
 */
package com.mitatix.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.game.sdk.FYGameSDK;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentCancelMsg;
import com.game.sdk.domain.PaymentErrorMsg;
import com.ypcjcby2.leqi6071.R;

import java.util.Hashtable;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class JBYSDKHelper {

	private FYGameSDK fyGameSdk;

	/**
	 * Static and cleared on logout. While a login stands, later "login" requests replay
	 * current_useruid without showing the SDK login UI.
	 */
	public static Boolean isHaveLogined = false;
	public  static String current_useruid = "";
	/**
	 * Set by the logout runnable and cleared in doThirdSdkLogin. While it is set, loginSuccess
	 * still stores the new uid but does not report it.
	 */
	private Boolean isLogoutProcess = false;

	/**
	 * Sends "logincb" with the uid and both prefixes; loginError sends empty strings for all
	 * three.
	 */
	public void loginCallbackWithUid(String user_uid, String account_prefix,
			String nick_prefix) {
		JSONObject loginParms = new JSONObject();
		try {
			loginParms.put("user_uid", user_uid); // 用户ID
			loginParms.put("account_prefix", account_prefix); // 用户前缀
			loginParms.put("nick_prefix", nick_prefix);
			System.out.println("JBYSDKHelper loginInfo.."
					+ loginParms.toString());
			JBYPluginUtils.notifyCppObject("logincb", loginParms);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is built on the main thread. Confirming closes analytics, ends the game and
	 * finishes the activity before System.exit(0) ends the process, so nothing after that call
	 * runs.
	 */
	public void doExitNative() {
		JBYPluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(AppActivity.getContext())
						.setTitle("退出游戏").setIcon(R.drawable.icon)
						.setMessage("大侠你确定退出游戏吗？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										JBYUmengAnalyticsHelper.getInstance().finishUmengAnalytics();
										AppActivity.endGame();
										getGameActivity().finish();
										System.exit(0);
									}
								}).show();
			}
		});
	}

	/*
	 * method name: InitThirdSdkInfo()
	 * mark:初始化渠道SDK
	 * param:NONE
	 */
	public void InitThirdSdkInfo() {
		System.out.println("InitThirdSdkInfo");
		// initSDK receives gameActivity, so this must run after the activity is stored, as DoInit
		// does.
		fyGameSdk = FYGameSDK.defaultSDK();
		/*
		 * mOnInitListener: SDK初始化回调接口实现 
		 * logoutrRunnable: 注销账号时通知游戏（logoutcb）
		 */
		fyGameSdk.initSDK(gameActivity, mOnInitListener, logoutrRunnable,
				new Runnable() {
					@Override
					public void run() {
					}
				});
		fyGameSdk.openLogout();
	}

	public void hideFloatButton() {
		// NOT SUPPORT FUNCTION 
		System.out.println("hideFloatButton");
	}

	public void showFloatButton() {
		// NOT SUPPORT FUNCTION
		System.out.println("showFloatButton");
	}

	public void doThirdSdkLogin() {
		System.out.println("doThirdSdkLogin");
		// Cleared first so that a login requested after a logout reports to C++ again.
		isLogoutProcess = false;
		// With a login standing, the cached uid is replayed at once. Otherwise the SDK login UI is
		// shown on the main thread and the result arrives in monLoginListener.
		if (isHaveLogined) {
			if(!isLogoutProcess) { 
				loginCallbackWithUid(current_useruid, JBYThirdsdkContents.ACCOUNT_PREFIX, JBYThirdsdkContents.NICK_PREFIX);
			}
		}else{
			JBYPluginWrapper.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					fyGameSdk.login(gameActivity, true,
							monLoginListener);
				}
			});
		}
	}

	public void doThirdSdkLogout() {
		//NOT SUPPORT FUNCTION
		System.out.println("doThirdSdkLogout");
	}

	public void doThirdSdkExit() {
		System.out.println("doThirdSdkExit");
		fyGameSdk.exitSDK();
	}

	public void doThirdSdkCreateRoleInfo(Hashtable<String, String> parmmap) {
		System.out.println("doThirdSdkCreateRoleInfo");
	}

	public void doThirdSdkUpdateRoleInfo(Hashtable<String, String> parmmap) {
		System.out.println("doThirdSdkUpdateRoleInfo");
		JBYPluginUtils.printTableInfo(parmmap);
		// The role id is kept for doThirdSdkPay, so an "updaterole" must arrive before "pay" for
		// the payment to carry it; until then it is null.
		game_roleId = parmmap.get("roleId"); //角色ID
		String roleName = parmmap.get("roleName"); // 角色名
		String roleLevel = parmmap.get("roleLevel"); // 角色级别
		String serverId = parmmap.get("serverId");   //服务器名称或id
	}

	private String game_roleId;
	// 这下面是支付需要的参数
	private String productName;
	private String cpOrderId;
	private String priceString;
	/**
	 * Reads three JSON strings: "basicName" from parmsExt, "orderid" from svparms and the integer
	 * "Amount" from parms. For example, an Amount of 6 gives "6".
	 */
	public void doThirdSdkPay(Hashtable<String, String> parmmap) {
		System.out.println("doThirdSdkPay");
		JBYPluginUtils.printTableInfo(parmmap);
		String parmsExt = parmmap.get("parmsExt"); // 扩展参数
		String svParms = parmmap.get("svparms"); // 服务器参数
		String payparms = parmmap.get("parms"); // 支付参数
		try {
			productName = new JSONObject(parmsExt).getString("basicName");
			cpOrderId = new JSONObject(svParms).getString("orderid");
			priceString = String.valueOf(new JSONObject(payparms).getInt("Amount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(productName);
		
		JBYPluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread and reads the fields when it runs. productName fills two
				// arguments, and the SDK result goes to m_OnPaymentListener.
				fyGameSdk.pay(gameActivity, game_roleId, priceString, "m", productName, productName, cpOrderId, m_OnPaymentListener);
			}
		});
	}

	private static JBYSDKHelper mInstance = null;

	/**
	 * Lazily created singleton. purge, called from onDestroy, drops it, so the next getInstance
	 * builds a helper with no SDK until DoInit runs again.
	 */
	public static JBYSDKHelper getInstance() {
		if (null == mInstance) {
			mInstance = new JBYSDKHelper();
		}
		return mInstance;
	}

	public static void purge() {
		mInstance = null;
	}

	private static Activity gameActivity = null;

	/**
	 * Call from onCreate. The order matters because InitThirdSdkInfo hands the stored activity to
	 * the SDK.
	 */
	public void DoInit(Activity context) {
		gameActivity = context;
		addActivityListener();
		InitThirdSdkInfo();
	}

	public Activity getGameActivity() {
		if (gameActivity == null) {
			Log.e("__","____forget to call JBYSDKHelper.DoInit(..) In onCreate function");
			return null;
		} else {
			return gameActivity;
		}
	}

	private void addActivityListener() {
		JBYPluginWrapper.addListener(loginPayListener);
	}

	/******************************调用游戏底层信息回调区**************************************************/
	public void recevieCppNotifyPair(String key, String value) {
		// Keys are matched ignoring case, and unknown keys are ignored; "logout" only logs.
		if (key.equalsIgnoreCase("login")) { // 调起登录界面
			doThirdSdkLogin();
		} else if (key.equalsIgnoreCase("logout")) { // 注销
			doThirdSdkLogout();
		} else if (key.equalsIgnoreCase("exit")) { // 游戏退出
			doThirdSdkExit();
		}
	}
	
	/******************************调用游戏底层信息回调区**************************************************/
	/*
	 * key:
	 * 		1. pay: 调起支付层
	 *      2. createrole:
	 *      3. updaterole:
	 */
	public void recevieCppNotifyMap(String key,
			Hashtable<String, String> parmmap) {
		// Uses the same matching as recevieCppNotifyPair; "createrole" only logs.
		if (key.equalsIgnoreCase("pay")) { // 调起支付层
			doThirdSdkPay(parmmap);
		} else if (key.equalsIgnoreCase("createrole")) { // 创建角色
			doThirdSdkCreateRoleInfo(parmmap);
		} else if (key.equalsIgnoreCase("updaterole")) { // 角色升级
			doThirdSdkUpdateRoleInfo(parmmap);
		}
	}


	
	private OnPaymentListener m_OnPaymentListener = new OnPaymentListener() {

		@Override
		public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
		}

		@Override
		public void paymentError(PaymentErrorMsg errorMsg) {
		}

		@Override
		public void paymentCancel(PaymentCancelMsg cancelMsg) {
		}
	};
	
	private OnSDKInitListener mOnInitListener = new OnSDKInitListener() {
		@Override
		public void initSuccess() {
		}

		@Override
		public void initFailure() {
		}

	};
	
	private OnLoginListener monLoginListener = new OnLoginListener() {

		@Override
		public void loginSuccess(final LogincallBack logincallback) {
			// A null callback is ignored and leaves C++ without a login result.
			if(logincallback != null){
				String userId = logincallback.userId;
				// The uid is cached before the logout check, so a later login request can replay
				// it.
				isHaveLogined = true;
				current_useruid = userId;
				if(!isLogoutProcess) { 
					loginCallbackWithUid(userId, JBYThirdsdkContents.ACCOUNT_PREFIX, JBYThirdsdkContents.NICK_PREFIX);
					/********调用显示浮动按钮*******/
					fyGameSdk.createFloatButton(); 
				}
			}
		}
		
		@Override
		public void loginError(LoginErrorMsg errorMsg) {
			// Reports the failure as "logincb" with an empty uid and empty prefixes.
			JBYToastUtil.showToast("", "登陆失败");
			loginCallbackWithUid("","","");
		}
	};
	
	/**
	 * Notifies C++ first, then drops the login and suppresses login reports until the next
	 * doThirdSdkLogin.
	 */
	private Runnable logoutrRunnable = new Runnable () { //对应游戏中的logoutcb回调 
		public void run() { 
			JBYPluginUtils.notifyCppPair("logoutcb", "");
			isLogoutProcess = true;
			isHaveLogined = false;
		}
	};

	//这里的监听函数和Activity的生命周期一致
	private JBYPluginListener loginPayListener = new JBYPluginListener() {
		@Override
		public void onStart() {
			System.out.println("JBYPluginWrapper onStart");
		}

		@Override
		public void onRestart() {
			System.out.println("JBYPluginWrapper onRestart");
		}

		@Override
		public void onPause() {
			System.out.println("JBYPluginWrapper onPause");
			/********调用隐藏浮动按钮*******/
			JBYSDKHelper.getInstance().hideFloatButton();
		}

		@Override
		public void onStop() {
			System.out.println("JBYPluginWrapper onStop");
			/******调用停止浮动按钮服务********/
			fyGameSdk.removeFloatButton(); 
		}

		@Override
		public void onResume() {
			System.out.println("JBYPluginWrapper onResume");
			/********调用显示浮动按钮*******/
			JBYSDKHelper.getInstance().showFloatButton();
			/******恢复浮动按钮服务*********/
			fyGameSdk.createFloatButton();
		}

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			return false;
		}

		@Override
		public void onNewIntent(Intent intent) {
			System.out.println("JBYPluginWrapper onNewIntent");
		}

		@Override
		public void onDestroy() {
			System.out.println("JBYPluginWrapper onDestroy");
			// Drops the singleton and this listener first, then exits the SDK through the field
			// this instance still holds.
			purge();
			JBYPluginWrapper.removeListener(this);
			fyGameSdk.exitSDK(); 
		}
	};
}
