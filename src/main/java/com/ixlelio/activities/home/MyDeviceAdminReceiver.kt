/*
 * A device admin receiver with no overrides, so only base-class behaviour applies.
 */
package com.ixlelio.activities.home

import android.app.admin.DeviceAdminReceiver

class MyDeviceAdminReceiver : DeviceAdminReceiver() {

}
