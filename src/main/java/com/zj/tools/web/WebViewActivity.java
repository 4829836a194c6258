/*
 * The page-facing jsToApp(String, String) turns the type name into a RECEIVETYPE with valueOf, so
 * the name must match a constant exactly. It parses the data as JSON and passes both to the
 * subclass's typed jsToApp on the UI thread. The subclass answers with appToJs. Subclasses must
 * set url in initData, because onCreate loads it right after.
 */
package com.zj.tools.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.tools.Game.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示游戏网页的基类. 网页通过名为"app"的接口调用 jsToApp(type, data),
 * 应用通过网页定义的 appToJs(type, isSuccess, data) 回传结果.
 */
public abstract class WebViewActivity extends Activity {

    /**
     * 网页 → 应用
     */
    public enum RECEIVETYPE {
        INIT, LOGIN, LOGOUT, PAY, ENTERGAME, CREATEROLE, ROLEUPGRADE, INDULGE, EXIT
    }

    /**
     * 应用 → 网页
     */
    public enum CALLTYPE {
        INIT, LOGIN, PAY, EXIT, CREATEROLE, ROLEUPGRADE, INDULGE
    }

    /**
     * Loaded once by onCreate and again by Logout, so it must not change between them if Logout is
     * to return to the same page.
     */
    protected String url;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl, so the interface is already present when the first page load
        // runs its scripts.
        webView.addJavascriptInterface(this, "app");
        setContentView(webView);
        initData();
        webView.loadUrl(url);
    }

    /**
     * 设置 url 等数据
     */
    protected abstract void initData();

    protected abstract void jsToApp(RECEIVETYPE type, JSONObject object);

    /**
     * 网页调用, 在UI线程处理
     */
    @JavascriptInterface
    public void jsToApp(final String type, final String data) {
        // WebView calls JavaScript interface methods on a background thread, so the work is posted
        // to the UI thread. When the caller is already on the UI thread, the Runnable runs at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Malformed JSON is only logged and the call is dropped. For example, data
                    // "not json" reaches no handler and sends no reply.
                    jsToApp(RECEIVETYPE.valueOf(type), new JSONObject(data));
                } catch (JSONException e) {
                    LogUtils.e("jsToApp " + type + " data is not JSON: " + data);
                }
            }
        });
    }

    protected void appToJs(CALLTYPE type, boolean isSuccess, String data) {
        // JSONObject.quote turns data into one double-quoted, escaped JS string literal, so any
        // text arrives as a single argument. The type is the enum name in single quotes and
        // isSuccess is a bare boolean. For example, INIT, true and "" give appToJs('INIT', true,
        // ""). The callback is null, so the page function's return value is ignored.
        webView.evaluateJavascript("appToJs('" + type + "', " + isSuccess + ", " + JSONObject.quote(data) + ")", null);
    }

    /**
     * 退出登录, 回到游戏首页
     */
    public void Logout() {
        // Reloading url discards the page and its script state, which is what returns the player
        // to the start page.
        webView.loadUrl(url);
    }

    public void exit() {
        finish();
    }
}
