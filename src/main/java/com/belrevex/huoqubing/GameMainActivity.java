/*
 * Runs the game's GL view, drawn by HLRenderer, and serves the platform requests of native code:
 * image picking with optional cropping, one-shot location with reverse geocoding, an in-app web
 * view and WX sharing. Requests go out through startActivityForResult, LocationManager or the WX
 * API. Outcomes return to native code through static MainJniHelper calls. GL work is queued with
 * runOnGLThread and UI work is posted with runOnUIThread. The static sContext makes the last
 * created activity reachable through getContext.
 */
package com.belrevex.huoqubing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrevex.engine.HLHelper;
import com.belrevex.engine.HLRenderer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Implements HLHelperListener so that HLHelper.init can cast this activity to it.
 */
public class GameMainActivity extends Activity implements HLHelper.HLHelperListener {

	/**
	 * These codes tell the picker results apart in onActivityResult. REQUEST_LOCATION is used only
	 * for the permission request.
	 */
	private static final int REQUEST_LIBRARY = 1;
	private static final int REQUEST_CAMERA = 2;
	private static final int REQUEST_CROP = 3;
	private static final int REQUEST_LOCATION = 4;
	/**
	 * Names under the writable path. Each new pick overwrites the file left by the previous one.
	 */
	private static final String PICKED_FILE = "picked.jpg";
	private static final String PHOTO_FILE = "photo.jpg";
	private static final String CROP_FILE = "crop.jpg";
	/**
	 * Thumbnail width in pixels. The height is scaled to keep the frame's aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;

	static {
		// Loads the native library named "game" when the class is initialized, before any instance
		// exists.
		System.loadLibrary("game");
	}

	/**
	 * Set in onCreate and never cleared, so it holds the most recently created activity.
	 */
	private static GameMainActivity sContext;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GLSurfaceView mGLSurfaceView;
	private View mWebLayout;
	private WebView mWebView;
	private IWXAPI mWXApi;
	private Geocoder mGeocoder;
	/**
	 * Remembered from the start of a pick until onActivityResult, where it decides whether a crop
	 * step follows.
	 */
	private boolean mCanEditing;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		HLHelper.init(this);
		mGLSurfaceView = new GLSurfaceView(this);
		// Asks for an OpenGL ES 2 context, which the GLES20 calls in shareScreenshotToWX rely on.
		mGLSurfaceView.setEGLContextClientVersion(2);
		mGLSurfaceView.setRenderer(new HLRenderer());
		setContentView(mGLSurfaceView);
		mGeocoder = new Geocoder(this);
		// The same id serves both to create the API and to register the app. It is null if the
		// meta-data entry is missing.
		String appId = getMetaData("WX_APP_ID");
		mWXApi = WXAPIFactory.createWXAPI(this, appId, false);
		mWXApi.registerApp(appId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView must be paused and resumed along with its activity so that its render
		// thread stops and restarts.
		mGLSurfaceView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.onResume();
	}

	public void runOnUIThread(Runnable runnable) {
		// Always posts, even when called on the UI thread, so the runnable runs later and never
		// inline.
		mHandler.post(runnable);
	}

	@Override
	public void runOnGLThread(Runnable runnable) {
		// queueEvent runs the runnable on the renderer's thread, where GL calls are valid.
		mGLSurfaceView.queueEvent(runnable);
	}

