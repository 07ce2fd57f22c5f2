/*
 * Base for the activity tests. Before each test it clears the static state in the SDK, the helper,
 * UMShareAPI and CppEngine, which would otherwise carry over between tests. It then creates,
 * starts and resumes AppActivity through Robolectric.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.sdk.FYGameSDK;
import com.mitatix.classes.JBYSDKHelper;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the game's activity as the device would, with no one signed in anywhere. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected final FYGameSDK sdk = FYGameSDK.defaultSDK();
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void startGame() {
		CppEngine.received.clear();
		JBYSDKHelper.isHaveLogined = false;
		sdk.loginAccount = null;
		sdk.paid = false;
		// With no uid and no error, a social login ends as cancelled unless a test sets one of
		// them.
		UMShareAPI.weixinUid = null;
		UMShareAPI.weixinError = null;
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	protected static String toastAfterIdle() {
		// Toasts are posted to the main looper, so it is idled before the latest one is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
