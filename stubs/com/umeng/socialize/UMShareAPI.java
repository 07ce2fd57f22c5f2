package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the Umeng social SDK (WeChat sign-in is a service that can't be had here). Nobody
 * signs in unless a test's own call sets weixinUid; else the player gives up, or the authorization
 * fails if the test set weixinError.
 */
public class UMShareAPI {

	private static UMShareAPI api;

	/** The WeChat account that signs in; null: the player cancels. */
	public static String weixinUid;
	/** The error that the authorization fails with; null: it does not fail. */
	public static Throwable weixinError;

	public static UMShareAPI get(Context context) {
		if (api == null) {
			api = new UMShareAPI();
		}
		return api;
	}

	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		try {
			activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		if (weixinError != null) {
			listener.onError(platform, 2, weixinError);
		} else if (weixinUid == null) {
			listener.onCancel(platform, 2);
		} else {
			Map<String, String> data = new HashMap<String, String>();
			data.put("uid", weixinUid);
			listener.onComplete(platform, 2, data);
		}
	}

	/** The stand-in asks for no separate authorization, so the config changes nothing. */
	public void setShareConfig(UMShareConfig config) {
	}
}
