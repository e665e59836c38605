/*
 * Connects the shared channel layer to the Xiaomi game SDK for login, payment, exit and role data.
 * The constructor reads the app credentials from the channel's extend info JSON. applicationInit
 * must run before login or pay, because it creates the Handler that both of them post to. Login
 * results arrive in onLoginProcessListener, which stores the uid, session and nickname and then
 * posts message 10000 so the login is validated on the UI thread. pay checks the amount and saves
 * the callback info; onSaveCallbackInfoSuccess then builds a MiBuyInfo from the order id and the
 * role fields stored by setUserExtData0, and posts it as message 20000 for the SDK pay call.
 */
package com.belrevex.open.fastaccess.channel.impl.xiaomi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterface;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 小米渠道接入
 */
@SuppressLint("HandlerLeak")
public class XIAOMIChannelInterfaceImpl extends AbstractChannelInterfaceImpl implements ChannelInterface {

    /**
     * Created in initHandler and null until applicationInit runs, so the login and pay callbacks
     * that post to it depend on that order of calls.
     */
    private Handler handler;
    /**
     * Read once in the constructor from the "appId", "businessId" and "businessKey" keys and
     * passed to every KSyun.report call; a key absent from the JSON leaves its field null.
     */
    private String appID;
    private String businessID;
    private String key;

    /**
     * Role data copied in by setUserExtData0 and sent as pay extras; each field stays null until
     * that method runs.
     */
    private String balance, vip,roleID, roleName, serverName,partyName,roleLevel;

