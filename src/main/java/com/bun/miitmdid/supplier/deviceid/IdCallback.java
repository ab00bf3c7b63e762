/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.bun.miitmdid.supplier.deviceid;

public interface IdCallback {
}
