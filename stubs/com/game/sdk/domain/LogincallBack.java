package com.game.sdk.domain;

/* Stand-in for the channel SDK's login result. */
public class LogincallBack {
	public String userId;
}
