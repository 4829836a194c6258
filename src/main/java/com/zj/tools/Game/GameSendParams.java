/*
 * Collects the signed-in user's fields in a HashMap and turns them into a JSONObject for the page.
 * Each setter overwrites its key, and getJson builds a fresh object from whatever the map holds at
 * that moment.
 */
package com.zj.tools.Game;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录后发给网页的参数
 */
public class GameSendParams {

    private Map<String, String> values = new HashMap<>();

    public void setUid(String uid) {
        values.put("uid", uid);
    }

    public void setToken(String token) {
        values.put("token", token);
    }

    public void setUser_nick_name(String user_nick_name) {
        values.put("user_nick_name", user_nick_name);
    }

    public void setUser_name(String user_name) {
        values.put("user_name", user_name);
    }

    /**
     * Keys that were never set are left out of the result.
     */
    public JSONObject getJson() {
        return new JSONObject(values);
    }
}
