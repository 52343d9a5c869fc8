/*
 * Checks and requests the POST_NOTIFICATIONS runtime permission, which exists only from Android 13
 * (API 33). Callers register a launcher from an activity or fragment with one of the
 * registerForNotificationPermission overloads. They then pass it to showPermissionRequest, which
 * either launches the system prompt or, when no prompt is needed, calls the given callback at
 * once.
 */
package com.zennetro.odinrunedivination.runeofday.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 Helper class handles notification permission for Android 13+

 */
object Notifications33Helper {
    /**
     * Below Android 13 notifications need no runtime permission, so this reports true.
     */
    fun isNotificationPermissionGranted(context : Context) : Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Like any registerForActivityResult call, this must run before the activity is started,
     * typically during creation. The callback receives whether the user granted the permission.
     */
    fun registerForNotificationPermission(activity: AppCompatActivity, onPermissionResult: (granted : Boolean) -> Unit)
            : ActivityResultLauncher<String> {
        return activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult.invoke(isGranted)
        }
    }
    fun registerForNotificationPermission(fragment: Fragment, onPermissionResult: (granted : Boolean) -> Unit)
            : ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult.invoke(isGranted)
        }
    }

    fun showPermissionRequest(
        context: Context,
        req: ActivityResultLauncher<String>,
        onGrantedByDefault: () -> Unit
    ) {
        // S_V2 is API 32, so this is true from API 33 on, matching the check in
        // isNotificationPermissionGranted.
        val isNotBelow33Version = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
        if (isNotBelow33Version && !isNotificationPermissionGranted(context)) {
            req.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Only this path calls onGrantedByDefault. After a launched prompt, the outcome
            // arrives through the callback given at registration.
            onGrantedByDefault.invoke()
        }
    }
}
