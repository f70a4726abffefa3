/*
 * Marks the Low Energy Bluetooth service as Scanable and adds no members.
 */
package com.ixlelio.services.io.bluetooth.ble

import com.ixlelio.services.io.scannable.Scanable

interface BluetoothLowEnergyService : Scanable {

}
