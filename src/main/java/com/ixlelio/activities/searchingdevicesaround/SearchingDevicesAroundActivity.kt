/*
 * Screen that gets the permissions needed to discover nearby Bluetooth devices, then runs a scan
 * through its view model while showing a live count of devices found. onCreate builds the
 * permission manager and wires up the observers and the stop button. Each onStart calls
 * performGrantAccessAndContinue on the manager, which is handed onPermissionGranted (starts
 * scanning) and onPermissionDenied (closes the screen) as callbacks. When the view model reports
 * the scan finished, the screen opens DevicesFoundActivity and finishes itself.
 */
package com.ixlelio.activities.searchingdevicesaround

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.activities.DiscoverDevicesPermissionManager
import com.ixlelio.activities.devicesfound.DevicesFoundActivity
import com.ixlelio.databinding.ActivitySearchingDevicesBinding

class SearchingDevicesAroundActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchingDevicesBinding
    /**
     * Created lazily on first use, after the activity exists; ViewModelProvider returns the same
     * retained instance across configuration changes.
     */
    private val viewModel: SearchingDevicesAroundActivityViewModel by lazy {
        ViewModelProvider(this).get(SearchingDevicesAroundActivityViewModel::class.java)
    }
    private lateinit var discoverDevicesPermissionManager: DiscoverDevicesPermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivitySearchingDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPermissionManager()
        setObservers()
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not just the first, so the permission step repeats whenever the
        // screen comes back into view.
        discoverDevicesPermissionManager.performGrantAccessAndContinue()
    }

    private fun initPermissionManager() {
        // Android 12 (API S) and later also need the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime
        // permissions, while older versions request only ACCESS_FINE_LOCATION.
        discoverDevicesPermissionManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) DiscoverDevicesPermissionManager(
                this,
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                ::onPermissionGranted,
                ::onPermissionDenied
            )
            else DiscoverDevicesPermissionManager(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                ::onPermissionGranted,
                ::onPermissionDenied
            )
    }

    private fun onPermissionDenied() {
        Toast.makeText(this, "Cannot scan du to denied scan", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun onPermissionGranted() {
        viewModel.startScanningDevices()
    }

    private fun setObservers() {
        viewModel.hasScanningFinished.observe(this) { hasScanningFinished ->
            if (hasScanningFinished) startDevicesFoundActivity()
        }
        viewModel.devicesDiscovered.observe(this) { devicesFoundCounter ->
            binding.devicesDiscoveredCounter.text = devicesFoundCounter.toString()
        }
    }

    private fun setListeners() {
        binding.buttonStopSearching.setOnClickListener {
            // This does not navigate; the screen moves on only through the hasScanningFinished
            // observer.
            viewModel.stopScanning()
        }
    }

    private fun startDevicesFoundActivity() {
        startActivity(Intent(this, DevicesFoundActivity::class.java))
        finish()
    }

}
