/*
 * One shared instance; an exception while computing the MAC also gives an empty buffer.
 */
package com.tencent.av.sig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the voice-chat SDK's room authentication: the buffer is an HMAC-SHA256 of the app,
 * room and user ids keyed by the app's key. Without a key it is empty, which the room refuses.
 */
public class AuthBuffer {

    private static final AuthBuffer sInstance = new AuthBuffer();

    public static AuthBuffer getInstance() {
        return sInstance;
    }

    public byte[] genAuthBuffer(int appId, String roomId, String openId, String key) {
        if (key == null || key.isEmpty()) {
            return new byte[0];
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal((appId + ":" + roomId + ":" + openId).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
