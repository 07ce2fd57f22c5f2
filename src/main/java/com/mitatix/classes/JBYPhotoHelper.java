/*
 * Lets the C++ game side take a photo with the camera or pick one from the gallery, crop it to a
 * square and hand the cropped file to an OSS upload. A "forPhoto" map from recevieCppNotifyMap
 * chooses the camera or the gallery intent. The result comes back through the lifecycle listener
 * that DoInit registers, which sends the image to the crop activity. uploadNewPhoto then checks
 * the crop result and photoCallback uploads it. Failures found along the way are reported to C++
 * as "photocallback" with status "failed". DoInit must run first, since every intent is started
 * from the stored activity, and the steps share state through static fields and instance URIs.
 */
package com.mitatix.classes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.alioss.libs.utils.BYAliyunOssUtils;
import com.mitatix.classes.utils.ImageUtils;
import com.mitatix.classes.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class JBYPhotoHelper {
	
	/**
	 * Request codes: 3023 marks the camera result, 3025 the gallery pick and 3024 the crop result,
	 * as dispatched in onActivityResult below.
	 */
	private static final int CAMERA_WITH_DATA     = 3023;
    private static final int REQUEST_CODE_GETIMAGE_BYCROP = 3025;
    private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 3024;
    
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()+ "/DCIM/Camera");
    private static File mCurrentPhotoFile; 
	/**
	 * OSS object key taken from the last "forPhoto" request's photopathdir; photoCallback reads it
	 * when uploading.
	 */
	private static String uploadObjectKey = "";
	/**
	 * Crop output directory; getUploadTempFile creates it when missing and names the file after
	 * picname.
	 */
	private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/BYIMG/Portrait/";
	public static String picpathdir = "";
	/**
	 * Set by setpicnameandpath before each capture or pick; getUploadTempFile uses picname as the
	 * crop file name, so requests that reuse a name write to the same file.
	 */
	public static String picname = "";
	/**
	 * Full path of the cropped file, sent to C++ as photopath and passed to the upload.
	 */
	public static String ownpathtemp = "";
    private Uri origUri;
    private Uri cropUri;
    private Bitmap protraitBitmap;
    private String protraitPath;
    private File protraitFile; //上传的头像文件
    
    
    /**
     * Only a "failed" status, in any letter case, is sent to C++ here; any other status starts the
     * head-image upload of ownpathtemp under uploadObjectKey.
     */
    public void photoCallback(String status, String photoUrl)
    {
		JSONObject obj = new JSONObject();
		try {
			obj.put("status", status);
			obj.put("photopath", ownpathtemp);
			obj.put("photourl", photoUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("begin upload...."+ownpathtemp+"....."+uploadObjectKey);
		if(status.compareToIgnoreCase("failed") == 0){
			JBYPluginUtils.notifyCppObject("photocallback", obj);
		}else{
			//imgoss
			BYAliyunOssUtils.getInstance().uploadHeadImage(ownpathtemp, uploadObjectKey, 1);
		}
	}
    
    // parmmap  types
    // 1.需要有method,  take/select/
    // 2.photopathdir 作为oss的objectkey
    // 3.picname 为保存的文件名
    public void processUserPhoto(Hashtable<String, String> parmmap)
    {
    	if(parmmap != null) {
    		String method = parmmap.get("method");
    		String photopathdir = parmmap.get("photopathdir");
    		String picname = parmmap.get("picname");
    		// Stored statically because the upload happens later, in photoCallback, after several
    		// activity results.
    		uploadObjectKey = photopathdir;
    		// Methods other than take or select fall through, and nothing is started or reported.
    		if(method.equalsIgnoreCase("take")) {
    			getpaizhaofuc(photopathdir, picname);
    		}else if(method.equalsIgnoreCase("select")) {
    			doPickPhotoFromGallery(photopathdir, picname);
    		}
    	}
    }
    
    
	public static void setpicnameandpath(String picpathdir, String picname) 
	{
		JBYPhotoHelper.picpathdir = picpathdir;
		JBYPhotoHelper.picname = picname;
	}
    
    /**
     * The name is "BYIMG", a 14-digit timestamp to the second and ".png", so names are unique only
     * per second.
     */
    private static String getPhotoFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                        .format(new Date());
        return "BYIMG" + timeStamp + ".png";
    }
    
    public void getpaizhaofuc(String picpathdir, String picname)
    {
    	setpicnameandpath(picpathdir, picname);
        // Without mounted external storage the request fails at once.
        if(Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)){
        	doTakePhoto();	
        } else {
        	JBYToastUtil.showToast("tip", "没有SD卡");
        	photoCallback("failed", "");
        }
    }
    
	protected void doTakePhoto()
    {
			try{
		        // The camera writes the full image to this file via EXTRA_OUTPUT. origUri is kept
		        // because the CAMERA_WITH_DATA branch crops from it and does not read the result
		        // intent.
		        File dir = getGameActivity().getExternalCacheDir();
                mCurrentPhotoFile = new File(dir, getPhotoFileName());
                origUri = Uri.fromFile(mCurrentPhotoFile);
                System.out.println(origUri);
		         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                 intent.putExtra(MediaStore.EXTRA_OUTPUT,origUri);
		         getGameActivity().startActivityForResult(intent, CAMERA_WITH_DATA);//跳轉至看到的畫面,irequestcode參數會在回調的時候告訴給你
			} catch (Exception e) {
				        e.printStackTrace();
				        photoCallback("failed", "");
			}
    }
    
    protected void doPickPhotoFromGallery(String picpathdir, String picname) {
		setpicnameandpath(picpathdir, picname);
		// Before API 19 ACTION_GET_CONTENT is used, and from 19 on ACTION_PICK. Both return under
		// REQUEST_CODE_GETIMAGE_BYCROP and are cropped from the returned data URI.
		if(Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			getGameActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GETIMAGE_BYCROP);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			getGameActivity().startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GETIMAGE_BYCROP);
		}
    }

    
    private void doCropPhoto(Uri data) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		// A null path means external storage is not mounted, so the request fails before the crop
		// activity starts.
		Uri tmpPath = getUploadTempFile(data);
		if(tmpPath == null) {
			photoCallback("failed", "");
			return;
		}
		
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
		intent.putExtra("crop", "true");
		// Asks for a 1:1 aspect and a 150 by 150 pixel output, scaled up if the source is smaller.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		getGameActivity().startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD);
	}
    
    private JBYPluginListener photoLifecircleListener = new JBYPluginListener() {

 		@Override
 		public void onStart() {		
 		}

 		@Override
 		public void onRestart() {
 		}

 		@Override
 		public void onPause() {
 		}

 		@Override
 		public void onStop() {
 		}

 		@Override
 		public void onResume() {
 		}

 		@Override
 		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

 			// Any result other than RESULT_OK, such as a cancel, is dropped, so C++ gets no
 			// callback for it.
 			if(resultCode == Activity.RESULT_OK)
 			{
 				switch (requestCode) {
				case CAMERA_WITH_DATA:{
		            if(resultCode == Activity.RESULT_OK){
		                if(origUri != null){
		                	System.out.println(origUri);
		                	System.gc();
		                	doCropPhoto(origUri);
		                }
		            }
				}
				break;
				case REQUEST_CODE_GETIMAGE_BYSDCARD: {
					uploadNewPhoto();
				}
				break;
				case REQUEST_CODE_GETIMAGE_BYCROP:
					doCropPhoto(data.getData());
					break;
				}
			}
 			return false;
 		}

 		@Override
 		public void onNewIntent(Intent intent) {
 		}

 		@Override
 		public void onDestroy() {
 		}
    };    
    
	private void uploadNewPhoto(){
		protraitBitmap = null;
		// The crop output is accepted only if the file exists and decodes to a 100 by 100
		// thumbnail. The bitmap serves only as this check; the upload uses the file at
		// ownpathtemp.
		if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
			protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath,100,100);
		}

		if(protraitBitmap != null){
			System.out.println(protraitBitmap);
			System.out.println("照片存储位置:"+ownpathtemp);
			String uploadUrl = "http://www.baidu.com";
			photoCallback("success", uploadUrl);
		}else{
			JBYToastUtil.showToast("tip", "照片设置失败");
			photoCallback("failed", "");
		}
	}
	
	private Uri getUploadTempFile(Uri uri){
		if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
			File savedir = new File(FILE_SAVEPATH);
			
			if(!savedir.exists()){
				savedir.mkdirs();
			}
			
		}else{
			JBYToastUtil.showToast("tip", "无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}
		// These shared paths are set as a side effect, so the crop output, the check in
		// uploadNewPhoto and the uploaded path all name the same file.
		protraitPath = FILE_SAVEPATH+picname;
		ownpathtemp = protraitPath;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return cropUri;
	}
	
	
    private static JBYPhotoHelper mInstance = null;
    /**
     * Lazily created singleton. purge drops it, but static fields such as gameActivity and
     * uploadObjectKey keep their values.
     */
    public static JBYPhotoHelper getInstance()
    {
        if (null == mInstance) 
        {
                mInstance = new JBYPhotoHelper();
        }
        return mInstance;
    }
    
    public static void purge()
    {
        mInstance = null;
    }
    
    
    private static Activity gameActivity = null;
    
    /**
     * Must run before any photo request: it stores the activity used to start intents and
     * registers the listener that receives their results.
     */
    public void DoInit(Activity context) {
		gameActivity = context;
		addActivityListener();
	}

	private void addActivityListener() {
		JBYPluginWrapper.addListener(photoLifecircleListener);
	}
    
	/**
	 * Returns null and logs an error if DoInit was never called.
	 */
	public Activity getGameActivity() {
		if (gameActivity == null) {
			Log.e("__", "____forget to call JBYPhotoHelper.DoInit(..) In onCreate function");
			return null;
		} else {
			return gameActivity;
		}
	}
	
    public void recevieCppNotifyMap(String key, Hashtable<String, String> parmmap)
    {
    	if (key.equalsIgnoreCase("forPhoto")) {
    	    processUserPhoto(parmmap);
    	}
    }	
    
    /**
     * Decodes the file at full size (inSampleSize 1) and saves it to the gallery under fileName
     * through the stored activity, then shows a toast.
     */
    public static void storePic2Albums(String fileName, String filePath)
    {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		Bitmap cur_bitmap = ImageUtils.getBitmapByPath(filePath,opts);
		ImageUtils.saveImageToGallery(JBYPhotoHelper.getInstance().getGameActivity(),fileName,cur_bitmap);
		JBYToastUtil.showToast("tip", "请用微信识别相册二维码绑定！");
    }
}
