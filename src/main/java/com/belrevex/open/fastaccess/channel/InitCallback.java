/*
 * Receives the plug-in's report that initialization finished.
 */
package com.belrevex.open.fastaccess.channel;

public interface InitCallback {
    void onInitSuccess(String msg);
}
