package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/*
 * Stand-in for the Aliyun OSS Android SDK's client (served only as an AAR). The object store is a
 * local folder of the app's, oss/<bucket>/<objectKey>, and a put completes before it returns.
 */
public class OSSClient {

	private final File root;

	public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
		root = new File(context.getFilesDir(), "oss");
	}

	public void asyncPutObject(PutObjectRequest request,
			OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
		File object = object(request.getBucketName(), request.getObjectKey());
		try {
			object.getParentFile().mkdirs();
			Files.copy(new File(request.getUploadFilePath()).toPath(), object.toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			callback.onFailure(request, new ClientException(e), null);
			return;
		}
		callback.onSuccess(request, new PutObjectResult());
	}

	public String presignPublicObjectURL(String bucketName, String objectKey) {
		return object(bucketName, objectKey).toURI().toString();
	}

	private File object(String bucketName, String objectKey) {
		return new File(root, bucketName + "/" + objectKey);
	}
}
