/*
 * Passes its arguments, including the varargs array, unchanged to
 * PermissionUtils.requestPermission, so that method decides what happens on grant, refusal or an
 * empty list. The private constructor prevents instances.
 */
package com.zenreria.zdzq.rom;

import androidx.activity.ComponentActivity;

import com.zenreria.pickmedialib.PermissionUtils;

/**
 * The app's name for the picker library's permission helper; the logic is PermissionUtils'.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(ComponentActivity activity, String reason, Runnable onGranted,
                                          String... permissions) {
        PermissionUtils.requestPermission(activity, reason, onGranted, permissions);
    }
}
