/*
 * Hosts the game's web page and connects it to the SDK through GameSDKUtils. In initData it builds
 * the page address and registers a GameListener whose callbacks send results back to JavaScript on
 * the UI thread. jsToApp takes each request type coming from the page and sends it to the matching
 * GameSDKUtils call. Each Activity lifecycle, key, intent and permission event is forwarded to
 * GameSDKUtils so the SDK sees the same events as the Activity.
 */
package com.zj.xiwan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.zj.tools.Game.GameListener;
import com.zj.tools.Game.GameUtils;
import com.zj.tools.web.WebViewActivity;

import org.json.JSONObject;

public class MainActivity extends WebViewActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is attached first, so GameSDKUtils gets a fully set-up Activity.
        super.attachBaseContext(newBase);
        GameSDKUtils.attachBaseContext(this);
    }

    @Override
    protected void initData() {
        // 初始化数据
        url = "https://sdk.portal.example/xiwanwd/init/game/" + GameUtils.getAppAbbName(this);
        // GameSDKUtils.init receives this Activity as its context, which its SDK start-up needs,
        // since it casts the context to Activity.
        GameSDKUtils.init(this, new GameListener() {
            @Override
            public void onReceiveLogin(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.LOGIN, isSuccess, object.toString());
            }

            @Override
            public void onReceiveLogout(boolean isSuccess, JSONObject object) {
                // Logout is handled natively by Logout() rather than being reported to the page.
                Logout();
            }

            @Override
            public void onReceiveExit(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.EXIT, isSuccess, object.toString());
            }

            @Override
            public void onReceivePay(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.PAY, isSuccess, object.toString());
            }

            // Left empty, so entering the game sends no reply to the page.
            @Override
            public void onEnterGame(boolean isSuccess, JSONObject object) {
            }

            @Override
            public void onReceiveRoleCreate(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.CREATEROLE, isSuccess, object.toString());
            }

            @Override
            public void onReceiveRoleUpdate(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.ROLEUPGRADE, isSuccess, object.toString());
            }

            @Override
            public void onReceiverInit(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.INIT, isSuccess, object.toString());
            }

            @Override
            public void onNameVerify(boolean isSuccess, JSONObject object) {
                appToJsFun(CALLTYPE.INDULGE, isSuccess, object.toString());
            }
        });
    }

    /**
     * Posts appToJs to the UI thread, so the page is called from there whatever thread an SDK
     * callback arrives on.
     */
    private void appToJsFun(final CALLTYPE callType, final boolean isSuccess, final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appToJs(callType, isSuccess, data);
            }
        });
    }

    /*************js 调用 java ************/

    @Override
    protected void jsToApp(RECEIVETYPE type, JSONObject object) {
        switch (type) {
            case INIT:
                // INIT is answered at once with success and empty data, without waiting for the
                // SDK to finish its own start-up.
                appToJsFun(CALLTYPE.INIT, true, "");
                break;
            case LOGIN:
                GameSDKUtils.login(object);
                break;
            case LOGOUT:
                // The request JSON is not passed on for logout; null is sent instead.
                GameSDKUtils.logout(null);
                break;
            case PAY:
                GameSDKUtils.toPay(object);
                break;
            case ENTERGAME:
                GameSDKUtils.enterGame(object);
                break;
            case CREATEROLE:
                GameSDKUtils.roleCreate(object);
                break;
            case ROLEUPGRADE:
                GameSDKUtils.roleUpdate(object);
                break;
            case INDULGE:
                GameSDKUtils.nameVerify();
                break;
            case EXIT:
                // Exit is handled by the SDK's exit flow, which finishes the Activity from its
                // callback.
                GameSDKUtils.exit(object);
                break;
        }
    }


    /**
     * Left empty; exits are handled through GameSDKUtils.exit rather than this override.
     */
    @Override
    public void exit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDKUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so only the SDK's back handling runs.
        GameSDKUtils.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSDKUtils.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDKUtils.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is evaluated first, for every key, and its result is returned unless
        // GameSDKUtils takes the back key for exit.
        return GameSDKUtils.onKeyDown(keyCode, event, super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDKUtils.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDKUtils.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called; the result is passed only to GameSDKUtils, which starts the SDK for
        // request code 8888.
        GameSDKUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDKUtils.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDKUtils.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDKUtils.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDKUtils.onStop();
    }
}
