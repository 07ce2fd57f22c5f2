/*
 * Runs a WeChat login through the Umeng social SDK and reports the result to native code. DoInit
 * must run first: it stores the activity and sets the SDK to authorize before fetching user info.
 * loginBySns checks that WeChat is installed, records the platform name and sets a static
 * in-progress flag, then requests platform info. The shared listener forwards the uid on success
 * and an empty uid on error. It ignores any callback that arrives while the flag is clear.
 */
package com.mitatix.classes;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class JBYSnsLoginUtils {
	private static Activity gameActivity = null;
	private static JBYSnsLoginUtils mInstance;
	private static UMShareAPI mShareAPI = null;
	private static String sns_platform="";
	private static Boolean isInLoginProcess=false;


	public static void loginBySns(final String platform) {

		// The install check and the request always target WeChat, whatever string is passed, and
		// that string is only passed back to native code.
		if(UMShareAPI.get(JBYSnsLoginUtils.getInstance().getGameActivity()).isInstall(JBYSnsLoginUtils.getInstance().getGameActivity(), SHARE_MEDIA.WEIXIN)){
			sns_platform=platform;
			// Set before the request so that the listener accepts its callback.
			isInLoginProcess=true;
			JBYSnsLoginUtils.getInstance().doUmengGetUserInfo();
		}else{
			JBYToastUtil.showToast("tip", "请先安装最新的微信客户端");
			// Without the client, native code gets an empty uid for the requested platform.
			notifyloginResult(platform,"");
		}
	}
	public void doUmengGetUserInfo() {
		UMShareAPI.get(JBYSnsLoginUtils.getInstance().getGameActivity()).getPlatformInfo(JBYSnsLoginUtils.getInstance().getGameActivity(), SHARE_MEDIA.WEIXIN, m_authListener);
	}
	/**
	 * Creates the instance lazily without locking, and purge clears only this field, not the
	 * stored activity.
	 */
	public static JBYSnsLoginUtils getInstance() {
		if (mInstance == null) {
			mInstance = new JBYSnsLoginUtils();
		}
		return mInstance;
	}
	public static void purge() {
		mInstance = null;
	}
	public void DoInit(Activity context) {
		gameActivity = context;
		//初始化
		mShareAPI = UMShareAPI.get(context);

		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(context).setShareConfig(config);
	}
	public Activity getGameActivity() {
		if (gameActivity == null) {
			// Only logs, so callers still get null when DoInit was not called.
			Log.e("__", "____forget to call JBYSnsLoginUtils.DoInit(..) In onCreate function");
		}
		return gameActivity;
	}

	private static UMAuthListener m_authListener=new UMAuthListener(){

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Every callback clears the flag, so only the first result of a login is forwarded.
			if(isInLoginProcess==true) {
				isInLoginProcess=false;
				JBYToastUtil.showToast("tip", "授权成功");
				// If the data has no uid key, null is passed to native code.
				String user_uid = data.get("uid");
				System.out.println("授权成功的user_uid:"+user_uid);
				notifyloginResult(sns_platform,user_uid);
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			// A cancel only resets the state, and native code receives no result for it.
			if(isInLoginProcess==true) {
				JBYToastUtil.showToast("tip", "取消登陆");
				isInLoginProcess=false;
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if(isInLoginProcess==true) {
				isInLoginProcess=false;
				JBYToastUtil.showToast("tip", "授权失败");
				notifyloginResult(sns_platform,"");
			}
		}
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
	};
	/**
	 * Receives the platform name given to loginBySns and the uid, which is empty on failure.
	 */
	public static native void notifyloginResult(String sns,String uid);
}
