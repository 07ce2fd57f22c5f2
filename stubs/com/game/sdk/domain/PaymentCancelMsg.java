package com.game.sdk.domain;

/* Stand-in for the channel SDK's message type. */
public class PaymentCancelMsg {
}
