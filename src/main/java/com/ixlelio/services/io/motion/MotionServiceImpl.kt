/*
 * Classifies the device as moving or stationary from the linear-acceleration sensor and pushes
 * state changes to registered listeners. startDetectingMotion registers this object with the
 * SensorManager, after which the system delivers readings to onSensorChanged. That method computes
 * the acceleration magnitude, compares it with a threshold and stores the result. Listeners are
 * called only when the state flips, while lastMotionKnown can be read at any time.
 */
package com.ixlelio.services.io.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import com.ixlelio.domain.motion.MotionState
import kotlin.math.sqrt

class MotionServiceImpl(private val context: Context): MotionService, SensorEventListener {

    private val SENSOR_TYPE = Sensor.TYPE_LINEAR_ACCELERATION
    /**
     * Compared with the acceleration magnitude in m/s²; a reading must exceed it, not merely equal
     * it, to count as moving.
     */
    private val MOTION_THRESHOLD = 2
    private var sensorManager: SensorManager? = null
    /**
     * Guards startDetectingMotion so repeated calls do not register this listener twice;
     * stopDetectingMotion clears it again.
     */
    private var isRunning = false
    private val listeners = ArrayList<(MotionState) -> Unit>()
    /**
     * Starts as STATIONARY, so a first stationary reading notifies no one.
     */
    private var lastKnownState = MotionState.STATIONARY

    override fun startDetectingMotion() {
        if(isRunning) return

        isRunning = true

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        val sensor = sensorManager?.getDefaultSensor(SENSOR_TYPE)
        val triggerEventListener: TriggerEventListener = object : TriggerEventListener() {
            override fun onTrigger(event: TriggerEvent?) {
                println("onTrigger motion, event: $event")
            }
        }
        // If the device has no linear-acceleration sensor, neither the trigger nor the listener is
        // registered, yet isRunning stays true.
        if (sensor != null) {
            sensorManager?.requestTriggerSensor(triggerEventListener, sensor)
        }

        if (sensor != null) {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)

        }
    }

    override fun stopDetectingMotion() {
        sensorManager?.unregisterListener(this)
        isRunning = false

    }

    override fun onMotionChanged(f: (MotionState) -> Unit) {
        listeners.add(f)
    }

    override fun removeOnMotionChanged(f: (MotionState) -> Unit) {
        // Removal matches by equality, so callers must pass the same function instance they
        // registered.
        listeners.remove(f)
    }

    override fun lastMotionKnown(): MotionState {
        return lastKnownState
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if(event != null){
            if(event.sensor.type == SENSOR_TYPE){
                val x = event.values[0].toDouble()
                val y = event.values[1].toDouble()
                val z = event.values[2].toDouble()

                // Euclidean magnitude of the three axes; e.g. (1.5, 1.0, 1.0) gives sqrt(4.25) ≈
                // 2.06 > 2, so MOVING, while (1, 1, 1) gives about 1.73, so STATIONARY.
                val accelerationSquareRoot = sqrt(x*x + y*y + z*z)

                val state =
                    if (accelerationSquareRoot > MOTION_THRESHOLD){
                        MotionState.MOVING
                    }else{
                        MotionState.STATIONARY
                    }

                // Listeners hear only transitions, and they receive the new state before
                // lastKnownState is updated.
                if(lastKnownState != state){
                    listeners.forEach { it(state) }
                }

                lastKnownState = state
            }
        }

    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
