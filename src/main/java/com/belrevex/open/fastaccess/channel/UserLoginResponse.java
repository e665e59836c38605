/*
 * Bean that fastjson fills from the "data" object of a successful verify answer, matching the keys
 * userId, channelUid, nickName and token to the setters. A key missing from the answer leaves its
 * field null, and ChannelStart prints such fields as "null".
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The user that the fastaccess server returns once it has verified a channel login.
 */
public class UserLoginResponse {
    private String userId;
    private String channelUid;
    private String nickName;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
