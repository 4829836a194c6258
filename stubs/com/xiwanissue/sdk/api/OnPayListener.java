/*
 * Stand-in for the game publisher's SDK (sign-in and billing), which no registry serves.
 */
package com.xiwanissue.sdk.api;

import android.os.Bundle;

public interface OnPayListener {

    void onPaySuccess(Bundle bundle);

    void onPayFailed(String errorMsg);

    void onPayCancel();
}
