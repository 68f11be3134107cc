/*
 * Wraps the Android ID for request bodies; the value may be null.
 */
package com.zaltavia.frame.api.bean

class DeviceIdDada(val androidId: String?)
