/*
 * Bridges a host game to the XwSDK through static calls, sharing mContext, mGameListener and the
 * last role sent to the SDK (saveInfo) across all methods. init must run first: it stores the
 * context and listener, then checks the phone-state permission and initialises the SDK either at
 * once or after the permission dialog and its result. Login results are turned into a
 * GameSendParams JSON and passed back through the listener. Role, payment and exit requests read a
 * JSONObject through GameParams and map its fields onto SDK info objects. The lifecycle methods
 * forward each Activity event to the matching XwSDK call.
 */
package com.zj.xiwan;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.xiwanissue.sdk.api.OnExitListener;
import com.xiwanissue.sdk.api.OnLoginListener;
import com.xiwanissue.sdk.api.OnPayListener;
import com.xiwanissue.sdk.api.PayInfo;
import com.xiwanissue.sdk.api.RoleInfo;
import com.xiwanissue.sdk.api.XwSDK;
import com.zj.tools.Game.GameListener;
import com.zj.tools.Game.GameParams;
import com.zj.tools.Game.GameSDKBase;
import com.zj.tools.Game.GameSendParams;
import com.zj.tools.Game.LogUtils;

import org.json.JSONObject;

/**
 * 游戏SDK工具类
 */

public class GameSDKUtils extends GameSDKBase {

    protected static String TAG = "GameSDKUtils";

    /**
     * Context and listener are stored before initSDK because the permission dialog, initGameSDK
     * and later callbacks all read these shared fields.
     */
    public static void init(Context context, GameListener gameListener) {
        GameSDKUtils.mContext = context;
        GameSDKUtils.mGameListener = gameListener;
        initSDK();
    }

    public static void attachBaseContext(Context context) {
    }

    /**
     * SDK start-up is never done directly here; it always goes through the permission check, which
     * decides when initGameSDK runs.
     */
    public static void initSDK() {
        showDialogTipUserRequestPermission(getActivity());
    }

    /**
     * mContext is cast to Activity, so init must have been given an Activity or this throws
     * ClassCastException.
     */
    private static void initGameSDK() {
        XwSDK.onCreate((Activity) mContext);
    }

    /**
     * The JSON argument is not read; the SDK shows its own login flow and reports back through the
     * listener.
     */
    public static void login(JSONObject object) {
        XwSDK.login(getActivity(), new OnLoginListener() {
            /**
             * 登录成功,回调相应的参数
             */
            @Override
            public void onLoginSuccess(Bundle bundle) {
                // Values are read from the SDK's result Bundle by these key names; a missing key
                // gives null, which is copied into the params as is.
                String uid = bundle.getString("key_user_id");
                String token = bundle.getString("key_token");
                GameSendParams gameSendParams = new GameSendParams();
                gameSendParams.setUid(uid);
                gameSendParams.setToken(token);
                gameSendParams.setUser_nick_name(bundle.getString("key_user_nickname"));
                gameSendParams.setUser_name(bundle.getString("key_user_name"));
                // The JSON built here reaches the web page through MainActivity's onReceiveLogin,
                // which posts it to the UI thread.
                mGameListener.onReceiveLogin(true, gameSendParams.getJson());
                LogUtils.e("登录成功. userid=" + uid);
            }

            /**
             * 登录失败
             * @param errorMsg 错误信息
             */
            @Override
            public void onLoginFailed(String errorMsg) {
                // A failed login is only logged; the listener is not called, so the page receives
                // no login reply in this case.
                Log.d(TAG, "登录失败. errorMsg=" + errorMsg);
            }
        });
    }

    public static void logout(JSONObject object) {
    }

    /**
     * Entering the game, creating a role and updating a role all share sendRole and differ only in
     * the ROLE_TYPE passed.
     */
    public static void enterGame(JSONObject object) {
        sendRole(object, GameSDKBase.ROLE_TYPE.ENTER_GAME);
    }

    public static void nameVerify() {

    }

    public static void onConfigurationChanged(Configuration configuration) {

    }


    public static void roleCreate(JSONObject object) {
        sendRole(object, GameSDKBase.ROLE_TYPE.CREATE);
    }

    public static void roleUpdate(JSONObject object) {
        sendRole(object, GameSDKBase.ROLE_TYPE.UPDATE);
    }

    /**
     * Last role built by sendRole, kept so exit can hand it to exitSdk; it stays null until the
     * first role call.
     */
    private static RoleInfo saveInfo;

