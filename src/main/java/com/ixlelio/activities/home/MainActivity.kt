/*
 * Runs the app's home screen. On creation it may open onboarding, builds the view binding,
 * registers the device-admin launcher, and sets up two permission managers, asking for the
 * safe-Wi-Fi permission right away. It then wires listeners and observers and starts the
 * close-detection service. While the screen is resumed, a main-thread runnable checks the
 * connected access point against the stored safe Wi-Fi entries every 5 seconds. The scan switch
 * goes through a secure-lock check and a permission request before tracking starts. The motion and
 * tracking switches need active device admin and overlay permission before their preference is
 * stored as on.
 */
package com.ixlelio.activities.home

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.R
import com.ixlelio.activities.DiscoverDevicesPermissionManager
import com.ixlelio.activities.SafeWifiPermissionManager
import com.ixlelio.activities.devicesfound.DevicesFoundActivity
import com.ixlelio.activities.devicesfound.DevicesFoundActivityViewModel
import com.ixlelio.activities.onboarding.OnboardingActivity
import com.ixlelio.activities.onboarding.OnboardingActivityViewModel
import com.ixlelio.activities.settings.SettingsActivity
import com.ixlelio.databinding.ActivityMainBinding
import com.ixlelio.services.business.app.AppCloseDetectionService
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.ui.components.IxleLioTrackedBluetoothItem
import com.ixlelio.utils.Utils
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {
    /**
     * Koin's inject() resolves these lazily, on first access rather than at construction.
     */
    private val settingsService: SettingsService by inject()
    private val trackingService: TrackingService by inject()

    /**
     * Assigned in onCreate before setContentView; every listener, observer and the Wi-Fi runnable
     * read views through it, so none may run before onCreate.
     */
    internal lateinit var binding: ActivityMainBinding
    internal lateinit var wifiManager: WifiManager
    private lateinit var devicePolicyManager: DevicePolicyManager
    /**
     * Must be registered during onCreate, because the Activity Result API rejects registration
     * once the activity is started.
     */
    private lateinit var deviceAdminRequest: ActivityResultLauncher<Intent>
    private lateinit var discoverDevicesPermissionManager: DiscoverDevicesPermissionManager
    private lateinit var safeWifiPermissionManager: SafeWifiPermissionManager
    /**
     * Created on first access, which happens in addObservers or onResume; the ViewModelProvider
     * scope keeps it across configuration changes.
     */
    internal val viewModel: MainActivityViewModel by lazy {
        ViewModelProvider(this)[MainActivityViewModel::class.java]
    }
    /**
     * Bound to the main looper so the posted Wi-Fi check can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        // When onboarding has not been done, the onboarding screen is started on top, but setup
        // below still runs in full so this screen is ready on return.
        checkOnBoarding()
        supportActionBar?.hide()

        binding = ActivityMainBinding.inflate(layoutInflater)

        devicePolicyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager

        deviceAdminRequest =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onDeviceAdminRequestResult(result)
            }

        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

        // The discover manager is only built here; its request waits until the scan switch is
        // turned on.
        initPermissionManager()
        // Unlike the discover manager, this one asks for fine location immediately on every
        // onCreate.
        initSafeWifiPermission()

        setContentView(binding.root)

        addListeners()
        addObservers()

        startCloseDetectionService()
    }

    private fun initSafeWifiPermission() {
        safeWifiPermissionManager = SafeWifiPermissionManager(
            appCompatActivity = this,
            permissions = arrayOf(ACCESS_FINE_LOCATION),
            ::onSafeWifiPermissionGranted,
            ::onSafeWifiPermissionNotGranted
        )
        safeWifiPermissionManager.performGrantAccessAndContinue()
    }

    internal fun onSafeWifiPermissionGranted() {
    }

    /**
     * Called when fine location is not granted.
     */
    internal fun onSafeWifiPermissionNotGranted() {
        Toast.makeText(this, "Cannot detect safe zone", Toast.LENGTH_SHORT).show()
    }

    private fun initPermissionManager() {
        // The first matching branch wins. For example, SDK 32 fails the TIRAMISU (33) test,
        // matches S (31), and asks for location, BLUETOOTH_SCAN and BLUETOOTH_CONNECT. SDK 33 and
        // above also adds POST_NOTIFICATIONS, and below 31 only location is requested.
        discoverDevicesPermissionManager = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> DiscoverDevicesPermissionManager(
                appCompatActivity = this,
                permissions = arrayOf(
                    ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS
                ),
                ::onPermissionGranted,
                ::onPermissionDenied
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> DiscoverDevicesPermissionManager(
                appCompatActivity = this,
                permissions = arrayOf(
                    ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                ::onPermissionGranted,
                ::onPermissionDenied
            )
            else -> DiscoverDevicesPermissionManager(
                appCompatActivity = this,
                permissions = arrayOf(
                    ACCESS_FINE_LOCATION
                ),
                ::onPermissionGranted,
                ::onPermissionDenied
            )
        }
    }

    private fun checkOnBoarding() {
        // The flag is written as true before onboarding is launched, so onboarding is shown once
        // even if the user leaves it early.
        if (!hasDoneOnBoarding()) {
            getSharedPreferences(
                getString(R.string.com_ixlelio_preferences),
                Context.MODE_PRIVATE
            )
                .edit()
                .putBoolean(OnboardingActivityViewModel.PREFERENCE_KEY_HAS_DONE_ONBOARDING, true)
                .apply()
            startActivity(Intent(this, OnboardingActivity::class.java))
        }
    }

    private fun startCloseDetectionService() {
        startService(Intent(this, AppCloseDetectionService::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Reloads the device list on each return to the screen; the observer in addObservers
        // redraws it.
        viewModel.refreshListOfAvailableBluetoothDevices()
        // Starts the polling chain; onPause removes pending posts, so polling runs only while the
        // screen is resumed.
        handler.post(checkWifiZone)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(checkWifiZone)
    }

    // Updates the safe zone label from the connected access point and reschedules itself
    private val checkWifiZone = object : Runnable {
        override fun run() {
            // runBlocking holds the main thread until getSafeWifis returns.
            runBlocking {
                val wifiList = settingsService.getSafeWifis()
                val currentSSID = wifiManager.connectionInfo
                if (currentSSID == null) {
                    binding.ixleLioLabel.setText(getString(R.string.outside_safe_zone))
                } else {
                    // Matching is by BSSID, so a safe entry matches only that exact access point,
                    // not every network that shares its name.
                    if (wifiList.any { safeWifi -> safeWifi.bssid == currentSSID.bssid }) {
                        binding.ixleLioLabel.setText(getString(R.string.in_safe_zone))
                    } else {
                        binding.ixleLioLabel.setText(getString(R.string.outside_safe_zone))
                    }
                }
            }
            // Reschedules itself whatever the outcome, so the label refreshes every 5000 ms until
            // onPause removes the callback.
            handler.postDelayed(this, 5000)
        }
    }

    private fun addObservers() {
        // While tracking is on, the scan switch shows checked and the motion switch, tracking
        // switch and manage-devices button are locked; false reverses all of it, and null changes
        // nothing.
        trackingService.isTracking().observe(this) {
            when (it) {
                true -> {
                    binding.ixleLioScanSwitch.setChecked(true)
                    binding.ixleLioMotionSwitch.setDisabled()
                    binding.ixleLioTrackingSwitch.setDisabled()
                    binding.manageDevicesButton.isEnabled = false
                    binding.manageDevicesButton.setTextColor(this.getColor(R.color.purple_100))
                    binding.ixleLioScanSwitchLeftLabel.visibility = View.VISIBLE
                    binding.ixleLioScanSwitchRightLabel.visibility = View.INVISIBLE
                }
                false -> {
                    binding.ixleLioScanSwitch.setChecked(false)
                    binding.ixleLioMotionSwitch.setEnabled()
                    binding.ixleLioTrackingSwitch.setEnabled()
                    binding.manageDevicesButton.isEnabled = true
                    binding.manageDevicesButton.setTextColor(this.getColor(R.color.primary))
                    binding.ixleLioScanSwitchLeftLabel.visibility = View.INVISIBLE
                    binding.ixleLioScanSwitchRightLabel.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        viewModel.listOfAvailableBluetoothDevices.observe(this) {
            // Each emission rebuilds the whole list from scratch, so items never duplicate; the
            // index lets the view model tell items apart.
            binding.trackedDevicesList.removeAllViews()
            it.forEachIndexed { index, scanResult ->
                val ixleLioTrackedBluetoothItem = IxleLioTrackedBluetoothItem(this)
                viewModel.initBluetoothViewItem(ixleLioTrackedBluetoothItem, scanResult, index)
                binding.trackedDevicesList.addView(ixleLioTrackedBluetoothItem)
            }
            // The count comes from the list size, for example three devices give the
            // monitored-devices label followed by " (3)".
            binding.trackedDevicesLabel.text =
                getString(R.string.monitored_devices) + " (" + it.size +")"
        }

        viewModel.trackingPreferenceChecked.observe(this) {
            when (it) {
                true -> {
                    binding.ixleLioTrackingSwitch.setChecked()
                    binding.trackedDevicesList.visibility = View.VISIBLE
                }
                false -> {
                    binding.ixleLioTrackingSwitch.setUnChecked()
                    binding.trackedDevicesList.visibility = View.GONE
                }
                else -> {
                    // Do nothing
                }
            }
            // Runs after the switch state is set, because setInfoViewVisibility reads the
            // switches, not the LiveData.
            setInfoViewVisibility()
        }

        viewModel.motionCheckedPreferenceChecked.observe(this) {
            when (it) {
                true -> {
                    binding.ixleLioMotionSwitch.setChecked()
                }
                false -> {
                    binding.ixleLioMotionSwitch.setUnChecked()
                }
                else -> {
                    // Do nothing
                }
            }
            setInfoViewVisibility()
        }

        viewModel.canStartScan.observe(this) {
            // The view model decides whether scanning may start; this only mirrors it onto the
            // switch.
            binding.ixleLioScanSwitch.setEnabled(it)
        }
    }

    private fun hasSecureLockScreen(): Boolean {
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // True when the keyguard is protected by a PIN, pattern or password; the scan switch
        // requires it.
        return km.isKeyguardSecure
    }

    private fun addListeners() {
        binding.settingsButton.setOnClickListener {
            val settingsActivityIntent: Intent = Intent(this, SettingsActivity::class.java)
            startActivity(settingsActivityIntent)
        }
        binding.manageDevicesButton.setOnClickListener {
            val intent = Intent(this, DevicesFoundActivity::class.java)
            intent.putExtra(DevicesFoundActivityViewModel.INTENT_EXTRA_NEED_SCAN, true)
            startActivity(intent)
        }
        // Both toggles pass through checkAdminRequest, which decides what value reaches the view
        // model, so the stored preference may differ from what the user tapped.
        binding.ixleLioMotionSwitch.addSwitchCallBack {
            checkAdminRequest(it, R.string.main_activity_motion_overlay_request) { viewModel.setMotionPreference(it) }

        }
        binding.ixleLioTrackingSwitch.addSwitchCallBack {
            checkAdminRequest(it, R.string.main_activity_motion_overlay_request) { viewModel.setTrackingPreference(it) }
        }
        binding.ixleLioScanSwitch.setOnCheckedChangeListener { button, it ->
            if (it && !hasSecureLockScreen()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_set_a_secure_screen_lock_first),
                    Toast.LENGTH_LONG
                ).show()
                button.setChecked(false)
            } else if (it) {
                // The manager calls onPermissionGranted or onPermissionDenied after the request.
                discoverDevicesPermissionManager.performGrantAccessAndContinue()
            } else {
                // Turning scan off stops tracking and removes the foreground service.
                viewModel.stopTracking()
                Utils.removeForegroundService(this)
            }
        }
    }

    /**
     * Decides the value passed to setPreference. With admin active and overlays allowed, the
     * tapped value is stored. With admin active, overlays not allowed and the switch turned on,
     * the overlay settings for this package open and false is stored, so the user must toggle
     * again after granting it. Without admin, false is stored and the admin request is launched,
     * even when the switch was turned off.
     */
    private fun checkAdminRequest(
        isChecked: Boolean,
        overlayRequestMsgId: Int,
        setPreference: (Boolean) -> Unit
    ) {
        if (devicePolicyManager.isAdminActive(
                ComponentName(
                    this,
                    MyDeviceAdminReceiver::class.java
                )
            )
        ) {
            if (!Settings.canDrawOverlays(this) && isChecked) {
                Toast.makeText(
                    this,
                    getString(overlayRequestMsgId),
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,  Uri.parse("package:$packageName")))
                setPreference(false)
            } else {
                setPreference(isChecked)
            }
        } else {
            setPreference(false)
            requestAdminDevice()
        }
    }

    internal fun onPermissionGranted() {
        // Start the foreground service only when not already tracking
        if (trackingService.isTracking().value == false) {
            Utils.launchForegroundService(this)
        }
        viewModel.startTracking()
    }

    internal fun onPermissionDenied() {
        // Puts the scan switch back to unchecked when the permissions are denied.
        binding.ixleLioScanSwitch.setChecked(false)
    }

    private fun setInfoViewVisibility() {
        val motionChecked = binding.ixleLioMotionSwitch.isChecked()
        val trackingChecked = binding.ixleLioTrackingSwitch.isChecked()
        val infoTrackingDeactivate = binding.trackingDeactivatedInfo
        // Motion on with tracking off shows the tracking-deactivated note.
        infoTrackingDeactivate.visibility = if (motionChecked && !trackingChecked) View.VISIBLE else View.GONE
        // The nothing-to-track note shows only when both switches are off.
        binding.nothingToTrackInfo.visibility = if (motionChecked || trackingChecked) View.GONE else View.VISIBLE
    }

    /**
     * Builds the system add-device-admin intent with this app's receiver and an explanation text;
     * the answer arrives in onDeviceAdminRequestResult.
     */
    private fun requestAdminDevice() {
        Log.println(Log.INFO, "admin", "Request admin")
        val compName = ComponentName(this, MyDeviceAdminReceiver::class.java)
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, compName)
        intent.putExtra(
            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
            getString(R.string.activity_main_device_admin_request_description)
        )
        deviceAdminRequest.launch(intent)
    }

    /**
     * Only a refusal is reported. On success the preference is not applied here, so the user has
     * to toggle the switch again.
     */
    private fun onDeviceAdminRequestResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Toast.makeText(
                this,
                getString(R.string.activity_main_device_admin_request_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reads the onboarding flag, logs it, and returns it; a missing key counts as false, so a
     * fresh install starts onboarding.
     */
    private fun hasDoneOnBoarding(): Boolean {
        val preferences = getSharedPreferences(
            getString(R.string.com_ixlelio_preferences),
            Context.MODE_PRIVATE
        )
        Log.println(
            Log.INFO,
            "main",
            preferences.getBoolean(
                OnboardingActivityViewModel.PREFERENCE_KEY_HAS_DONE_ONBOARDING,
                false
            ).toString()
        )
        return preferences.getBoolean(
            OnboardingActivityViewModel.PREFERENCE_KEY_HAS_DONE_ONBOARDING,
            false
        )
    }
}
