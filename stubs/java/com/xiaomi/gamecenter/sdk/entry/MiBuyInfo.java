package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/** Stand-in for the Xiaomi game-centre SDK's payment order. */
public class MiBuyInfo {
    private String cpOrderId;
    private String cpUserInfo;
    private int amount;
    private Bundle extraInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        StringBuilder extras = new StringBuilder();
        for (String key : extraInfo.keySet()) {
            extras.append(' ').append(key).append('=').append(extraInfo.getString(key));
        }
        return "order=" + cpOrderId + " user=" + cpUserInfo + " amount=" + amount + " extras:" + extras;
    }
}