    /**
     * Builds the RoleInfo from the game's JSON for every role type, stores it, and only then picks
     * which SDK call to make.
     */
    private static void sendRole(JSONObject object, ROLE_TYPE role) {
        Log.e(TAG, "222" + object.toString());
        GameParams params = new GameParams(object);
        RoleInfo info = new RoleInfo();
        info.setRoleId(params.getRoleRoleId());
        info.setRoleName(params.getRoleRoleName());
        info.setRoleLevel(params.getRole_level());
        info.setServerId(params.getServer_id());
        info.setServerName(params.getServer_name());
        Log.e(TAG, "111" + info.toString());
        // Stored before the switch, so even a CREATE, which makes no SDK call, replaces the role
        // that a later exit will send.
        saveInfo = info;
        switch (role) {
            case CREATE:
                break;
            case UPDATE:
                //提交角色升级时调用：
                XwSDK.onRoleInfoChange(info);
                break;
            case ENTER_GAME:
                //进入游戏时调用：
                XwSDK.onEnterGame(info);
                break;
            // Exiting goes through the SDK's own exit flow, and the Activity is finished only in
            // its onSdkExit callback.
            case EXIT_GAME:
                //游戏退出或者切换角色时调用：
                XwSDK.exitSdk(getActivity(), info, new OnExitListener() {
                    @Override
                    public void onSdkExit() {
                        getActivity().finish();
                    }
                });
                break;
        }
    }


    /**
     * Maps the game's order JSON field by field onto a PayInfo and starts the SDK payment; results
     * are only logged, and the listener is not called.
     */
    public static void toPay(JSONObject jsonObject) {
        GameParams gameParams = new GameParams(jsonObject);
        PayInfo payInfo = new PayInfo();
        // The money string is parsed as a double and cast to int, dropping any fraction: "6.99"
        // becomes 6. Text that is not a number throws NumberFormatException before the SDK is
        // called.
        payInfo.setPrice((int) Double.parseDouble(gameParams.getMoney()));
        payInfo.setOrderId(gameParams.getOrder());
        payInfo.setServerId(gameParams.getServer_id());
        payInfo.setServerName(gameParams.getServer_name());
        payInfo.setRoleId(gameParams.getRoleRoleId());
        payInfo.setRoleName(gameParams.getRoleRoleName());
        payInfo.setRoleLevel(gameParams.getRole_level());
        payInfo.setExt(gameParams.getExt1());
        XwSDK.pay(getActivity(), payInfo, new OnPayListener() {
            /**
             * 支付成功
             */
            @Override
            public void onPaySuccess(Bundle bundle) {
            }

            /**
             * 支付失败
             * @param errorMsg 错误信息
             */
            @Override
            public void onPayFailed(String errorMsg) {
                Log.d(TAG, "支付失败，errorMsg=" + errorMsg);
            }

            /**
             * 取消支付
             */
            @Override
            public void onPayCancel() {
                Log.d(TAG, "支付取消");
            }
        });
    }


    public static void onTerminate() {
    }


    /**
     * The argument is ignored; the stored saveInfo is sent instead, so the role reported is the
     * one from the most recent sendRole.
     */
    public static void exit(JSONObject object) {
        XwSDK.exitSdk(getActivity(), saveInfo, new OnExitListener() {
            @Override
            public void onSdkExit() {
                getActivity().finish();
            }
        });
    }

    public static void exitGame() {
        exit(null);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        XwSDK.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        XwSDK.onBackPressed(getActivity());
    }

    public static void onDestroy() {
        XwSDK.onDestroy(getActivity());
    }

    /**
     * Only the first back-key press, with repeat count 0, starts the exit flow and is consumed;
     * held-down repeats and other keys return the value the caller passes in.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, boolean value) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit(null);
            return true;
        } else {
            return value;
        }

    }

    public static void onNewIntent(Intent intent) {
        XwSDK.onNewIntent(getActivity(), intent);
    }

    public static void onPause() {
        XwSDK.onPause(getActivity());
    }

    /**
     * Request code 8888 is the one used in the permission dialog; the SDK is initialised whether
     * or not the permission was granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 8888:
                // 进行游戏SDK初始化
                initGameSDK();
                break;
        }
    }

    public static void onRestart() {
        XwSDK.onRestart(getActivity());
    }

    public static void onResume() {
        XwSDK.onResume(getActivity());
    }

    public static void onStart() {
        XwSDK.onStart(getActivity());
    }

    public static void onStop() {
        XwSDK.onStop(getActivity());
    }

    /**
     * 显示一个对话框,提醒用户请求读取设备识别码权限
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void showDialogTipUserRequestPermission(final Context context) {
        // Runtime permission requests exist only from API 23 (M) on; below that, the SDK is
        // initialised at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以上再进行申请权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The dialog asks for the device-code permission; each of its two buttons leads to
                // initGameSDK, either directly or through the permission result.
                new MaterialDialog.Builder(getActivity())
                        .title("提示")
                        .content("游戏需要获取您的设备码权限")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The SDK is not started here; it starts once the system result
                                // comes back through onRequestPermissionsResult with this request
                                // code.
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 8888);
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Refusing the dialog still initialises the SDK, only without the
                                // permission.
                                initGameSDK();
                            }
                        })
                        .show();

            } else {
                // The permission is already held, so the SDK is initialised with no prompt.
                initGameSDK();
            }
        } else {
            initGameSDK();
        }

    }
}
