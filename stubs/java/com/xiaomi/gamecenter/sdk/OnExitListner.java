package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-centre SDK's exit-dialog listener. */
public interface OnExitListner {
    void onExit(int code);
}
