/*
 * Reads the channel config from the app's assets and uses it to start the Xiaomi game SDK when the
 * application is created. attachBaseContext installs MultiDex before onCreate calls init. init
 * falls back to a built-in default config if the asset can't be read. It then takes appId, appKey
 * and orientation from the channel's nested extend info.
 */
package com.belrevex.open.fastaccess.channel.impl.xiaomi;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.common.Constants;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GameCustomApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // before init uses the SDK classes.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }
    public static void init(Context context) {
        String jsonStr ;
        try{
            InputStream is = context.getAssets().open("channel_config.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String temp = null;
            // readLine drops line breaks, so the lines are joined with no separator.
            while ((temp = bufferedReader.readLine()) != null)
                sb.append(temp);
            jsonStr = sb.toString();
            is.close();
            bufferedReader.close();
        }catch (Exception e){
            // Any failure to open or read the asset, including a missing file, uses the built-in
            // default JSON instead.
            jsonStr = Constants.defaultJsonConfig;
        }
        try {
            BuildPackageInfo buildPackageInfo  = JSON.parseObject(jsonStr, BuildPackageInfo.class);
            // The extend info is a JSON string inside the config, so it is parsed a second time;
            // any failure here is only logged, leaving the SDK uninitialized.
            JSONObject xiaomiChannelInfoJson = JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo());
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(xiaomiChannelInfoJson.getString("appId"));//填写应用id
            appInfo.setAppKey(xiaomiChannelInfoJson.getString("appKey"));
            // A missing "landscape" key reads as false, so the screen is vertical.
            appInfo.setOrientation(xiaomiChannelInfoJson.getBooleanValue("landscape") ? ScreenOrientation.horizontal : ScreenOrientation.vertical);
            MiCommplatform.Init(context, appInfo);
            LogUtil.d("xiaomiSDK 初始化");
        }catch (Exception e){
            LogUtil.e("xiaomiSDK 初始化异常",e);
        }
    }
}
