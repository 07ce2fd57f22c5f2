/*
 * Lazily created singleton whose one method hands AppActivity's current instance to
 * MobclickAgent.onKillProcess; before AppActivity.onCreate, that instance is null.
 */
package com.mitatix.classes;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lua.AppActivity;

public class JBYUmengAnalyticsHelper {

	private static JBYUmengAnalyticsHelper mInstance = null;

	public static JBYUmengAnalyticsHelper getInstance() {
		if (null == mInstance) {
			mInstance = new JBYUmengAnalyticsHelper();
		}
		return mInstance;
	}

	/**
	 * Ends the analytics session before the process is killed.
	 */
	public void finishUmengAnalytics() {
		MobclickAgent.onKillProcess(AppActivity.getContext());
	}
}
