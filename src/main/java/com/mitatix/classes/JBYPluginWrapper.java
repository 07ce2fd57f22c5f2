/*
 * Keeps one static, ordered list of plugin listeners and forwards each of AppActivity's lifecycle
 * calls to them in the order they were added. Each forwarding method walks a snapshot of the list,
 * and runOnMainThread queues work on a main-looper handler.
 */
package com.mitatix.classes;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/*
 * 把游戏Activity的生命周期转给各插件的监听
 */
public class JBYPluginWrapper {

	/**
	 * Shared by every caller for as long as the class is loaded; a listener stays here until
	 * removeListener is called.
	 */
	private static final List<JBYPluginListener> listeners = new ArrayList<JBYPluginListener>();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void addListener(JBYPluginListener listener) {
		// contains compares with equals, so adding the same listener twice still leaves one entry
		// and one call per event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(JBYPluginListener listener) {
		listeners.remove(listener);
	}

	public static void runOnMainThread(Runnable runnable) {
		// The runnable is queued, not run inline, even when the caller is already on the main
		// thread.
		mainHandler.post(runnable);
	}

	/**
	 * A copy is walked, so a listener may remove itself while it is handed the call.
	 */
	private static List<JBYPluginListener> listeners() {
		return new ArrayList<JBYPluginListener>(listeners);
	}

	public static void onStart() {
		for (JBYPluginListener listener : listeners()) {
			listener.onStart();
		}
	}

	public static void onRestart() {
		for (JBYPluginListener listener : listeners()) {
			listener.onRestart();
		}
	}

	public static void onPause() {
		for (JBYPluginListener listener : listeners()) {
			listener.onPause();
		}
	}

	public static void onStop() {
		for (JBYPluginListener listener : listeners()) {
			listener.onStop();
		}
	}

	public static void onResume() {
		for (JBYPluginListener listener : listeners()) {
			listener.onResume();
		}
	}

	/**
	 * Every listener is handed the result; true when any of them took it.
	 */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		for (JBYPluginListener listener : listeners()) {
			// |= always evaluates the call, so a listener after one that returned true is still
			// reached; with || it would be skipped.
			handled |= listener.onActivityResult(requestCode, resultCode, data);
		}
		return handled;
	}

	public static void onNewIntent(Intent intent) {
		for (JBYPluginListener listener : listeners()) {
			listener.onNewIntent(intent);
		}
	}

	public static void onDestroy() {
		for (JBYPluginListener listener : listeners()) {
			listener.onDestroy();
		}
	}
}
