/*
 * Contract for playing a sound for a given number of seconds and stopping it early.
 */
package com.ixlelio.services.io.ring

interface RingService {

    fun on(playForXSeconds: Long)

    fun off()

}
