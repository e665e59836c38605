/*
 * Lists the calls a host makes on a plug-in. ChannelStart drives them in this order: the two
 * callback setters, onCreate, applicationInit, login, pay, exit. Every method returns void, so
 * results come back through callback objects.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;

import java.util.Map;

/**
 * What the fastaccess host calls on a channel plug-in.
 */
public interface ChannelInterface {

    void setInitCallback(InitCallback initCallback);

    void setLoginCallback(LoginCallback loginCallback);

    void onCreate(Context context);

    void applicationInit(Context context);

    void login(Context context, Object param);

    void pay(Context context, PayParams payParams, PayCallback payCallback);

    void exit(Context context, Object param, ExitCallback exitCallback);

    void switchAccount(Context context);

    void logout(Context context, Object param);

    void setUserExtData(Context context, Map<String, String> param);
}
