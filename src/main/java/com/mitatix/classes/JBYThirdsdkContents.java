/*
 * Holds constant strings for third-party SDK setup, with one shared account and nickname prefix.
 */
package com.mitatix.classes;

/*
 * 配置第三方 SDK 需要用到的一些常量
 */
public class JBYThirdsdkContents {
	public static final String CHECKTOEKN_URL = "";

	public static final String ORDER_SUFIX = "";

	public static final String ACCOUNT_PREFIX = "6071A";

	public static final String NICK_PREFIX = "6071A";
}
