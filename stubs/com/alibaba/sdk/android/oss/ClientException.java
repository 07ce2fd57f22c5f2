package com.alibaba.sdk.android.oss;

/* Stand-in for the OSS SDK's client-side error. */
public class ClientException extends Exception {
	public ClientException(Throwable cause) {
		super(cause);
	}
}
