/*
 * Robolectric tests that launch GameMainActivity fresh for each test and drive it through the
 * static MainJniHelper calls that native game code makes. Each test then checks the Android side
 * effects: started intents, files under HLHelper's writable path, permission requests and web
 * views. Callbacks into native code show up as lines logged under the "engine" tag on another
 * thread, so tests wait for them with awaitEngine instead of asserting at once. Calls that native
 * code makes off the main thread go through fromNative, which runs the call on a new thread and
 * blocks until it ends.
 */
package com.belrevex.huoqubing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.belrevex.Waiting;
import com.belrevex.engine.HLHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

	/**
	 * Both fields are rebuilt by launch() before every test, so each test starts from a newly
	 * created activity.
	 */
	private GameMainActivity activity;
	private ShadowActivity shadowActivity;

	@Before
	public void launch() {
		// setup() takes the activity through create, start, resume and visible. So onCreate has
		// installed the GL view and registered the activity with HLHelper before any test body
		// runs.
		activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
		shadowActivity = shadowOf(activity);
	}

	static List<String> engineLog() {
		// Holds every message logged under "engine" so far, in log order; callers match whole
		// lines against it, so a prefix never counts as a hit.
		return ShadowLog.getLogsForTag("engine").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** Waits until the native stand-in has logged the line (native calls come on the GL thread). */
	static void awaitEngine(String line) {
		// Returns only once an exactly equal line has been logged, because List.contains compares
		// whole strings.
		Waiting.until(() -> engineLog().contains(line));
	}

	/** Calls as the native game does, from a thread of its own, and waits for the answer. */
	static <T> T fromNative(Callable<T> call) throws Exception {
		// get() is called only after isDone is true, so it never blocks; an exception thrown by
		// the call comes back wrapped in ExecutionException and fails the test.
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		Waiting.until(task::isDone);
		return task.get();
	}

	private String writable(String name) {
		// The writable path ends in a slash, as the first test checks, so plain concatenation
		// names a file directly inside the files directory.
		return HLHelper.getWritablePath() + name;
	}

	@Test
	public void startInitialisesTheSdkTheEngineHelperAndTheGlView() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(MiCommplatform.getInstance());
		assertTrue(shadowActivity.getContentView() instanceof GLSurfaceView);
		assertEquals(activity, GameMainActivity.getContext());
		assertEquals(activity, HLHelper.getsHLHelperListener());
		// The writable path is the activity's files directory plus "/", which writable() depends
		// on.
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/", HLHelper.getWritablePath());
	}

	@Test
	public void copiesTheBundledDatabaseIntoTheWritablePath() throws Exception {
		assertEquals("0.8.28", MainJniHelper.getDBVersion());
		MainJniHelper.copyDBFile("game.db");
		byte[] copy = Files.readAllBytes(Paths.get(writable("game.db")));
		// The copy is compared with the asset in the source tree, so it must be byte-for-byte
		// identical, not merely present.
		assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("src/main/assets/game.db")), copy));
	}

	@Test
	public void reportsTheDevice() {
		// ShadowBuild changes Build.MODEL for this test only, which shows getDiviceName reads the
		// model and not a fixed value.
		ShadowBuild.setModel("Mi 9");
		assertEquals("Mi 9", MainJniHelper.getDiviceName());
		assertEquals(Build.VERSION.RELEASE, MainJniHelper.getDiviceVersion());
	}

	@Test
	public void readsTheClipboardAndKeepsTheLastTextWhenItIsEmpty() throws Exception {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("code", "ROOM 42"));
		// Both reads are made from a separate thread, as native code makes them.
		assertEquals("ROOM 42", fromNative(MainJniHelper::getClipboardText));
		clipboard.clearPrimaryClip();
		// After the clip is cleared the helper still answers the previous text, so an empty
		// clipboard never replaces what native code last got.
		assertEquals("ROOM 42", fromNative(MainJniHelper::getClipboardText));
	}

	@Test
	public void picksFromTheGalleryWithAndWithoutCropping() throws Exception {
		Uri image = Uri.parse("content://media/external/images/media/7");
		// Lets the content resolver serve the four bytes "jpeg" for this URI, which are expected
		// back verbatim in picked.jpg.
		shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream("jpeg".getBytes()));
		fromNative(() -> MainJniHelper.pickImageFromLibrary(false));
		// The pick intent may be started only after the off-thread call returns, so the test polls
		// for it.
		Waiting.until(() -> shadowActivity.peekNextStartedActivityForResult() != null);
		Intent pick = shadowActivity.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// A RESULT_OK carrying the image URI is expected to make the activity copy the image to
		// picked.jpg and report that path to native code.
		shadowActivity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		awaitEngine("imagePickerDidFinishPickingNative(" + writable("picked.jpg") + ")");
		assertEquals("jpeg", new String(Files.readAllBytes(Paths.get(writable("picked.jpg")))));

		// With cropping, the gallery result is not reported to native code; it leads to a crop
		// request whose output file is crop.jpg.
		fromNative(() -> MainJniHelper.pickImageFromLibrary(true));
		Waiting.until(() -> shadowActivity.peekNextStartedActivityForResult() != null);
		shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
		// No wait here: the crop request is started while the gallery result is being handled.
		Intent crop = shadowActivity.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(image, crop.getData());
		assertEquals(Uri.fromFile(new File(writable("crop.jpg"))), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The crop result intent is empty; the path that native code gets is the EXTRA_OUTPUT file
		// named in the crop request.
		shadowActivity.receiveResult(crop, Activity.RESULT_OK, new Intent());
		awaitEngine("imagePickerDidFinishPickingNative(" + writable("crop.jpg") + ")");
	}

	@Test
	public void cancelledCropReachesNativeAsCancel() throws Exception {
		// Called on the test thread, which is Robolectric's main thread, so the gallery intent is
		// started at once and needs no polling.
		activity.pickImageFromLibrary(true);
		shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// A cancelled crop with null data must end in the cancel callback only, with no finish
		// callback for either path.
		shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		awaitEngine("imagePickerDidCancelNative()");
		assertFalse(engineLog().stream().anyMatch(line -> line.startsWith("imagePickerDidFinishPicking")));
	}

	/** The device's media provider, to which the platform hands a pre-R app's file URI (after creating the file). */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void takesAPhotoIntoTheWritablePath() throws Exception {
		// Registers MediaProvider under MediaStore.AUTHORITY, so media-store calls made while the
		// photo is requested are answered by it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ResolveInfo camera = new ResolveInfo();
		// A camera component is registered to resolve ACTION_IMAGE_CAPTURE; without one the
		// activity reports the camera unusable, as the next test shows.
		camera.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.example.camera", "com.example.camera.Capture"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		fromNative(() -> MainJniHelper.pickImageFromCamera(false));
		Waiting.until(() -> shadowActivity.peekNextStartedActivityForResult() != null);
		Intent capture = shadowActivity.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// photo.jpg must already exist when the capture intent is started, before any result comes
		// back.
		assertTrue(new File(writable("photo.jpg")).exists());
		// The camera result carries no data; the path reported is the file the activity created
		// beforehand.
		shadowActivity.receiveResult(capture, Activity.RESULT_OK, null);
		awaitEngine("imagePickerDidFinishPickingNative(" + writable("photo.jpg") + ")");
	}

	@Test
	public void withoutACameraAppTheCameraIsUnusable() throws Exception {
		// No activity resolves the capture intent here, so nothing is started and native code gets
		// cameraUnusableNative instead.
		fromNative(() -> MainJniHelper.pickImageFromCamera(true));
		awaitEngine("cameraUnusableNative()");
		assertNull(shadowActivity.getNextStartedActivityForResult());
	}

	@Test
	public void locatesAndSendsTheAddressToNative() throws Exception {
		// The grant, the enabled network provider and the preset geocoder answer are all arranged
		// before the request, because without the permission the request fails at once (next
		// test).
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "北京市海淀区清河中街68号");
		// The activity's own Geocoder is read from its mGeocoder field by reflection, so its
		// shadow can be given the address to return.
		shadowOf((Geocoder) ReflectionHelpers.getField(activity, "mGeocoder")).setFromLocation(Arrays.asList(address));
		MainJniHelper.requestLocation();
		// Runs whatever the request posted to the main thread before the fix is simulated, so the
		// fix can't arrive before the activity is listening.
		ShadowLooper.idleMainLooper();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(40.03);
		fix.setLongitude(116.33);
		shadowOf(locationManager).simulateLocation(fix);
		// Native code gets the geocoded address line, not the coordinates.
		awaitEngine("onLocationUpdateNative(北京市海淀区清河中街68号)");
	}

	@Test
	public void locationFailsWithoutPermissionAndAsksForIt() throws Exception {
		MainJniHelper.requestLocation();
		awaitEngine("onLocationFailNative()");
		// Besides the failure callback, the activity requests ACCESS_FINE_LOCATION, so a later
		// request can succeed.
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowActivity.getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void backKeyReachesNative() {
		activity.onBackPressed();
		// With no web view open, the back key goes straight to native code.
		awaitEngine("onBackPressedNative()");
	}

	@Test
	public void webPageOpensGoesBackAndCloses() throws Exception {
		MainJniHelper.openURLInWebView("https://localhost/notice");
		// The web view is created by work posted to the main thread, so the looper is idled before
		// the view is looked up.
		ShadowLooper.idleMainLooper();
		WebView webView = activity.findViewById(R.id.webview);
		assertEquals("https://localhost/notice", shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).setCanGoBack(true);
		// While the page has history, both the on-screen back button and the system back key go
		// back one page instead of closing.
		activity.findViewById(R.id.btn_back).performClick();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		activity.onBackPressed();
		assertEquals(2, shadowOf(webView).getGoBackInvocations());
		shadowOf(webView).setCanGoBack(false);
		// With no history left, back removes the web view, and the key press is not passed to
		// native code.
		activity.onBackPressed();
		assertNull(activity.findViewById(R.id.webview));
		assertFalse(engineLog().contains("onBackPressedNative()"));

		MainJniHelper.openURLInWebView("https://localhost/help");
		ShadowLooper.idleMainLooper();
		// The close button removes the web view whatever its history.
		activity.findViewById(R.id.btn_close).performClick();
		assertNull(activity.findViewById(R.id.webview));
	}

	@Test
	public void micPermissionFollowsTheGrantAndAsksUntilGranted() {
		// Without the grant the helper answers false and also requests RECORD_AUDIO.
		assertFalse(MainJniHelper.checkMicPermission());
		ShadowActivity.PermissionsRequest firstRequest = shadowActivity.getLastRequestedPermission();
		assertEquals(Manifest.permission.RECORD_AUDIO, firstRequest.requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		assertTrue(MainJniHelper.checkMicPermission());
		// Once granted, the helper answers true and makes no new request; the last request is
		// still the first one.
		assertSame(firstRequest, shadowActivity.getLastRequestedPermission());

		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
		// With the rationale flag set, the helper answers false and requests RECORD_AUDIO again,
		// although the permission was granted earlier.
		assertFalse(MainJniHelper.checkMicPermission());
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowActivity.getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void sharesToWeChatOnceItIsInstalled() throws Exception {
		// Share support depends only on the "com.tencent.mm" package being installed.
		assertFalse(MainJniHelper.supportWXShare());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
		assertTrue(MainJniHelper.supportWXShare());

		MainJniHelper.shareMiniProgram();
		// The share intent is started from the application context, not the activity, so the
		// application's shadow is polled.
		Waiting.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Req(Bundle) rebuilds the request from the started intent's extras, so the test can read
		// what was sent.
		SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras());
		// A mini-program share goes to a chat session, titled with the app name and carrying a
		// thumbnail.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(activity.getString(R.string.app_name), req.message.title);
		assertNotNull(req.message.thumbData);

		MainJniHelper.shareScreenshotToWX(true);
		Waiting.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		req = new SendMessageToWX.Req(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras());
		// Passing true sends the screenshot to the timeline as an image object.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertTrue(req.message.mediaObject instanceof WXImageObject);
	}
}
