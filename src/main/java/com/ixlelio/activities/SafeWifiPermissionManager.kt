package com.ixlelio.activities

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixlelio.R

/**
 * Runs the same permission round as DiscoverDevicesPermissionManager without the Bluetooth and GPS
 * steps, ending in onPermissionGranted or onPermissionDenied. The launcher is registered during
 * construction, so the object has to exist before the activity is started.
 */
class SafeWifiPermissionManager constructor(
    private val appCompatActivity: AppCompatActivity,
    private val permissions: Array<String>,
    private val onPermissionGranted: () -> Unit,
    private val onPermissionDenied: () -> Unit,
) {
    
    private val requestPermissionLauncher = appCompatActivity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val deniedPermissions = mutableListOf<String>()
        val permissionsToRequestAgain = mutableListOf<String>()
        permissions.entries.forEach {
            val permissionName = it.key
            val isGranted = it.value
            // The rationale check runs before isGranted. A refusal that can still be asked about
            // is retried, while one with no rationale counts as final.
            if (appCompatActivity.shouldShowRequestPermissionRationale(permissionName)) {
                Toast.makeText(
                    appCompatActivity,
                    appCompatActivity.getString(R.string.discover_devices_permission_grant_denied),
                    Toast.LENGTH_SHORT
                ).show()
                permissionsToRequestAgain.add(permissionName)
            } else if (!isGranted) {
                deniedPermissions.add(permissionName)
            }
        }
        // One final denial outweighs any retries.
        if (deniedPermissions.isNotEmpty()) {
            // Notify the user that the permission has been denied
            onPermissionDenied()
        } else if (permissionsToRequestAgain.isNotEmpty()) {
            // The permission has been denied but we can show the dialog again
            performGrantAccessAndContinue()
        } else {
            // All the permissions has been granted
            onPermissionGranted()
        }
    }

    fun performGrantAccessAndContinue() {
        val missingPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(appCompatActivity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missingPermissions.isEmpty()) {
            onPermissionGranted()
        } else if (missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The permissions isn't enabled but we can show an alert dialog explaining why we need it
            showDialogAndRequestPermission(permissions)
        } else {
            // With or without the dialog, the whole array is requested, already granted entries
            // included.
            requestPermissionLauncher.launch(permissions)
        }
    }

    private fun showDialogAndRequestPermission(
        missingPermissions: Array<String>,
    ) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder(appCompatActivity)
            .setMessage(appCompatActivity.getString(R.string.safe_wifi_gps_permission_popup))
            .setPositiveButton(appCompatActivity.getString(R.string.safe_wifi_gps_permission_popup_confirmation)) { _, _ ->
                requestPermissionLauncher.launch(missingPermissions)
            }
            .setNegativeButton(appCompatActivity.getString(R.string.safe_wifi_gps_permission_popup_cancel)) { _, _ ->
                // Notify the user that the permission has been denied
                onPermissionDenied()
            }
            .setOnCancelListener { _ ->
                // Notify the user that the permission has been denied
                onPermissionDenied()
            }
            .create()
            .show()
    }
}
