/*
 * Stand-in for the game publisher's SDK (sign-in and billing), which no registry serves.
 */
package com.xiwanissue.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Signs in a guest once set up, never pays, and logs every call under the tag "XwSDK".
 */
public class XwSDK {

    private static final String TAG = "XwSDK";

    private static final String USER_ID = UUID.randomUUID().toString();

    private static boolean created;

    public static void onCreate(Activity activity) {
        created = true;
        Log.i(TAG, "onCreate " + activity);
    }

    public static void login(Activity activity, OnLoginListener listener) {
        Log.i(TAG, "login created=" + created);
        if (!created) {
            listener.onLoginFailed("SDK is not set up: onCreate has not run");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", USER_ID);
        bundle.putString("key_token", UUID.randomUUID().toString());
        bundle.putString("key_user_nickname", "Guest");
        bundle.putString("key_user_name", "guest-" + USER_ID);
        listener.onLoginSuccess(bundle);
    }

    public static void pay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        Log.i(TAG, "pay " + payInfo);
        listener.onPayFailed("billing is not available");
    }

    public static void onEnterGame(RoleInfo roleInfo) {
        Log.i(TAG, "onEnterGame " + roleInfo);
    }

    public static void onRoleInfoChange(RoleInfo roleInfo) {
        Log.i(TAG, "onRoleInfoChange " + roleInfo);
    }

    public static void exitSdk(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        Log.i(TAG, "exitSdk " + roleInfo);
        listener.onSdkExit();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onBackPressed(Activity activity) {
        Log.i(TAG, "onBackPressed");
    }

    /**
     * Ends the SDK's session: the next activity sets it up again.
     */
    public static void onDestroy(Activity activity) {
        created = false;
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }
}
