/*
 * Declares an empty class with only the default constructor.
 */
package com.bun.miitmdid.supplier.deviceid;

public class ServiceBinder {
}
