package com.alibaba.sdk.android.oss.model;

/* Stand-in for the OSS SDK's put result. */
public class PutObjectResult {
}
