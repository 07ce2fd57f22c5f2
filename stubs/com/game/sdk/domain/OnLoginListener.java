package com.game.sdk.domain;

/* Stand-in for the channel SDK's login callback. */
public interface OnLoginListener {
	void loginSuccess(LogincallBack logincallback);

	void loginError(LoginErrorMsg errorMsg);
}
