/*
 * Lifecycle calls that AppActivity passes on through JBYPluginWrapper; onActivityResult returns
 * true when the listener took the result.
 */
package com.mitatix.classes;

import android.content.Intent;

/*
 * 插件监听游戏Activity的生命周期
 */
public interface JBYPluginListener {
	void onStart();

	void onRestart();

	void onPause();

	void onStop();

	void onResume();

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	void onDestroy();
}
