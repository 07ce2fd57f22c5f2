package com.umeng.analytics;

import android.content.Context;

/*
 * Stand-in for Umeng analytics (a served AAR only, and a service that can't be had here): nothing
 * is recorded, so there is no session to end.
 */
public class MobclickAgent {

	public static void onKillProcess(Context context) {
	}
}
