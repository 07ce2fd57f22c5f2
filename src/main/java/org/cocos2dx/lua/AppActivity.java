/*
 * Main activity: onCreate records itself as the static context and starts four helpers in order,
 * and each lifecycle method passes the call to JBYPluginWrapper's listeners. endGame purges those
 * helpers in the same order.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitatix.classes.JBYPhotoHelper;
import com.mitatix.classes.JBYPluginWrapper;
import com.mitatix.classes.JBYSDKHelper;
import com.mitatix.classes.JBYSdkPluginInfo;
import com.mitatix.classes.JBYSnsLoginUtils;

/*
 * 游戏主Activity: 启动各插件，并把生命周期转给它们。
 * The cocos2d-x engine itself is not part of this project.
 */
public class AppActivity extends Activity {

	private static AppActivity instance = null;

	/**
	 * Null until onCreate runs; the OSS upload, the toasts and the analytics helper all read it.
	 */
	public static Context getContext() {
		return instance;
	}

	/**
	 * Ends what onCreate set going.
	 */
	public static void endGame() {
		JBYSdkPluginInfo.purge();
		JBYSDKHelper.purge();
		JBYPhotoHelper.purge();
		JBYSnsLoginUtils.purge();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the helpers start, so a getContext call made during their DoInit already sees
		// this activity.
		instance = this;
		// The plugin info gets the Application, not the activity, and reads its config from there.
		JBYSdkPluginInfo.getInstance().DoInit(getApplication());
		JBYSDKHelper.getInstance().DoInit(this);
		JBYPhotoHelper.getInstance().DoInit(this);
		JBYSnsLoginUtils.getInstance().DoInit(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JBYPluginWrapper.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		JBYPluginWrapper.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JBYPluginWrapper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		JBYPluginWrapper.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JBYPluginWrapper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs only when no listener took the result.
		if (!JBYPluginWrapper.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		JBYPluginWrapper.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// Listeners hear onDestroy before super.onDestroy, while the other lifecycle methods call
		// super first.
		JBYPluginWrapper.onDestroy();
		super.onDestroy();
	}
}