	/****************************************************************
	 * 相册、拍照与裁剪
	 ***************************************************************/
	public void pickImageFromLibrary(boolean canEditing) {
		mCanEditing = canEditing;
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_LIBRARY);
	}

	public void pickImageFromCamera(boolean canEditing) {
		mCanEditing = canEditing;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no app to handle the capture intent, native code is told the camera is unusable and
		// nothing is started.
		if (intent.resolveActivity(getPackageManager()) == null) {
			MainJniHelper.cameraUnusable();
			return;
		}
		// The camera app writes the full image to photo.jpg in the writable path instead of
		// returning a thumbnail in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(writableFile(PHOTO_FILE)));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Lets the crop app read the source URI, which may belong to another provider.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(writableFile(CROP_FILE)));
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are left alone here.
		if (requestCode != REQUEST_LIBRARY && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP) {
			return;
		}
		// Any result other than OK, including a cancelled crop, is reported as a cancel.
		if (resultCode != RESULT_OK) {
			MainJniHelper.imagePickerDidCancel();
			return;
		}
		switch (requestCode) {
		// Library with editing goes to crop, whose result returns as REQUEST_CROP with crop.jpg.
		// Without editing, the content is copied to picked.jpg.
		case REQUEST_LIBRARY:
			if (mCanEditing) {
				cropImage(data.getData());
			} else {
				copyPickedImage(data.getData());
			}
			break;
		// The camera has already written photo.jpg. With editing it is cropped first; without
		// editing its path goes straight to native code.
		case REQUEST_CAMERA:
			if (mCanEditing) {
				cropImage(Uri.fromFile(writableFile(PHOTO_FILE)));
			} else {
				MainJniHelper.imagePickerDidFinishPicking(writableFile(PHOTO_FILE).getPath());
			}
			break;
		// Only REQUEST_CROP reaches this branch after the filter above.
		default:
			MainJniHelper.imagePickerDidFinishPicking(writableFile(CROP_FILE).getPath());
			break;
		}
	}

	/** Copies the gallery's content into the writable path, where native code can read it. */
	private void copyPickedImage(Uri uri) {
		File file = writableFile(PICKED_FILE);
		try {
			InputStream is = getContentResolver().openInputStream(uri);
			FileOutputStream fos = new FileOutputStream(file);
			// Copies in chunks of up to 8 KB until read returns -1.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			MainJniHelper.imagePickerDidCancel();
			return;
		}
		MainJniHelper.imagePickerDidFinishPicking(file.getPath());
	}

	private File writableFile(String name) {
		// Relies on getWritablePath ending in "/".
		return new File(HLHelper.getWritablePath() + name);
	}

	/****************************************************************
	 * 定位
	 ***************************************************************/
	public void requestLocation() {
		// Asks for permission only when both fine and coarse are missing, since either one is
		// enough to carry on.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, REQUEST_LOCATION);
			// Reports failure right away. Locating needs a later call once permission has been
			// granted.
			MainJniHelper.onLocationFail();
			return;
		}
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Prefers the network provider, then GPS. With neither enabled the provider is null and
		// the request fails.
		String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
				: locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
		if (provider == null) {
			MainJniHelper.onLocationFail();
			return;
		}
		// One fix only, delivered on the main looper. Nothing cancels it if no fix ever comes.
		locationManager.requestSingleUpdate(provider, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				lookUpAddress(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		}, Looper.getMainLooper());
	}

	/** The geocoder may go to the network, so it runs off the UI thread. */
	private void lookUpAddress(final Location location) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Asks for at most one address for the fix's coordinates.
					List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					// A null or empty list, or a first address with no first line, falls through
					// to onLocationFail.
					if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
						MainJniHelper.onLocationUpdate(addresses.get(0).getAddressLine(0));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after an exception or when no usable address came back.
				MainJniHelper.onLocationFail();
			}
		}).start();
	}

	/****************************************************************
	 * 内置网页
	 ***************************************************************/
	public void loadURLInWebView(String url) {
		// Built once. Later calls reuse the layout and only load the new URL.
		if (mWebLayout == null) {
			mWebLayout = getLayoutInflater().inflate(R.layout.webview, null);
			mWebView = (WebView) mWebLayout.findViewById(R.id.webview);
			mWebView.getSettings().setJavaScriptEnabled(true);
			// A plain WebViewClient keeps link navigation inside this view instead of handing it
			// to another app.
			mWebView.setWebViewClient(new WebViewClient());
			View.OnClickListener onClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn_back:
						mWebView.goBack();
						break;
					case R.id.btn_forward:
						mWebView.goForward();
						break;
					case R.id.btn_reload:
						mWebView.reload();
						break;
					case R.id.btn_close:
						closeWebView();
						break;
					}
				}
			};
			// One listener serves all four buttons and tells them apart by view id.
			for (int id : new int[] { R.id.btn_back, R.id.btn_forward, R.id.btn_reload, R.id.btn_close }) {
				mWebLayout.findViewById(id).setOnClickListener(onClick);
			}
			// Laid over the full screen on top of the GL view, which keeps running underneath.
			addContentView(mWebLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mWebView.loadUrl(url);
	}

	/**
	 * Removes the layout from its parent, destroys the WebView and nulls both fields, so back
	 * presses go to native code again and the next loadURLInWebView rebuilds the layout.
	 */
	private void closeWebView() {
		((ViewGroup) mWebLayout.getParent()).removeView(mWebLayout);
		mWebView.destroy();
		mWebLayout = null;
		mWebView = null;
	}

	@Override
	public void onBackPressed() {
		// Back goes to native code only when no web view is open. Otherwise it steps back through
		// the page history, and on the first page it closes the view.
		if (mWebLayout == null) {
			MainJniHelper.onBackPressed();
		} else if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			closeWebView();
		}
	}

	/****************************************************************
	 * 微信分享
	 ***************************************************************/
	public boolean supportWXShare() {
		return mWXApi.isWXAppInstalled();
	}

	public void shareMiniProgram() {
		WXMiniProgramObject miniProgram = new WXMiniProgramObject();
		// All three values come from manifest meta-data and are null when their entry is missing.
		miniProgram.userName = getMetaData("WX_MINI_PROGRAM_USER_NAME");
		miniProgram.path = getMetaData("WX_MINI_PROGRAM_PATH");
		miniProgram.webpageUrl = getMetaData("WX_MINI_PROGRAM_WEBPAGE_URL");
		WXMediaMessage message = new WXMediaMessage(miniProgram);
		message.title = getString(R.string.app_name);
		message.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
		// Mini-program shares always go to a chat session, never to the timeline.
		sendToWX(message, SendMessageToWX.Req.WXSceneSession);
	}

	/** Reads the current frame on the GL thread, then shares it from the UI thread. */
	public void shareScreenshotToWX(final boolean toTimeline) {
		// The size is read on the calling thread and captured for the GL runnable.
		final int width = mGLSurfaceView.getWidth();
		final int height = mGLSurfaceView.getHeight();
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Four bytes per RGBA pixel, so a 1080×1920 view needs 1080*1920*4 = 8,294,400
				// bytes. A direct buffer is used because glReadPixels writes through native
				// memory.
				ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
				GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
				Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frame.copyPixelsFromBuffer(pixels);
				// GL rows run from the bottom up.
				Matrix flip = new Matrix();
				flip.preScale(1f, -1f);
				// The unflipped frame only feeds this copy.
				final Bitmap screenshot = Bitmap.createBitmap(frame, 0, 0, width, height, flip, false);
				runOnUIThread(new Runnable() {
					@Override
					public void run() {
						WXMediaMessage message = new WXMediaMessage(new WXImageObject(screenshot));
						// Integer arithmetic: for a 1080×1920 frame the thumbnail is 150 by
						// 150*1920/1080 = 266 pixels.
						message.setThumbImage(Bitmap.createScaledBitmap(screenshot, THUMB_SIZE, THUMB_SIZE * height / width, true));
						sendToWX(message, toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
					}
				});
			}
		});
	}

	private void sendToWX(WXMediaMessage message, int scene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id of the request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		mWXApi.sendReq(req);
	}

	/** A setting from the manifest's meta-data. */
	private String getMetaData(String name) {
		try {
			// Only NameNotFoundException is caught. A name absent from the meta-data gives null
			// from getString.
			return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
