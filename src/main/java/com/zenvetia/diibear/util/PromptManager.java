/*
 * Both overloads pass the same fixed display arguments to ToastUtils with the Application context,
 * so every toast shown through here looks alike.
 */
package com.zenvetia.diibear.util;

import com.zenvetia.diibear.module.base.App;

/**
 * Shows a short toast from anywhere, through ToastUtils with the Application context.
 */
public class PromptManager {

    public static void showToast(int resId) {
        ToastUtils.showToast(App.getInstance(), resId, false, 0, 0);
    }

    public static void showToast(String msg) {
        ToastUtils.showToast(App.getInstance(), msg, false, 0, 0);
    }
}
