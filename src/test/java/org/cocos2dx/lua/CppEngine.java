/*
 * Robolectric shadows replacing the two native calls: each call appends one line to the shared
 * received list, "key value" for engine notices and "login sns uid" for social logins. The list is
 * static, so GameTest clears it before every test.
 */
package org.cocos2dx.lua;

import com.mitatix.classes.JBYPluginUtils;
import com.mitatix.classes.JBYSnsLoginUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the C++ engine: records what it receives through the plugins' native calls. */
public class CppEngine {
	public static final List<String> received = new ArrayList<>();

	@Implements(JBYPluginUtils.class)
	public static class Plugins {
		@Implementation
		protected static void nativeNotifyCpp(String key, String value) {
			received.add(key + " " + value);
		}
	}

	@Implements(JBYSnsLoginUtils.class)
	public static class SnsLogin {
		@Implementation
		protected static void notifyloginResult(String sns, String uid) {
			received.add("login " + sns + " " + uid);
		}
	}
}
