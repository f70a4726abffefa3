/*
 * Evaluates each UserEnvironment snapshot once the phone is on no safe Wi-Fi network and has
 * tracked Bluetooth devices. Depending on whether a device is going away, some devices are missing
 * or all are missing, and on the motion state, it logs, pushes an AlertReport to listeners, locks
 * the screen and plays an alarm. Locking and alarms are throttled by two flags. The screen
 * locker's unlock callback holds both flags off for 30 seconds through delayed main-looper posts.
 * A check where all is okay sends a NONE report, stops any alarm and calls initSession, which
 * cancels pending posts and re-arms both flags.
 */
package com.ixlelio.services.business.detector

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ixlelio.R
import com.ixlelio.domain.detector.AlertLevel
import com.ixlelio.domain.detector.AlertReport
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.domain.detector.UserEnvironment
import com.ixlelio.domain.motion.MotionState
import com.ixlelio.services.business.alert.AlarmService
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetectorServiceImpl(
    private val context: Context,
    private val settings: SettingsService
): DetectorService, KoinComponent {
    private var waitingToUnlock = false

    /**
     * Every registered callback gets each report in registration order, and a callback added twice
     * is called twice.
     */
    private val listeners = arrayListOf<(report: AlertReport) -> Unit>()
    private val screenLockerService: ScreenLockerService by inject()
    private val alarmService: AlarmService by inject()
    /**
     * Uses the main looper so the delayed flag resets run on the main thread; initSession cancels
     * them all by passing null.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set false by a lock and true again only 30 seconds after the next unlock or at initSession,
     * so repeated checks lock the screen once.
     */
    private var canLockAgain = true
    private var canPlayAlarm = true

    init {
        printLog("INIT")
        // Registered once at construction. Without it, canLockAgain would stay false until
        // initSession after the first lock.
        screenLockerService.addUnLockCallback(::onUnlock)
    }

    override suspend fun checkEnv(env: UserEnvironment) {
        // The empty-list check matters because all{} is true on an empty list, which would
        // otherwise send an empty set into the all-missing branch.
        if (!isOnSafeWifi(env.safeWifis) && env.trackedBluetoothDevices.isNotEmpty()) {
            checkOutsideSafeZone(env)
        }
    }

    override fun initSession() {
        handler.removeCallbacksAndMessages(null)
        waitingToUnlock = false
        canLockAgain = true
        canPlayAlarm = true
    }

    private fun checkOutsideSafeZone(env: UserEnvironment) {
        // Checks run in priority order and each returns, so a device going away only logs, even
        // when others are missing.
        if (hasSomeDeviceGoingAway(env.trackedBluetoothDevices)) {
            when (env.motion) {
                MotionState.MOVING -> {
                    printLog(context.getString(R.string.report_not_safe_zone_going_away_moving))
                }
                MotionState.STATIONARY -> {
                    printLog(context.getString(R.string.report_not_safe_zone_going_away_not_moving))
                }
            }
            return
        }

        // there are more than one element and one of them is missing
        if (hasSomeDevicesDisappear(env.trackedBluetoothDevices)) {
            when (env.motion) {
                MotionState.MOVING -> {
                    printLog(context.getString(R.string.report_not_safe_zone_some_missing_moving))
                    sendReport(
                        AlertReport(
                            environment = env,
                            level = AlertLevel.LOW,
                            message = context.getString(R.string.report_device_left_behind)
                        )
                    )
                    lockSmartphone()
                }
                MotionState.STATIONARY -> {
                    printLog(context.getString(R.string.report_not_safe_zone_some_missing_not_moving))
                    sendReport(
                        AlertReport(
                            environment = env,
                            level = AlertLevel.LOW,
                            message = context.getString(R.string.report_not_safe_zone_some_missing_not_moving)
                        )
                    )
                }
            }
            return
        }

        if (hasAllDevicesDisappear(env.trackedBluetoothDevices)) {
            // In the moving case the alarm is replayed with no ignoreRepetitionEvery. In the
            // stationary case it uses 5000 ms and plays before locking.
            alarmService.stopAlarm()

            when (env.motion) {
                MotionState.MOVING -> {
                    printLog(context.getString(R.string.report_not_safe_zone_all_missing_moving))
                    sendReport(
                        AlertReport(
                            environment = env,
                            level = AlertLevel.LOW,
                            message = context.getString(R.string.report_device_left_behind)
                        )
                    )
                    lockSmartphone()
                    playLongAlarm()
                }
                MotionState.STATIONARY -> {
                    printLog(context.getString(R.string.report_not_safe_zone_all_missing_not_moving))
                    sendReport(
                        AlertReport(
                            environment = env,
                            level = AlertLevel.LOW,
                            message = context.getString(R.string.report_not_safe_zone_all_missing_not_moving)
                        )
                    )
                    playShortAlarm()
                    lockSmartphone()
                }
            }
            return
        }

        // Reached when no branch above matched, for example when every device is present and none
        // is going away.
        printLog("All okay!")
        sendReport(
            AlertReport(
                environment = env,
                level = AlertLevel.NONE,
                message = "[ALERT:OK]"
            )
        )
        if (alarmService.isOnAlarmState()){
            alarmService.stopAlarm()
        }
        // Re-arms both throttles, so the next incident can lock and alarm at once, even inside an
        // unlock window.
        initSession()
    }

    private fun lockSmartphone() {
        if (!canLockAgain) return
        screenLockerService.lock()
        canLockAgain = false
        waitingToUnlock = true
    }

    private fun playLongAlarm() {
        if (!canPlayAlarm) return
        alarmService.playAlarm(ignoreRepetitionEvery = null)
    }

    private fun playShortAlarm() {
        if (!canPlayAlarm) return
        alarmService.playAlarm(ignoreRepetitionEvery = 5000L)
    }

    /**
     * Invoked by the screen locker on unlock. An unlock at t=0 allows the next lock or alarm only
     * from t=30 s.
     */
    internal fun onUnlock() {
        handler.postDelayed( { canLockAgain = true }, USER_ACTION_RESPONSE_TIME)
        waitingToUnlock = false
        alarmService.stopAlarm()
        canPlayAlarm = false
        handler.postDelayed({ canPlayAlarm = true }, USER_ACTION_RESPONSE_TIME)
    }

    private fun hasSomeDevicesDisappear(trackedDevices: List<Detectable>): Boolean {
        // Needs at least one missing and one present device, so an all-missing list falls through
        // to hasAllDevicesDisappear.
        return trackedDevices.any{it.isMissing()} && trackedDevices.any{it.isPresent() }
    }

    private fun hasAllDevicesDisappear(trackedDevices: List<Detectable>): Boolean {
        return trackedDevices.all { it.isMissing() }
    }

    private fun hasSomeDeviceGoingAway(trackedDevices: List<Detectable>): Boolean {
        return trackedDevices.any{it.isGoingAway()}
    }

    private fun sendReport(report: AlertReport): AlertReport {
        // Listeners run synchronously on the thread that called checkEnv.
        listeners.forEach { call -> call(report) }
        return report
    }

    override fun onAlertReport(callback: (report: AlertReport) -> Unit) {
        listeners.add(callback)
    }

    override fun clearAlertsCallback() {
        listeners.clear()
    }

    private fun isOnSafeWifi(safeWifi: List<Detectable>): Boolean {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wm.connectionInfo
        // A network is safe when its mac equals the connected access point's BSSID. A null
        // connection info counts as not safe.
        return info != null && safeWifi.any { it.mac == info.bssid}
    }

    private fun printLog(message: String) {
        Log.println(Log.INFO, "detector", message)
    }

    companion object {
        private const val USER_ACTION_RESPONSE_TIME = 30000L // 30 seconds
    }
}
