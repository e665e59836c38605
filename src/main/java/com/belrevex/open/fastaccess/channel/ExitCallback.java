/*
 * Reports to the host how an exit request ended.
 */
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
    void onExitSuccess(String msg);

    /** The channel has no exit dialog of its own: the game shows its own. */
    void onCustomExit(String msg);
}
