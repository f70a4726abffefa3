package com.ixlelio.activities

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentSender
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.ixlelio.R

/**
 * Drives a fixed chain: runtime permissions, then Bluetooth on, then GPS on. It calls
 * onAllPermissionGranted only after all three. The launchers are registered while the object is
 * built, so it has to be created before the activity is started.
 */
class DiscoverDevicesPermissionManager constructor(
    private val appCompatActivity: AppCompatActivity,
    private val permissions: Array<String>,
    private val onAllPermissionGranted: () -> Unit,
    private val onPermissionDenied: () -> Unit,
) {

    private val locationManager: LocationManager = appCompatActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var bluetoothManager: BluetoothManager = appCompatActivity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private var bluetoothAdapter = bluetoothManager.adapter

    private val requestPermissionLauncher = appCompatActivity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val deniedPermissions = mutableListOf<String>()
        val permissionsToRequestAgain = mutableListOf<String>()
        permissions.entries.forEach {
            val permissionName = it.key
            val isGranted = it.value
            // The rationale check runs before isGranted. A permission the user refused but can
            // still be asked for is queued for another round. One refused with no rationale counts
            // as a final denial.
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
        // One final denial outweighs any retries, so onPermissionDenied fires even when other
        // permissions could still be asked again.
        if (deniedPermissions.isNotEmpty()) {
            // Notify the user that the permission has been denied
            onPermissionDenied()
        } else if (permissionsToRequestAgain.isNotEmpty()) {
            // The permission has been denied but we can show the dialog again
            performGrantAccessAndContinue()
        } else {
            // All the permissions has been granted
            activeBluetoothAndContinue()
        }
    }

    private val enableBtLauncher = appCompatActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activeGPSAndContinue()
        } else {
            Toast.makeText(
                appCompatActivity,
                appCompatActivity.getString(R.string.discover_devices_permission_bluetooth_not_active),
                Toast.LENGTH_SHORT
            ).show()
            // Refusing Bluetooth shows the toast and ends the chain as a denial; only RESULT_OK
            // moves on to the GPS step.
            onPermissionDenied()
        }
    }

    private val gpsActivityResultLauncher = appCompatActivity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onAllPermissionGranted()
        } else {
            // A declined location dialog ends the chain as a denial.
            onPermissionDenied()
        }
    }

    fun performGrantAccessAndContinue() {
        val missingPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(appCompatActivity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missingPermissions.isEmpty()) {
            activeBluetoothAndContinue()
        } else if (missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The permissions isn't enabled but we can show an alert dialog explaining why we need it
            showDialogAndRequestPermission(permissions)
        } else {
            // Without fine location among the missing ones, the request goes out with no
            // explanation dialog. In both branches the whole array is requested, already granted
            // entries included.
            requestPermissionLauncher.launch(permissions)
        }
    }

    private fun showDialogAndRequestPermission(
        missingPermissions: Array<String>,
        ) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder(appCompatActivity)
            .setMessage(appCompatActivity.getString(R.string.scan_devices_gps_permission_popup))
            .setPositiveButton(appCompatActivity.getString(R.string.scan_devices_gps_permission_popup_confirmation)) { _, _ ->
                requestPermissionLauncher.launch(missingPermissions)
            }
            .setNegativeButton(appCompatActivity.getString(R.string.scan_devices_gps_permission_popup_cancel)) { _, _ ->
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
    private fun activeBluetoothAndContinue() {
        if (!bluetoothAdapter.isEnabled) {
            enableBluetooth()
        } else {
            activeGPSAndContinue()
        }
    }
    private fun enableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBtLauncher.launch(enableBtIntent)
    }
    private fun activeGPSAndContinue() {
        if (!isGPSEnabled()) {
            enableGPS()
        } else {
            onAllPermissionGranted()
        }
    }
    private fun enableGPS() {
        // This request only states what the settings check must satisfy: low-power priority at a
        // 30000 ms (30 s) interval. No location updates are started here.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 30000).build()
        // setNeedBle(true) adds Bluetooth LE scanning to the required settings;
        // setAlwaysShow(true) marks location as required, which changes the dialog's wording.
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                .setAlwaysShow(true).setNeedBle(true)

        val client: SettingsClient = LocationServices.getSettingsClient(appCompatActivity)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
                // The location settings satisfy the request, even when only network location is
                // on.
                onAllPermissionGranted()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    // Only RESOLUTION_REQUIRED can still be fixed; any other status code, or a
                    // failed launch, ends the flow as a denial.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            // Cast to a resolvable exception.
                            val resolvable = exception as ResolvableApiException
                            // Show the dialog through the launcher; the result is handled by gpsActivityResultLauncher.
                            val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution.intentSender).build()
                            gpsActivityResultLauncher.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            onPermissionDenied()
                        }

                    // SETTINGS_CHANGE_UNAVAILABLE and the rest: no dialog can help here, so the
                    // flow ends as a denial.
                    else -> onPermissionDenied()
                }
            }

        }
    }

    private fun isGPSEnabled(): Boolean {
        // Only the GPS provider counts here; with network-based location alone, the settings
        // check in enableGPS decides.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
