/*
 * Uploads a local picture to the OSS bucket and reports the outcome to the game. uploadHeadImage
 * builds a client from AppActivity's context and the fixed endpoint and keys, then puts the file
 * asynchronously. On success, a JSON object with the local path and the object's public URL goes
 * to C++ under "photocallback". On failure, the report goes through JBYPhotoHelper. getInstance
 * hands out one lazily created instance.
 */
package com.alioss.libs.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mitatix.classes.JBYPhotoHelper;
import com.mitatix.classes.JBYPluginUtils;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 头像上传到阿里云OSS
 */
public class BYAliyunOssUtils {
	public static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

	public static final String BUCKET_NAME = "byhead";

	/**
	 * The deployer's access keys.
	 */
	public static final String ACCESS_KEY_ID = "";

	public static final String ACCESS_KEY_SECRET = "";

	private static BYAliyunOssUtils mInstance = null;

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static BYAliyunOssUtils getInstance() {
		if (null == mInstance) {
			mInstance = new BYAliyunOssUtils();
		}
		return mInstance;
	}

	/**
	 * Puts the file into the bucket under objectKey. Done: C++ gets "photocallback" with the
	 * object's URL; failed: JBYPhotoHelper reports "failed".
	 */
	public void uploadHeadImage(final String localPath, final String objectKey, int type) {
		// AppActivity.getContext returns null until AppActivity.onCreate has run, so an upload
		// belongs after the activity has started; each upload builds its own client.
		final OSSClient oss = new OSSClient(AppActivity.getContext(), ENDPOINT,
				new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
		PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("status", "success");
					obj.put("photopath", localPath);
					// The URL is built from the bucket and the key; for example, key head/u1.png
					// gives a URL ending in /byhead/head/u1.png.
					obj.put("photourl", oss.presignPublicObjectURL(BUCKET_NAME, objectKey));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JBYPluginUtils.notifyCppObject("photocallback", obj);
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException,
					ServiceException serviceException) {
				JBYPhotoHelper.getInstance().photoCallback("failed", "");
			}
		});
	}
}
