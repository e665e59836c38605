/*
 * Receives the outcome of validateSid: the verified user, or the server's message.
 */
package com.belrevex.open.fastaccess.channel.callback;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

public interface ILoginResponse {
    void success(UserLoginResponse user);

    void fail(String msg);
}
