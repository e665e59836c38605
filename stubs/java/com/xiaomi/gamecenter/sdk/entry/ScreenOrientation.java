package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game-centre SDK's screen orientation. */
public enum ScreenOrientation {
    horizontal, vertical
}
