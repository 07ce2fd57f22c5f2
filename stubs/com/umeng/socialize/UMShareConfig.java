package com.umeng.socialize;

/* Stand-in for the Umeng social SDK's config. */
public class UMShareConfig {
	boolean needAuthOnGetUserInfo;

	public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
		needAuthOnGetUserInfo = need;
		return this;
	}
}
