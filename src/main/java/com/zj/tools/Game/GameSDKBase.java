/*
 * Process-wide static state for game SDK helpers: one Context and one GameListener, shared by
 * subclasses.
 */
package com.zj.tools.Game;

import android.app.Activity;
import android.content.Context;

/**
 * 游戏SDK工具类的基类
 */
public class GameSDKBase {

    protected static Context mContext;

    protected static GameListener mGameListener;

    /**
     * Returns null while mContext is unset, and throws ClassCastException if it holds a Context
     * that is not an Activity.
     */
    public static Activity getActivity() {
        return (Activity) mContext;
    }

    public enum ROLE_TYPE {
        CREATE, UPDATE, ENTER_GAME, EXIT_GAME
    }
}
