package com.mitatix.classes.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Reads the image at a sample size near w x h, then cuts the thumbnail; null when the file is
	 * not a readable image.
	 */
	public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / w, opts.outHeight / h));
		opts.inJustDecodeBounds = false;
		return ThumbnailUtils.extractThumbnail(getBitmapByPath(filePath, opts), w, h);
	}

	public static Bitmap getBitmapByPath(String filePath, BitmapFactory.Options opts) {
		return BitmapFactory.decodeFile(filePath, opts);
	}

	/**
	 * Writes the picture as PNG into DCIM/Camera of external storage and tells the media scanner.
	 */
	public static void saveImageToGallery(Context context, String fileName, Bitmap bmp) {
		File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		appDir.mkdirs();
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
