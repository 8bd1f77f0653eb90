/*
 * Only requestPermission holds logic, and isGranted is its only check: a permission counts as held
 * when ContextCompat reports PERMISSION_GRANTED. Pressing the negative button does nothing, and a
 * system denial ends silently, so onGranted runs at most once per call.
 */
package com.zenreria.pickmedialib

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: runs onGranted at once when every permission is granted; otherwise shows
 * the reason and, on consent, asks the system and runs onGranted once all are granted.
 */
object PermissionUtils {
    @JvmStatic
    fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermission(
        activity: ComponentActivity,
        reason: String,
        onGranted: Runnable,
        vararg permissions: String
    ) {
        // all() on an empty permissions list is true, so onGranted then runs at once with no
        // dialog.
        if (permissions.all { isGranted(activity, it) }) {
            onGranted.run()
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(reason)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                lateinit var launcher: ActivityResultLauncher<Array<String>>
                // This register overload takes no lifecycle owner, so it can be called inside a
                // click after onCreate. The registration lasts until unregister is called.
                launcher = activity.activityResultRegistry.register(
                    "PermissionUtils", ActivityResultContracts.RequestMultiplePermissions()
                ) {
                    // Unregistering on the first result frees the fixed key for the next request.
                    // The check below reads the current grant state, not the result map.
                    launcher.unregister()
                    if (permissions.all { isGranted(activity, it) }) {
                        onGranted.run()
                    }
                }
                launcher.launch(arrayOf(*permissions))
            }
            .show()
    }
}
