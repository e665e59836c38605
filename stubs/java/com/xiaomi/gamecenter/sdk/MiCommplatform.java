package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-centre SDK (sign-in, billing and exit dialog), which can't be had
 * here. Init needs an app id. Login succeeds with a local account, a payment answers unpaid
 * (-18004) unless a test's own call set another code, and the exit dialog is confirmed (10001).
 * Every answer comes on the main thread, and each payment request is logged under the tag
 * "MiCommplatform".
 */
public class MiCommplatform {

    private static MiCommplatform sInstance;
    private static int sPayResult = -18004;

    private final MiAppInfo appInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        if (appInfo.getAppId() == null) {
            throw new IllegalArgumentException("no appId");
        }
        sInstance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    /** For tests only: the code that the following payments answer. */
    public static void setPayResult(int code) {
        sPayResult = code;
    }

    /**
     * No sign-in screen is shown, unlike the Xiaomi SDK; the uid stays fixed for one app id and
     * package name.
     */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        long uid = Math.abs((long) (appInfo.getAppId() + activity.getPackageName()).hashCode());
        final MiAccountInfo account = new MiAccountInfo(uid, UUID.randomUUID().toString(), "mi_" + uid);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(0, account);
            }
        });
    }

    /**
     * No payment screen is shown, unlike the Xiaomi SDK.
     */
    public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, final OnPayProcessListener listener) {
        Log.i("MiCommplatform", "miUniPay " + miBuyInfo);
        final int code = sPayResult;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    /**
     * No exit dialog is shown either, unlike the Xiaomi SDK.
     */
    public void miAppExit(Activity activity, final OnExitListner listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(10001);
            }
        });
    }
}
