package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

/*
 * Stand-in for the channel SDK (a sign-in and billing service that no registry serves): no UI, no
 * server. Nobody signs in and nothing is paid unless a test's own call sets loginAccount or paid.
 */
public class FYGameSDK {

	private static final FYGameSDK sdk = new FYGameSDK();

	/** The account that signs in at the next login; null: the login is refused. */
	public String loginAccount;
	/** Whether the next pay goes through. */
	public boolean paid;
	/** roleId, price, the third argument, productName, the fifth argument, orderId of the last pay. */
	public String[] lastOrder;
	public boolean floatButtonShown;
	public boolean running;
	private Runnable logout;
	private boolean logoutOpen;
	private Activity activity;
	private OnLoginListener loginListener;

	public static FYGameSDK defaultSDK() {
		return sdk;
	}

	public void initSDK(Activity activity, OnSDKInitListener listener, Runnable logout, Runnable other) {
		this.logout = logout;
		running = true;
		listener.initSuccess();
	}

	public void openLogout() {
		logoutOpen = true;
	}

	/** The signed-in player presses "log out" in the SDK, which then shows its login again. */
	public void pressLogout() {
		if (logoutOpen && loginListener != null) {
			logout.run();
			login(activity, true, loginListener);
		}
	}

	public void login(Activity activity, boolean auto, OnLoginListener listener) {
		this.activity = activity;
		loginListener = listener;
		if (loginAccount == null) {
			listener.loginError(new LoginErrorMsg());
		} else {
			LogincallBack callBack = new LogincallBack();
			callBack.userId = loginAccount;
			listener.loginSuccess(callBack);
		}
	}

	public void pay(Activity activity, String roleId, String price, String serverId, String productName,
			String productDesc, String orderId, OnPaymentListener listener) {
		lastOrder = new String[] { roleId, price, serverId, productName, productDesc, orderId };
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo());
		} else {
			listener.paymentError(new PaymentErrorMsg());
		}
	}

	public void exitSDK() {
		floatButtonShown = false;
		running = false;
	}

	public void createFloatButton() {
		floatButtonShown = true;
	}

	public void removeFloatButton() {
		floatButtonShown = false;
	}
}
