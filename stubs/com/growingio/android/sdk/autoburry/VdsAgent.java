// Stand-in for GrowingIO's VdsAgent: the analytics hooks the app calls after each click, show or
// visibility change. Nothing is tracked; every call site already does the real work itself (it sets
// the visibility, shows the dialog/popup/toast, loads the URL) before calling in here.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.Toast;

public class VdsAgent {
    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xOff, int yOff) {
    }

    public static void showToast(Toast toast) {
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onChildClick(Object listener, ExpandableListView parent, View view, int group, int child, long id) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onReceiveLocation(Object listener, Object location) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void setWebChromeClient(Object webView, Object client) {
    }

    public static void loadUrl(Object webView, String url) {
    }
}
