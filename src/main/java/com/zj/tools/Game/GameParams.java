/*
 * Read-only view over the JSON object that carries role, server and payment fields. Every getter
 * reads one key with optString and a null fallback, so a key that is absent gives null rather than
 * an empty string. Numeric values such as money and level come back as strings for callers to
 * convert.
 */
package com.zj.tools.Game;

import org.json.JSONObject;

/**
 * 网页传来的游戏参数, 缺少的键读作null
 */
public class GameParams {

    /**
     * The wrapped object is kept by reference and read on every call, so later changes to it show
     * through the getters. A null object makes every getter throw NullPointerException.
     */
    private JSONObject object;

    public GameParams(JSONObject object) {
        this.object = object;
    }

    public String getRoleRoleId() {
        return object.optString("roleRoleId", null);
    }

    public String getRoleRoleName() {
        return object.optString("roleRoleName", null);
    }

    public String getRole_level() {
        return object.optString("role_level", null);
    }

    public String getServer_id() {
        return object.optString("server_id", null);
    }

    public String getServer_name() {
        return object.optString("server_name", null);
    }

    public String getMoney() {
        return object.optString("money", null);
    }

    public String getOrder() {
        return object.optString("order", null);
    }

    public String getExt1() {
        return object.optString("ext1", null);
    }
}
