/*
 * Logs one line per report; the key argument is never used.
 */
package com.belrevex.open.fastaccess.channel.impl.xiaomi;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Kingsoft Cloud ad-conversion report, an outside service: each report is only
 * logged under the tag "KSyun". An amount of 0 is the activation report.
 */
public class KSyun {

    public static void report(Activity activity, String appId, String businessId, String key, int amount) {
        Log.i("KSyun", "report app=" + appId + " business=" + businessId + " package=" + activity.getPackageName() + " amount=" + amount);
    }
}
