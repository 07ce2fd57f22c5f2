/*
 * Drives JBYSDKHelper with messages as the engine sends them. It checks what the channel SDK
 * records and what reaches CppEngine for login and its replay, logout, paying with a role, exit,
 * and the float button across the lifecycle. Work the helper posts to the main looper runs only
 * when a test idles it.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.mitatix.classes.JBYSDKHelper;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChannelSdkTest extends GameTest {
	private final JBYSDKHelper helper = JBYSDKHelper.getInstance();

	private void login() {
		helper.recevieCppNotifyPair("login", "");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Expected login message: both prefixes are 6071A for a real uid and empty for an empty one.
	 */
	private static String logincb(String uid) {
		return "logincb {\"user_uid\":\"" + uid + "\",\"account_prefix\":\"" + (uid.isEmpty() ? "" : "6071A")
				+ "\",\"nick_prefix\":\"" + (uid.isEmpty() ? "" : "6071A") + "\"}";
	}

	@Test
	public void loginReportsTheUidReplaysItAndReportsARefusal() {
		sdk.removeFloatButton();
		sdk.loginAccount = "u1";
		login();
		assertTrue(sdk.floatButtonShown);
		// With the SDK returning no account, a second login still reports u1 while isHaveLogined
		// stays set.
		sdk.loginAccount = null;
		login();
		assertEquals(Arrays.asList(logincb("u1"), logincb("u1")), CppEngine.received);

		// Clearing the flag turns the null account into a refusal: a toast and an empty uid.
		JBYSDKHelper.isHaveLogined = false;
		CppEngine.received.clear();
		login();
		assertEquals("登陆失败", toastAfterIdle());
		assertEquals(Arrays.asList(logincb("")), CppEngine.received);
	}

	@Test
	public void logoutNoticeHoldsBackTheNextLoginUntilTheEngineAsks() {
		sdk.loginAccount = "u1";
		login();
		sdk.loginAccount = "u2";
		sdk.pressLogout();
		// A logout reaches the engine as key logoutcb with an empty value; u2 is reported only
		// when the next login request arrives.
		assertEquals(Arrays.asList(logincb("u1"), "logoutcb "), CppEngine.received);
		login();
		assertEquals(logincb("u2"), CppEngine.received.get(2));

		sdk.loginAccount = null; // the player leaves the SDK's login after logging out
		sdk.pressLogout();
		sdk.loginAccount = "u3";
		login();
		// After the second logout, the engine gets the logout, then an empty-uid login report,
		// then u3's login once it asks.
		assertEquals(Arrays.asList("logoutcb ", logincb(""), logincb("u3")), CppEngine.received.subList(3, 6));
	}

	private String[] pay(String basicName, String svparms, int amount) {
		Hashtable<String, String> order = new Hashtable<>();
		order.put("parmsExt", "{\"basicName\":\"" + basicName + "\"}");
		order.put("svparms", svparms);
		order.put("parms", "{\"Amount\":" + amount + "}");
		helper.recevieCppNotifyMap("pay", order);
		shadowOf(Looper.getMainLooper()).idle();
		return sdk.lastOrder;
	}

	@Test
	public void payTakesTheRoleAndTheParsedOrder() {
		Hashtable<String, String> role = new Hashtable<>();
		role.put("roleId", "r7");
		role.put("roleName", "hero");
		role.put("roleLevel", "3");
		role.put("serverId", "s1");
		helper.recevieCppNotifyMap("updaterole", role);
		// The recorded order begins with the roleId from updaterole and the Amount as text,
		// carries basicName twice, and ends with the orderid from svparms.
		assertArrayEquals(new String[] { "r7", "6", "m", "60 gems", "60 gems", "A1" },
				pay("60 gems", "{\"orderid\":\"A1\"}", 6));
		// Bad JSON: the fields after it keep the previous order's values.
		assertArrayEquals(new String[] { "r7", "6", "m", "90 gems", "90 gems", "A1" }, pay("90 gems", "not json", 9));
	}

	@Test
	public void exitEndsTheSdkAndTheDialogCancels() {
		// exit stops the SDK synchronously, so the check needs no idling.
		helper.recevieCppNotifyPair("exit", "");
		assertFalse(sdk.running);
		// The confirm dialog is posted to the main looper, so it appears only after idling.
		helper.doExitNative();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
		assertEquals("大侠你确定退出游戏吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void floatButtonFollowsTheLifeCycle() {
		controller.pause().stop();
		assertFalse(sdk.floatButtonShown);
		controller.restart().resume();
		assertTrue(sdk.floatButtonShown);
	}
}
