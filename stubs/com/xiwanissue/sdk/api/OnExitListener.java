/*
 * Stand-in for the game publisher's SDK (sign-in and billing), which no registry serves.
 */
package com.xiwanissue.sdk.api;

public interface OnExitListener {

    void onSdkExit();
}
