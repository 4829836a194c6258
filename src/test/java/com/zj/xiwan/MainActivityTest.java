/*
 * Robolectric tests that start MainActivity from the package's launcher intent and call the
 * WebView's registered "app" object directly. They check results in two places: the JavaScript
 * last evaluated on the WebView shows what the app sent back, and the lines XwSDK logged under its
 * tag show which SDK calls ran and in what order. Each test launches with or without
 * READ_PHONE_STATE already granted, because that decides whether SDK set-up waits behind a
 * permission dialog.
 */
package com.zj.xiwan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zj.tools.web.WebViewActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as Android would and plays the game page's part through the "app" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Left without its closing brace so tests can append money, order and ext1 fields, or just
     * "}". Its values match ROLE_INFO, which is what RoleInfo.toString gives once these page
     * fields are copied across.
     */
    private static final String ROLE = "{\"roleRoleId\":\"r1\",\"roleRoleName\":\"Hero\",\"role_level\":\"3\","
            + "\"server_id\":\"s1\",\"server_name\":\"One\"";
    private static final String ROLE_INFO = "RoleInfo{roleId=r1, roleName=Hero, roleLevel=3, serverId=s1, serverName=One}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    /**
     * The permission has to be granted before setup(), because setup drives create, start and
     * resume at once. The launcher intent makes the start look like Android's own, which the first
     * test checks through the LAUNCHER category.
     */
    private void launch(boolean phoneStateGranted) {
        if (phoneStateGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        // WebViewActivity makes its WebView the content view, so it is the first child of
        // android.R.id.content.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Calls the string-typed jsToApp as the page would. The test runs on the main thread, where
     * runOnUiThread runs the work at once, so results can be checked on the very next line.
     */
    private void page(String type, String data) {
        ((WebViewActivity) shadowOf(webView).getJavascriptInterface("app")).jsToApp(type, data);
    }

    /**
     * Joins the messages captured under the XwSDK tag one per line in call order, so tests can
     * check both that a call happened and what came before or after it.
     */
    private String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XwSDK")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * Skipped when the test already destroyed the activity, so the lifecycle is not driven twice.
     * Destroying also calls XwSDK.onDestroy, which clears its static set-up flag so the next test
     * starts unset.
     */
    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Without the permission, launch shows a dialog first. Its positive button requests
     * READ_PHONE_STATE with request code 8888, and the SDK's onCreate is logged only after the
     * result comes back.
     */
    @Test
    public void launchLoadsGamePageAndSetsSdkUpAfterPermissionResult() {
        launch(false);
        assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("https://sdk.portal.example/xiwanwd/init/game/xiwan", shadowOf(webView).getLastLoadedUrl());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(8888, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertFalse(sdkLog().contains("onCreate"));

        // Even a denial leads to SDK set-up, so the SDK runs without the permission.
        activity.onRequestPermissionsResult(8888, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(sdkLog().contains("onCreate"));
    }

    /**
     * The negative button skips the permission request and sets the SDK up at once.
     */
    @Test
    public void cancelSetsSdkUpAtOnce() {
        launch(false);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(sdkLog().contains("onCreate"));
    }

    @Test
    public void grantedPermissionSetsSdkUpWithoutDialog() {
        launch(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever created, so both "none" and "not
        // showing" pass.
        assertTrue(dialog == null || !dialog.isShowing());
        assertTrue(sdkLog().contains("onCreate"));
    }

    /**
     * Data that is not JSON is dropped before any handler runs, so nothing is evaluated. A valid
     * INIT answers with success and an empty data string, which quote renders as "".
     */
    @Test
    public void initAnswersSuccessWithEmptyDataAndDropsDataThatIsNotJson() {
        launch(false);
        page("INIT", "not json");
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        page("INIT", "{}");
        assertEquals("appToJs('INIT', true, \"\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void loginAfterSetUpSendsUidAndToken() throws Exception {
        launch(true);
        page("LOGIN", "{}");
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("appToJs('LOGIN', true, \""));
        // Keeps the text from the first double quote up to, but not including, the closing
        // parenthesis, and lets JSONTokener undo quote's escaping. For example, from
        // appToJs('LOGIN', true, "{\"uid\":\"a\"}") nextValue returns the string {"uid":"a"}.
        String data = (String) new JSONTokener(js.substring(js.indexOf('"'), js.length() - 1)).nextValue();
        JSONObject user = new JSONObject(data);
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        // Nickname and user name are only required to be present; their values are not checked.
        assertTrue(user.has("user_nick_name") && user.has("user_name"));
    }

    @Test
    public void loginBeforeSetUpSendsNothing() {
        launch(false);
        page("LOGIN", "{}");
        assertTrue(sdkLog().contains("login"));
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void payReachesSdkWithPriceTruncatedAndSendsNothing() {
        launch(true);
        page("PAY", ROLE + ",\"money\":\"6.99\",\"order\":\"o-7\",\"ext1\":\"x\"}");
        assertTrue(sdkLog(), sdkLog().contains("pay PayInfo{price=6, orderId=o-7, serverId=s1, serverName=One,"
                + " roleId=r1, roleName=Hero, roleLevel=3, ext=x}"));
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void rolesReachTheirSdkCallsAndExitPassesTheLastRole() {
        launch(true);
        page("ENTERGAME", ROLE + "}");
        page("ROLEUPGRADE", ROLE + "}");
        assertTrue(sdkLog(), sdkLog().contains("onEnterGame " + ROLE_INFO + "\nonRoleInfoChange " + ROLE_INFO));

        // CREATEROLE logs no SDK call, yet its role, with id r2, is the one EXIT hands to exitSdk
        // below, so the app keeps the most recent role it was given.
        page("CREATEROLE", ROLE.replace("r1", "r2") + "}");
        assertFalse(sdkLog().contains("r2"));
        assertFalse(activity.isFinishing());

        page("EXIT", "{}");
        assertTrue(sdkLog().contains("exitSdk " + ROLE_INFO.replace("r1", "r2")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstBackKeyPressExitsAndRepeatDoesNot() {
        launch(true);
        KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(press, press.getEventTime(), 1));
        assertFalse(sdkLog().contains("exitSdk"));
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(press);
        assertTrue(sdkLog().contains("exitSdk"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        launch(true);
        controller.pause().stop().destroy();
        assertTrue(sdkLog(), sdkLog().endsWith("onPause\nonStop\nonDestroy\n"));
    }
}
