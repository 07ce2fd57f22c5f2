/*
 * Plays the photo flow end to end. The engine's forPhoto request starts the camera or the chooser,
 * each started app is answered with a written picture, the crop result is uploaded, and the
 * photocallback messages are checked. No external storage, an unreadable crop and a missing upload
 * file each send one failed callback. A cancelled camera sends none, and saving a picture to the
 * gallery triggers a media scan.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alioss.libs.utils.BYAliyunOssUtils;
import com.mitatix.classes.JBYPhotoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

public class PhotoTest extends GameTest {

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private void ask(String method) {
		Hashtable<String, String> parms = new Hashtable<>();
		parms.put("method", method);
		// photopathdir becomes the object key in the bucket, and picname becomes the cropped
		// file's name.
		parms.put("photopathdir", "head/u1.png");
		parms.put("picname", "u1.png");
		JBYPhotoHelper.getInstance().recevieCppNotifyMap("forPhoto", parms);
	}

	private static void writePng(String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A 300 by 200 image that the decoder accepts.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Plays the app that was started: writes a picture where it asks, if it asks, and answers. */
	private Intent answer(String action, Intent result) throws Exception {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// When the started intent names an output file, the picture is written there as the app
		// would; the chooser's answer carries its file in the result's data instead.
		if (output != null) {
			writePng(output.getPath());
		}
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
		return started.intent;
	}

	private static JSONObject photocallback(int index) throws Exception {
		String sent = CppEngine.received.get(index);
		assertTrue(sent.startsWith("photocallback "));
		// Messages are recorded as key, space, value, so the JSON starts after that prefix.
		return new JSONObject(sent.substring("photocallback ".length()));
	}

	private static void assertFailed(int index) throws Exception {
		assertEquals("failed", photocallback(index).getString("status"));
		assertEquals("", photocallback(index).getString("photourl"));
	}

	/** The crop was asked to write under BYIMG/Portrait, and what it wrote is in the bucket. */
	private static void assertUploaded(Intent crop) throws Exception {
		String cropped = crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath();
		assertTrue(cropped.endsWith("/BYIMG/Portrait/u1.png"));
		JSONObject callback = photocallback(0);
		assertEquals(1, CppEngine.received.size());
		assertEquals("success", callback.getString("status"));
		// The path reported is the cropped file, not the camera's or the chooser's picture.
		assertEquals(cropped, callback.getString("photopath"));
		assertTrue(callback.getString("photourl").endsWith("/byhead/head/u1.png"));
		// Here the photo URL is a file URI, so the stored copy can be read back and compared byte
		// for byte with the crop.
		byte[] stored = Files.readAllBytes(Paths.get(new URI(callback.getString("photourl"))));
		assertArrayEquals(Files.readAllBytes(Paths.get(cropped)), stored);
	}

	@Test
	public void cameraPhotoIsCroppedAndUploaded() throws Exception {
		ask("take");
		answer(MediaStore.ACTION_IMAGE_CAPTURE, null);
		assertUploaded(answer("com.android.camera.action.CROP", null));
	}

	@Test
	public void galleryPhotoIsCroppedAndUploaded() throws Exception {
		File chosen = new File(activity.getCacheDir(), "chosen.png");
		writePng(chosen.getPath());
		ask("select");
		answer(Intent.ACTION_CHOOSER, new Intent().setData(Uri.fromFile(chosen)));
		Intent crop = answer("com.android.camera.action.CROP", null);
		// The crop is handed the chosen file itself as its data.
		assertEquals(Uri.fromFile(chosen), crop.getData());
		assertUploaded(crop);
	}

	@Test
	public void failuresAreReportedAndACancelIsNot() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ask("take");
		// With storage unmounted, a take request ends in a toast and a single failed callback.
		assertEquals("没有SD卡", toastAfterIdle());
		assertEquals(1, CppEngine.received.size());
		assertFailed(0);

		mountStorage();
		ask("take");
		answer(MediaStore.ACTION_IMAGE_CAPTURE, null);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		// With invalid data disallowed, decoding the non-image bytes yields null, so the crop
		// counts as failed.
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device's decoder
		Files.write(Paths.get(crop.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()), "no picture".getBytes());
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertEquals("照片设置失败", toastAfterIdle());
		assertFailed(1);
		// Uploading a file that does not exist fails in the put, and that failure reaches the
		// engine as the same failed callback.
		BYAliyunOssUtils.getInstance().uploadHeadImage(new File(activity.getCacheDir(), "none.png").getPath(), "k", 1);
		assertFailed(2);

		ask("take");
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		// A cancelled camera starts no crop and adds no callback, so the count stays at 3.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(3, CppEngine.received.size());
	}

	@Test
	public void pictureIsSavedToTheGallery() throws Exception {
		File qr = new File(activity.getCacheDir(), "qr-src.png");
		writePng(qr.getPath());
		// The picture goes to DCIM/Camera on external storage under the given name, a scan
		// broadcast carries its file URI, and a toast follows.
		JBYPhotoHelper.storePic2Albums("qr.png", qr.getPath());
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/qr.png");
		assertTrue(saved.length() > 0);
		assertEquals(Uri.fromFile(saved), shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getData());
		assertEquals("请用微信识别相册二维码绑定！", toastAfterIdle());
	}
}
