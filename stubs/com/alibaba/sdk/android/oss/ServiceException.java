package com.alibaba.sdk.android.oss;

/* Stand-in for the OSS SDK's server-side error. */
public class ServiceException extends Exception {
}
