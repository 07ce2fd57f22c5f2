/*
 * Sends a key and a string value to the native engine through nativeNotifyCpp; notifyCppObject
 * sends a JSONObject as its JSON text. printTableInfo prints each Hashtable entry as key = value.
 */
package com.mitatix.classes;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/*
 * 通知游戏底层(C++)
 */
public class JBYPluginUtils {

	public static void notifyCppObject(String key, JSONObject obj) {
		notifyCppPair(key, obj.toString());
	}

	public static void notifyCppPair(String key, String value) {
		nativeNotifyCpp(key, value);
	}

	public static void printTableInfo(Hashtable<String, String> parmmap) {
		for (Map.Entry<String, String> entry : parmmap.entrySet()) {
			System.out.println(entry.getKey() + " = " + entry.getValue());
		}
	}

	public static native void nativeNotifyCpp(String key, String value);
}
