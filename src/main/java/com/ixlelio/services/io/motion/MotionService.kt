/*
 * Contract for starting and stopping motion detection, subscribing to motion-state changes and
 * reading the latest known state.
 */
package com.ixlelio.services.io.motion

import com.ixlelio.domain.motion.MotionState

interface MotionService {
    fun startDetectingMotion()
    fun stopDetectingMotion()
    fun onMotionChanged (f: (MotionState) -> Unit)
    fun removeOnMotionChanged (f: (MotionState) -> Unit)
    fun lastMotionKnown(): MotionState
}