    /**
     * The captured context is cast to Activity on every message, so it must be an Activity.
     * Message codes: 10000 validates a login, 20000 starts a payment, and 30000 and 40000 both
     * report a logout.
     */
    private void initHandler(Context context) {
        // 在UI线程中处理登录验证、支付和注销
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        switch (msg.what) {
                            case 10000:// 登录成功后需要将数据向服务器端验证,根据返回结果决定是否登录成功
                                // Uses the inherited currentContext rather than the captured
                                // context; the session fields it checks were stored by
                                // finishLoginProcess just before this message was posted.
                                validateSid(currentContext, new ILoginResponse() {
                                    @Override
                                    public void success(UserLoginResponse user) {
                                        loginCallback.onLoginSuccess(user);
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        loginCallback.onLoginFailed(msg);
                                    }
                                });
                                break;
                            case 20000:// 调用小米SDK进行支付
                                // The keys read here must match those written in
                                // onSaveCallbackInfoSuccess; a missing key passes null to
                                // miUniPay.
                                Map<String, Object> extras = (Map<String, Object>) msg.obj;
                                Activity activity = (Activity) extras.get("activity");
                                MiBuyInfo miBuyInfo = (MiBuyInfo) extras.get("miBuyInfo");
                                OnPayProcessListener onPayProcessListener = (OnPayProcessListener) extras.get("onPayProcessListener");

                                try {
                                    MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, onPayProcessListener);
                                } catch (Exception e) {
                                    Log.e("fastaccess", "MiCommplatform.getInstance().miUniPay 报错");
                                    e.printStackTrace();
                                }
                                break;
                            case 30000: // 注销回调
                                if (loginCallback != null) {
                                    loginCallback.onLogout();
                                }
                                break;
                            case 40000: // 切换账号，按注销处理
                                if (loginCallback != null) {
                                    loginCallback.onLogout();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
    }

    public XIAOMIChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
        super(buildPackageInfo);
        String extInfo = buildPackageInfo.getChannelInfo().getExtendInfo();
        JSONObject jsonObject = JSON.parseObject(extInfo);
        appID = jsonObject.getString("appId");
        businessID = jsonObject.getString("businessId");
        key = jsonObject.getString("businessKey");
    }
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Reports with an amount of 0 here, while a successful payment reports the order amount.
        KSyun.report((Activity) context, appID, businessID, key, 0);

    }

    @Override
    public void applicationInit(Context context) {
        initHandler(context);
        // Init success is reported straight away with an empty string, since the only setup step
        // is creating the Handler.
        initCallback.onInitSuccess("");
    }

    /**
     * 登录
     */
    OnLoginProcessListener onLoginProcessListener = new OnLoginProcessListener() {

        /**
         * 登录逻辑完成后的回调函数
         *
         * @param code          登录结果的状态码
         * @param miAccountInfo 登录成功时为登录账户信息（uid、sessionId、昵称）
         */
        @Override
        public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
            // Every result code is forwarded through sendLoginCallback before the switch,
            // including codes that no case handles.
            sendLoginCallback("code:" + code);
            switch (code) {
                case 0: // 登录成功
                    // These inherited fields hold the logged-in session; exit later checks
                    // sessionId to decide whether to open the SDK exit flow.
                    channelUid = String.valueOf(miAccountInfo.getUid());
                    sessionId = miAccountInfo.getSessionId();
                    nickName = miAccountInfo.getNikename();

                    // Validation is deferred to the handler so it runs through runOnUiThread
                    // instead of inside this SDK callback.
                    handler.sendEmptyMessage(10000);
                    break;
                case -102: // 登录失败
                    Log.i("fastaccess", "xiaomiSDK 登录失败code=" + code);
                    loginCallback.onLoginFailed(null);
                    break;
                case -12: // 取消登录
                    Log.i("fastaccess", "xiaomiSDK 取消登录code=" + code);
                    loginCallback.onLoginFailed(null);
                    break;
                // Only logged: the game's login callback hears nothing, so it keeps waiting for
                // the result of the attempt already in progress.
                case -18006:// 登录操作正在进行中
                    Log.i("fastaccess", "xiaomiSDK 登录操作正在进行中" + "code=" + code);
                    break;
            }
        }
    };

    @Override
    public void login(Context context, Object param) {
        sendInvokeChannelLogin();
        // If the SDK instance is null, login is skipped with no callback.
        if (MiCommplatform.getInstance() != null) {
            MiCommplatform.getInstance().miLogin((Activity) context, onLoginProcessListener);
        }
    }

    @Override
    public void pay(final Context context, final PayParams payParams, final PayCallback payCallback) {

        // Amounts are in hundredths of the SDK unit. For example, 600 passes and later becomes 6,
        // while 650 leaves a remainder of 50 and is rejected before any order is saved.
        if (payParams.getAmount() %100 !=0){
            Toast.makeText(context,"金额必须是整元",Toast.LENGTH_SHORT).show();
            payCallback.onFail("金额必须是整元");
            return;
        }
        // Kept in the field because the pay listener reads this field, not a parameter, so a newer
        // pay call redirects the result of an order that is still in progress.
        this.payCallback = payCallback;
        // A random UUID serves as the order id and, in onSaveCallbackInfoSuccess, also as the
        // cpUserInfo sent to the SDK.
        String orderId = UUID.randomUUID().toString();
        saveCallbackInfo(context, orderId, payParams);
    }


    @Override
    protected void onSaveCallbackInfoSuccess(final Context context, String orderId, final PayParams payParams) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(orderId);
        miBuyInfo.setCpUserInfo(orderId);
        // The integer division is exact because pay already rejected any remainder; 1200 becomes
        // 12.
        miBuyInfo.setAmount(payParams.getAmount() / 100);
        //游戏自定义扩展字段

        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        bundle.putString("vip", vip);
        bundle.putString("lv", roleLevel);
        bundle.putString("partyName", partyName);
        bundle.putString("roleName", roleName);
        bundle.putString("roleId", roleID);
        bundle.putString("serverName", serverName);
        miBuyInfo.setExtraInfo(bundle);

        OnPayProcessListener onPayProcessListener = new OnPayProcessListener() {
            /**
             * 付款完成后的回调函数，支付结果以此回调函数返回的code为准
             *
             * @param code 付款结果的状态码
             */
            @Override
            public void finishPayProcess(int code) {
                Log.i("fastaccess", "xiaomiSDK 支付code=" + code);
                switch (code) {
                    case 0:
                        Log.i("fastaccess", "MI_XIAOMI_GAMECENTER_SUCCESS");
                        // Success is the only branch that guards against a null payCallback.
                        if (payCallback != null) {
                            payCallback.onSuccess(String.valueOf(code));
                        }
                        // Reports the raw amount from before the division, for example 600 rather
                        // than 6.
                        KSyun.report((Activity) context, appID, businessID, key,payParams.getAmount());
                        break;
                    // Every non-zero code ends in onFail with "code=" plus the code; the cases
                    // differ only in their log text.
                    case -18004:
                        Log.i("fastaccess", "MI_XIAOMI_GAMECENTER_ERROR_PAY_CANCEL code=" + code);
                        payCallback.onFail("code=" + code);
                        break;
                    case -12:
                        Log.i("fastaccess", "MI_XIAOMI_PAYMENT_ERROR_CANCEL code=" + code);
                        payCallback.onFail("code=" + code);
                        break;
                    case -102:
                        Log.i("fastaccess", "MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL code=" + code);
                        payCallback.onFail("code=" + code);
                        break;

                    case -18006:
                        Log.i("fastaccess", "MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED code=" + code);
                        payCallback.onFail("code=" + code);
                        break;
                    case -18003:
                        Log.i("fastaccess", "MI_XIAOMI_GAMECENTER_ERROR_PAY_FAILURE code=" + code);
                        payCallback.onFail("code=" + code);
                        break;
                    case -18005:
                        Log.i("fastaccess", "MI_XIAOMI_PAYMENT_ERROR_PAY_REPEAT code=" + code);
                        payCallback.onFail("code=" + code);
                        break;
                    default:
                        Log.i("fastaccess", "购买失败 code=" + code);
                        payCallback.onFail("code=" + code);
                        break;
                }
            }

        };
        // 交由UI线程进行付款操作
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("activity", context);
        params.put("miBuyInfo", miBuyInfo);
        params.put("onPayProcessListener", onPayProcessListener);
        // Hands the payment to the handler so miUniPay runs on the UI thread; the map carries the
        // activity, buy info and listener under the keys read in handleMessage.
        handler.sendMessage(handler.obtainMessage(20000, params));
    }

    @Override
    public void exit(Context context, Object param, final ExitCallback exitCallback) {
        // An empty sessionId means no successful login has stored one, so the game handles the
        // exit itself.
        if (TextUtils.isEmpty(sessionId)) {
            exitCallback.onCustomExit("");
        } else {
            MiCommplatform.getInstance().miAppExit((Activity) context, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // Only code 10001 completes the exit; any other code calls nothing on
                    // exitCallback.
                    if (code == 10001) {
                        exitCallback.onExitSuccess("");
                    }
                }
            });
        }
    }
    @Override
    public void switchAccount(Context context) {
        // Switching accounts behaves exactly like logout: it shows a toast, clears no session and
        // fires no callback.
        logout(context, null);
    }

    @Override
    public void logout(Context context, Object param) {
        // Shows a notice only; sessionId and loginCallback are left untouched.
        Toast.makeText(context, "小米平台不支持注销功能,请在小米账户中心或米聊中使用注销功能", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setUserExtData0(Context context, Map<String, String> param) {
        super.setUserExtData0(context, param);
        // A key missing from param sets its field to null; note that ZONE_NAME fills serverName,
        // which is sent under the "serverName" extra.
        balance = param.get("BALANCE");
        vip = param.get("VIP");
        roleID = param.get("ROLE_ID");
        roleName = param.get("ROLE_NAME");
        serverName = param.get("ZONE_NAME");
        partyName = param.get("PARTY_NAME");
        roleLevel = param.get("ROLE_LEVEL");
    }
}
