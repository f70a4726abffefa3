/*
 * Shows the list screen after a device search and, when started with the need-scan extra, checks
 * permissions and runs a quick scan through the ViewModel. onCreate builds the view, wires the
 * buttons, observes the ViewModel's scanFinished value and creates the permission manager. onStart
 * then reads the extra and either asks the manager for access or shows the finished state
 * directly. The granted callback starts the scan, and each scanFinished update switches between
 * the searching label and the refresh button.
 */
package com.ixlelio.activities.devicesfound

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.activities.DiscoverDevicesPermissionManager
import com.ixlelio.activities.searchingdevicesaround.SearchingDevicesAroundActivity
import com.ixlelio.databinding.ActivityDevicesFoundBinding

class DevicesFoundActivity : AppCompatActivity() {
    /**
     * Resolved through ViewModelProvider on first use, so the same ViewModel instance comes back
     * across configuration changes of this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DevicesFoundActivityViewModel::class.java] }
    private lateinit var binding: ActivityDevicesFoundBinding
    /**
     * Assigned in onCreate and first read in onStart, which always runs after onCreate, so it is
     * set before use.
     */
    private lateinit var discoverDevicesPermissionManager: DiscoverDevicesPermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityDevicesFoundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.refreshButton.setOnClickListener { onRefreshButtonClicked() }
        binding.saveButton.setOnClickListener { finish() }

        // Bound to this activity's lifecycle, so updates arrive only while it is started, and the
        // latest value is delivered again when it returns to the foreground.
        viewModel.scanFinished.observe(this, ::onScanFinished)

        initPermissionManager()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so with this extra the permission check
        // and scan run again each time. Without it, no scan starts here, so it shows as finished.
        val needScan = intent.getBooleanExtra(DevicesFoundActivityViewModel.INTENT_EXTRA_NEED_SCAN, false)
        if (needScan) {
            discoverDevicesPermissionManager.performGrantAccessAndContinue()
        } else {
            setSearchingInProgressVisibility(true)
        }
    }

    private fun initPermissionManager() {
        // Android 12+ needs the Bluetooth runtime permissions in addition to location
        discoverDevicesPermissionManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                DiscoverDevicesPermissionManager(
                    appCompatActivity = this,
                    permissions = arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    onAllPermissionGranted = ::onPermissionGranted,
                    onPermissionDenied = ::onPermissionDenied
                )
            } else {
                DiscoverDevicesPermissionManager(
                    appCompatActivity = this,
                    permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    onAllPermissionGranted = ::onPermissionGranted,
                    onPermissionDenied = ::onPermissionDenied
                )
            }
    }

    /**
     * Called by the permission manager once the requested permissions are granted; this is the
     * only path here that starts a scan.
     */
    private fun onPermissionGranted() {
        viewModel.startScanningDevices()
    }

    /**
     * No scan starts on denial, so the label and button visibility stay as they were.
     */
    private fun onPermissionDenied() {
        Toast.makeText(this, "Could not update list due to restrictions", Toast.LENGTH_SHORT).show()
    }

    /**
     * Replaces this screen with the searching screen instead of rescanning in place; finish
     * removes it from the back stack, so going back does not return here.
     */
    private fun onRefreshButtonClicked() {
        val intent = Intent(this, SearchingDevicesAroundActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun onScanFinished(isFinished: Boolean) {
        setSearchingInProgressVisibility(isFinished)
    }

    /**
     * The flag means the search is finished: true hides the searching label and shows the refresh
     * button, and false does the reverse.
     */
    private fun setSearchingInProgressVisibility(visible: Boolean) {
        when {
            visible -> {
                binding.searchingLabel.visibility = View.GONE
                binding.refreshButton.visibility = View.VISIBLE
            }

            !visible -> {
                binding.searchingLabel.visibility = View.VISIBLE
                binding.refreshButton.visibility = View.GONE
            }
        }
    }
}
