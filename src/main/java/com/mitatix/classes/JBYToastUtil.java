package com.mitatix.classes;

import android.widget.Toast;

import org.cocos2dx.lua.AppActivity;

public class JBYToastUtil {

	/**
	 * The title is not shown: a toast has none.
	 */
	public static void showToast(String title, final String msg) {
		JBYPluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AppActivity.getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
