/*
 * Receives login outcomes, plus a notice when the user logs out.
 */
package com.belrevex.open.fastaccess.channel;

public interface LoginCallback {
    void onLoginSuccess(UserLoginResponse user);

    void onLoginFailed(String msg);

    void onLogout();
}
