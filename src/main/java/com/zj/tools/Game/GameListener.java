/*
 * Callbacks through which game SDK results reach the app, all sharing one shape: a success flag
 * plus a JSONObject with the details. GameSDKBase keeps a single instance of it in a static field
 * for the whole process.
 */
package com.zj.tools.Game;

import org.json.JSONObject;

/**
 * 游戏SDK回调
 */
public interface GameListener {

    void onReceiveLogin(boolean isSuccess, JSONObject object);

    void onReceiveLogout(boolean isSuccess, JSONObject object);

    void onReceiveExit(boolean isSuccess, JSONObject object);

    void onReceivePay(boolean isSuccess, JSONObject object);

    void onEnterGame(boolean isSuccess, JSONObject object);

    void onReceiveRoleCreate(boolean isSuccess, JSONObject object);

    void onReceiveRoleUpdate(boolean isSuccess, JSONObject object);

    void onReceiverInit(boolean isSuccess, JSONObject object);

    void onNameVerify(boolean isSuccess, JSONObject object);
}
