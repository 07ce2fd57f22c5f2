/*
 * Checks social login through JBYSnsLoginUtils, with WeChat installed as a package; UMShareAPI's
 * static uid and error, reset by GameTest, decide the outcome. A success toasts and sends the uid
 * once the user info is fetched, and a cancel sends nothing. An error or a missing WeChat sends
 * one login with an empty uid.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.mitatix.classes.JBYSnsLoginUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class SnsLoginTest extends GameTest {

	@Before
	public void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
	}

	@Test
	public void weChatLoginReportsTheUidOnce() {
		UMShareAPI.weixinUid = "wx-uid-1";
		JBYSnsLoginUtils.loginBySns("wx");
		assertEquals("授权成功", toastAfterIdle());
		JBYSnsLoginUtils.getInstance().doUmengGetUserInfo();
		assertEquals(Arrays.asList("login wx wx-uid-1"), CppEngine.received);
	}

	@Test
	public void aCancelSendsNothingAndAnErrorOrMissingWeChatSendsAnEmptyUidOnce() {
		JBYSnsLoginUtils.loginBySns("qq");
		assertEquals("取消登陆", toastAfterIdle());
		assertTrue(CppEngine.received.isEmpty());

		UMShareAPI.weixinError = new Exception("refused");
		JBYSnsLoginUtils.loginBySns("qq");
		assertEquals("授权失败", toastAfterIdle());
		UMShareAPI.weixinError = null;
		UMShareAPI.weixinUid = "wx-uid-1";
		// After the error, fetching user info with a uid set adds nothing, as the final list
		// shows.
		JBYSnsLoginUtils.getInstance().doUmengGetUserInfo(); // a late answer starts no login

		// Removing the package makes a wx login stop at the install prompt.
		shadowOf(activity.getPackageManager()).deletePackage("com.tencent.mm");
		JBYSnsLoginUtils.loginBySns("wx");
		assertEquals("请先安装最新的微信客户端", toastAfterIdle());
		assertEquals(Arrays.asList("login qq ", "login wx "), CppEngine.received);
	}
}
