package com.bun.miitmdid.supplier.deviceid;

/**
 * Named only as a field type of DeviceIdManager.
 */
public interface IdCallback {
}
