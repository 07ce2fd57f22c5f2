package com.game.sdk;

/* Stand-in for the channel SDK's init callback. */
public interface OnSDKInitListener {
	void initSuccess();

	void initFailure();
}
