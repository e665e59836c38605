/*
 * Bridges the app's activity and a native engine through static methods in two directions.
 * Requests that touch Android UI, such as the image pickers, location, the web view and sharing,
 * are posted with runOnUIThread to GameMainActivity. Results going the other way, such as a picked
 * or cancelled image, an unusable camera, a location, a failed location or a back press, are
 * posted with HLHelper's listener to the GL thread and passed to a matching native method.
 * getClipboardText blocks its caller until the UI thread has read the clipboard into a shared
 * static field. Most methods cast GameMainActivity.getContext(), so that context must be a
 * GameMainActivity.
 */
package com.belrevex.huoqubing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.belrevex.engine.HLHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainJniHelper {

	/****************************************************************
	 * 获取数据库版本
	 ***************************************************************/
	public static String getDBVersion() {
		// Fixed string, not read from the bundled database, so it has to be changed whenever the
		// asset passed to copyDBFile changes.
		return "0.8.28";
	}

	/****************************************************************
	 * 复制数据库,每次需保证版本对应
	 * @param dbname assets中的数据库文件名
	 ***************************************************************/
	@SuppressWarnings("deprecation")
	public static void copyDBFile(String dbname){
		// No separator is inserted, so the file lands where the writable path plus the asset name
		// point: "/x/" + "a.db" gives "/x/a.db".
		String path = HLHelper.getWritablePath() + dbname;
		// The output is opened first, so a missing asset still leaves an empty file behind; the
		// catch below deletes it. Both streams are closed before the catch runs.
		try (FileOutputStream fos = new FileOutputStream(path);
				InputStream is = GameMainActivity.getContext().getAssets().open(dbname)) {
			
			// This overwrites any existing file of the same name on every call. Any failure is
			// only printed and removes the unfinished file, so no empty or partial copy is used.
			byte[] buffer = new byte[8192];
			int count = 0;
			// read returns -1 only at end of stream, and a chunk may be shorter than 8192 bytes,
			// so only count bytes are written each pass.
			while ((count = is.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			new File(path).delete();
		}
	}
	
	/****************************************************************
	 * 获取设备型号
	 ***************************************************************/
	public static String getDiviceName(){
		return Build.MODEL;
	}

	/****************************************************************
	 * 获取android版本
	 ***************************************************************/
	public static String getDiviceVersion(){
		return Build.VERSION.RELEASE;
	}
	
	/****************************************************************
	 * 获取剪切板内容
	 ***************************************************************/
	private static String clipboardText="";
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static String getClipboardText(){
			
			final Object lock = new Object();
			// The caller holds the lock while posting, and the UI block below needs the same lock,
			// so notify cannot run before wait has released it and the wakeup cannot be lost.
			synchronized (lock) {
				((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						
						synchronized (lock) {
							ClipboardManager clip = (ClipboardManager) GameMainActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
							// If the clipboard service or its text is null, clipboardText keeps its
							// previous value. The caller then gets the last text read, or "" if none
							// was ever read.
							if (clip!=null && clip.getText()!=null) {
								clipboardText = clip.getText().toString();
							}
							//线程唤醒
							lock.notify();
						}
					}
				});
				// Blocks the calling thread until the UI runnable calls notify.
				try {
					//线程挂起,等待UI线程读取剪切板内容
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// clipboardText is a static field shared by all calls. If the wait was interrupted,
			// this may be the previous result.
			return clipboardText;
	}
	
	/****************************************************************
	 * 从相册中获取图片
	 ***************************************************************/
	public static boolean pickImageFromLibrary(final boolean canEditing){
		((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
			@Override
			public void run() {
				((GameMainActivity) GameMainActivity.getContext()).pickImageFromLibrary(canEditing);
			}
		});
		// True is returned at once, before the picker has even started, so it only means the
		// request was posted; the outcome arrives later through imagePickerDidFinishPicking,
		// imagePickerDidCancel or cameraUnusable.
		return true;
	}
	
	/****************************************************************
	 * 拍摄获取一张图片
	 ***************************************************************/
	public static boolean pickImageFromCamera(final boolean canEditing){
		((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
			@Override
			public void run() {
				((GameMainActivity) GameMainActivity.getContext()).pickImageFromCamera(canEditing);
			}
		});
		// As with the library picker, this only reports that the request was posted.
		return true;
	}
	
	/****************************************************************
	 * 图片编辑操作完成的通知
	 ***************************************************************/
	public static void imagePickerDidFinishPicking(final String path){
		// Hops to the GL thread so the native callback runs there and not on whichever thread
		// reported the pick; path is captured as given, including null.
		HLHelper.getsHLHelperListener().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				imagePickerDidFinishPickingNative(path);
			}
		});
	}

	public static native void imagePickerDidFinishPickingNative(String path);
	
	/****************************************************************
	 * 图片编辑操作取消的通知
	 ***************************************************************/
	public static void imagePickerDidCancel(){
		// Same GL thread hop as the finish callback, but carries no data.
		HLHelper.getsHLHelperListener().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				imagePickerDidCancelNative();
			}
		});
		
	}

	public static native void imagePickerDidCancelNative();
	
	/****************************************************************
	 * 相机不可用的回调
	 ***************************************************************/
	public static void cameraUnusable(){
		// Posted to the GL thread like the other picker outcomes.
		HLHelper.getsHLHelperListener().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				cameraUnusableNative();
			}
		});
		
	}

	public static native void cameraUnusableNative();

	/****************************************************************
	 * 定位请求
	 ***************************************************************/
	public static void requestLocation(){
		((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
			// The answer comes back separately through onLocationUpdate or onLocationFail, never
			// as a return value.
			@Override
			public void run() {
				((GameMainActivity) GameMainActivity.getContext()).requestLocation();
			}
		});
		
	}

	/****************************************************************
	 * 定位成功后,将地址传递给引擎层
	 ***************************************************************/
	public static void onLocationUpdate(final String addr){
		// The address string is passed to the native side unchanged on the GL thread.
		HLHelper.getsHLHelperListener().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onLocationUpdateNative(addr);
			}
		});
	}

	public static native void onLocationUpdateNative(String addr);

	/****************************************************************
	 * 定位失败,告诉引擎层
	 ***************************************************************/
	public static void onLocationFail(){
		HLHelper.getsHLHelperListener().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onLocationFailNative();
			}
		});
	}

	public static native void onLocationFailNative();
	
	/****************************************************************
	 * 返回键
	 ***************************************************************/
	public static void onBackPressed(){
		// Back presses are forwarded to the native side on the GL thread.
		HLHelper.getsHLHelperListener().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				onBackPressedNative();
			}
		});
	}

	public static native void onBackPressedNative();

	/****************************************************************
	 * 在内置webview中打开链接
	 ***************************************************************/
	public static void openURLInWebView(final String url){
		((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
			// Runs on the UI thread because loading the URL goes through the activity's web view.
			@Override
			public void run() {
				((GameMainActivity) GameMainActivity.getContext()).loadURLInWebView(url);
			}
		});
	}
	
	/****************************************************************
	 * 麦克风权限
	 ***************************************************************/
    public static boolean checkMicPermission() {   	
		boolean isEnabled = true;
    	
		// Below API level 23 permissions are granted at install time, so the method returns true
		// without checking or asking.
		if (Build.VERSION.SDK_INT >= 23) {
			// True here means the user has declined before without blocking further prompts, so
			// the method asks again and reports false without checking the current grant.
			boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) GameMainActivity.getContext(), Manifest.permission.RECORD_AUDIO);
			if (shouldShowRationale) {    		
	    		// 没有允许过录音权限
		    	ActivityCompat.requestPermissions((Activity)GameMainActivity.getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
		    	isEnabled = false;  
	    	}else {
	    		// 说明之前允许过，或是权限未知
	    		// 需检测当前权限
	    		int permissionId = PermissionChecker.checkSelfPermission(GameMainActivity.getContext(), Manifest.permission.RECORD_AUDIO);
	    		// This covers a never-asked or an already-granted state, and only the current
	    		// grant decides the result. If it is not granted, it is requested now.
	    		isEnabled = ( permissionId == PermissionChecker.PERMISSION_GRANTED );
	    		if (!isEnabled) {
	    			// The request is not awaited; false is returned while the dialog is still
	    			// open, so a later call is needed to see a new grant.
	    			ActivityCompat.requestPermissions((Activity)GameMainActivity.getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
	    		}
	    	}
		}
    	
    	return isEnabled;
    }
    
	/****************************************************************
	 * 是否支持微信分享
	 ***************************************************************/
    public static boolean supportWXShare() {
    	// Unlike the other activity calls this is not posted to the UI thread, so it runs on the
    	// caller's thread and its answer is returned directly.
    	return ((GameMainActivity) GameMainActivity.getContext()).supportWXShare();
    }
 
   	/****************************************************************
   	 * 分享小程序给微信好友
   	 ***************************************************************/
	public static void shareMiniProgram() {
		((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
			// Posted to the UI thread; nothing reports back here whether the share succeeded.
			@Override
			public void run() {
				((GameMainActivity) GameMainActivity.getContext()).shareMiniProgram();
			}
		});
	}

	/****************************************************************
	 * 分享当前截屏给微信好友/朋友圈(flag=false->好友;flag=true->朋友圈)
	 ***************************************************************/
	public static void shareScreenshotToWX(final boolean flag) {
		((GameMainActivity) GameMainActivity.getContext()).runOnUIThread(new Runnable() {
			// flag is captured and passed through unchanged to the activity, which chooses the
			// share target from it.
			@Override
			public void run() {
				((GameMainActivity) GameMainActivity.getContext()).shareScreenshotToWX(flag);
			}
		});
    }
}
