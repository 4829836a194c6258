/*
 * Gives static access to an app-level string resource, the short name in R.string.app_abb_name.
 */
package com.zj.tools.Game;

import android.content.Context;

import com.zj.R;

public class GameUtils {

    /**
     * 应用简称, 用于游戏页面的地址
     */
    public static String getAppAbbName(Context context) {
        return context.getString(R.string.app_abb_name);
    }
}
