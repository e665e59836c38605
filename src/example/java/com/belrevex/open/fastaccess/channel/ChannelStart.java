/*
 * Plays the fastaccess host against a local FastaccessServer. It reads the channel config from
 * assets, points its serverUrl at that server and builds an XIAOMIChannelInterfaceImpl from it. It
 * then drives the plug-in one step at a time: callbacks, onCreate, applicationInit, login, pay and
 * exit. Each callback appends a line to results, and the test moves to the next step only when the
 * count of lines shows the previous answer has arrived.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.belrevex.Waiting;
import com.belrevex.open.fastaccess.channel.impl.xiaomi.XIAOMIChannelInterfaceImpl;
import com.belrevex.open.fastaccess.server.FastaccessServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the fastaccess host's part: starts the server stand-in, creates the Xiaomi plug-in from
 * assets/channel_config.json and calls it through set-up, login, pay and exit, printing each result.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelStart {

    /**
     * Both the record of every callback line and the counter that each Waiting.until checks.
     */
    private final List<String> results = new ArrayList<>();

    private void print(String result) {
        System.out.println(result);
        results.add(result);
    }

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, including LogUtil's lines, to the console.
        ShadowLog.stream = System.out;
        FastaccessServer server = new FastaccessServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputStream is = activity.getAssets().open("channel_config.json");
        BuildPackageInfo info = JSON.parseObject(new String(is.readAllBytes(), StandardCharsets.UTF_8), BuildPackageInfo.class);
        is.close();
        // Replaces the server URL from the asset with the local server's, so every post the
        // plug-in makes reaches this test's server.
        info.setServerUrl(server.getUrl());

        XIAOMIChannelInterfaceImpl channel = new XIAOMIChannelInterfaceImpl(info);
        channel.setInitCallback(msg -> print("onInitSuccess(" + msg + ")"));
        channel.setLoginCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess(UserLoginResponse user) {
                print("onLoginSuccess(userId=" + user.getUserId() + ", nickName=" + user.getNickName() + ", token=" + user.getToken() + ")");
            }

            @Override
            public void onLoginFailed(String msg) {
                print("onLoginFailed(" + msg + ")");
            }

            @Override
            public void onLogout() {
                print("onLogout()");
            }
        });
        channel.onCreate(activity);
        channel.applicationInit(activity);
        channel.login(activity, null);
        // Two lines are expected here, one from init and one from the login outcome. Answers
        // posted to the main looper only run because Waiting idles it.
        Waiting.until(() -> results.size() == 2);

        PayParams payParams = new PayParams();
        // In fen, so 600 asks for 6.00 yuan.
        payParams.setAmount(600);
        channel.pay(activity, payParams, new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                print("pay onSuccess(" + msg + ")");
            }

            @Override
            public void onFail(String msg) {
                print("pay onFail(" + msg + ")");
            }
        });
        // The pay outcome is the third line.
        Waiting.until(() -> results.size() == 3);

        channel.exit(activity, null, new ExitCallback() {
            @Override
            public void onExitSuccess(String msg) {
                print("onExitSuccess(" + msg + ")");
            }

            @Override
            public void onCustomExit(String msg) {
                print("onCustomExit(" + msg + ")");
            }
        });
        Waiting.until(() -> results.size() == 4);
        // Stopped only after the fourth, exit, line, so no request is still in flight.
        server.stop();
    }
}
