package com.game.sdk.domain;

/* Stand-in for the channel SDK's pay callback. */
public interface OnPaymentListener {
	void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

	void paymentError(PaymentErrorMsg errorMsg);

	void paymentCancel(PaymentCancelMsg cancelMsg);
}
