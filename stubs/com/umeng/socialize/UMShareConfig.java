package com.umeng.socialize;

/* Stand-in for the Umeng social SDK's config. */
public class UMShareConfig {
	public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
		return this;
	}
}
