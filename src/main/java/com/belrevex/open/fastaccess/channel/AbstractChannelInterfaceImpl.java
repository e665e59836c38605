/*
 * Serves as the base of every channel plug-in. It stores the callbacks and context the host passes
 * in and the channel account fields (channelUid, sessionId, nickName) that subclasses fill after
 * their own login. It also talks to the fastaccess server: validateSid and saveCallbackInfo both
 * go through post, which sends the HTTP POST on a new thread and delivers the parsed answer on the
 * main looper. A payment therefore flows from the subclass calling saveCallbackInfo, to the server
 * saving the order, to onSaveCallbackInfoSuccess continuing the charge.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * What every channel plug-in shares: the callbacks the host hands in, the channel account, and
 * the calls to the fastaccess server (login verification and order saving). The server answers
 * JSON {"code": 0, "data": ...} on success, or a nonzero code with "msg".
 */
public abstract class AbstractChannelInterfaceImpl implements ChannelInterface {

    /**
     * serverUrl is read from this object on every post, so changing it later affects all following
     * requests.
     */
    protected final BuildPackageInfo buildPackageInfo;
    /**
     * Null until the host sets them; this class only stores them.
     */
    protected InitCallback initCallback;
    protected LoginCallback loginCallback;
    protected PayCallback payCallback;
    protected Context currentContext;
    /**
     * Sent as they stand at the time of each request, so subclasses must set them before calling
     * validateSid or saveCallbackInfo.
     */
    protected String channelUid;
    protected String sessionId;
    protected String nickName;

    /**
     * Every server answer is posted through this handler, so onAnswer always runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
        this.buildPackageInfo = buildPackageInfo;
    }

    @Override
    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCreate(Context context) {
        currentContext = context;
    }

    @Override
    public void setUserExtData(Context context, Map<String, String> param) {
        // The public entry point only forwards to an overridable hook, which by default just logs
        // the map.
        setUserExtData0(context, param);
    }

    protected void setUserExtData0(Context context, Map<String, String> param) {
        LogUtil.d("setUserExtData " + param);
    }

    /**
     * Hooks that only log by default. Subclasses may override them.
     */
    protected void sendInvokeChannelLogin() {
        LogUtil.d("channel login invoked");
    }

    protected void sendLoginCallback(String msg) {
        LogUtil.d("channel login callback " + msg);
    }

    /** Has the fastaccess server verify the channel session; the answer comes on the main thread. */
    protected void validateSid(Context context, final ILoginResponse response) {
        JSONObject body = new JSONObject();
        body.put("channelUid", channelUid);
        body.put("sessionId", sessionId);
        body.put("nickName", nickName);
        post("/user/verify", body, new ServerAnswer() {
            @Override
            public void onAnswer(JSONObject answer) {
                // fastjson's getIntValue reads a missing "code" as 0, so an answer without it
                // counts as success. The "data" object is mapped onto UserLoginResponse by field
                // name.
                if (answer.getIntValue("code") == 0) {
                    response.success(answer.getObject("data", UserLoginResponse.class));
                } else {
                    // The message may be null when the answer has no "msg". A failed connection
                    // arrives here as code -1.
                    response.fail(answer.getString("msg"));
                }
            }
        });
    }

    /** Saves the order on the fastaccess server; once saved, the payment goes on on the main thread. */
    protected void saveCallbackInfo(final Context context, final String orderId, final PayParams payParams) {
        JSONObject body = new JSONObject();
        body.put("orderId", orderId);
        // Sent in fen, as PayParams holds it, for example 600.
        body.put("amount", payParams.getAmount());
        body.put("channelUid", channelUid);
        post("/order/save", body, new ServerAnswer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer.getIntValue("code") == 0) {
                    onSaveCallbackInfoSuccess(context, orderId, payParams);
                } else {
                    // On failure the error is only logged. No host callback is called from here,
                    // so the pay flow simply stops.
                    LogUtil.e("order " + orderId + " not saved: " + answer.getString("msg"), null);
                }
            }
        });
    }

    /**
     * Called on the main thread, and only after the server answered with code 0.
     */
    protected abstract void onSaveCallbackInfoSuccess(Context context, String orderId, PayParams payParams);

    private interface ServerAnswer {
        void onAnswer(JSONObject answer);
    }

    /** Posts the body off the UI thread and hands the answer (or a failure as code -1) to the main thread. */
    private void post(final String path, final JSONObject body, final ServerAnswer serverAnswer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    // The path is appended to the base URL, so a serverUrl ending in "/" gives a
                    // double slash before the path.
                    HttpURLConnection connection = (HttpURLConnection) new URL(buildPackageInfo.getServerUrl() + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream os = connection.getOutputStream();
                    os.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                    os.close();
                    // Status 400 and above is read from the error stream, so a JSON error body
                    // from the server is still parsed.
                    InputStream is = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = is.read(buffer)) != -1) {
                        bytes.write(buffer, 0, count);
                    }
                    is.close();
                    answer = JSON.parseObject(bytes.toString("UTF-8"));
                } catch (Exception e) {
                    LogUtil.e("fastaccess server " + path + " failed", e);
                    // A thrown exception is turned into the server's error shape, code -1 with
                    // "msg", so callers handle a single path. String.valueOf gives "null" when the
                    // exception has no message.
                    answer = new JSONObject();
                    answer.put("code", -1);
                    answer.put("msg", String.valueOf(e.getMessage()));
                }
                // Copied into a final variable so the inner runnable can capture it.
                final JSONObject result = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        serverAnswer.onAnswer(result);
                    }
                });
            }
        }).start();
    }
}
