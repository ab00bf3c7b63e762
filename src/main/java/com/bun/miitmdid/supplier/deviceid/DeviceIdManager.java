/*
 * Declares a class whose state is held only in static fields and whose behaviour is implemented
 * only in native methods, so the Java side holds signatures and storage with no logic. The fields
 * hold a context, a flag, one instance, a binder, three callbacks, a lock, a worker thread with
 * its handler, and four cached ID strings.
 */
package com.bun.miitmdid.supplier.deviceid;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * DeviceIdManager - 设备ID管理器
 * 方法均由本地代码实现
 */
public class DeviceIdManager {
    private static Context appContext = null;
    /**
     * Starts false, and no Java code in this class changes it, so any update happens natively.
     */
    private static boolean initialized = false;

    private static DeviceIdManager instance = null;

    // 服务连接管理器
    private static ServiceBinder serviceBinder = null;

    private static IdCallback primaryCallback = null;

    private static IdCallback secondaryCallback = null;

    private static IdCallback fallbackCallback = null;

    // 线程锁
    private static Object lock = new Object();

    // 工作线程
    private static HandlerThread workerThread = null;
    private static Handler workerHandler = null;

    // 缓存的各项 ID
    private static String oaidValue = null;
    /**
     * Like oaidValue, starts null and stays null until native code stores a value.
     */
    private static String vaidValue = null;
    private static String aaidValue = null;
    private static String udidValue = null;


    /** 私有构造函数，确保单例 */
    private DeviceIdManager() {
    }

    /**
     * 获取 DeviceIdManager 单例实例
     *
     * @param context 应用上下文
     * @return DeviceIdManager 实例
     */
    public static native DeviceIdManager a(Context context);

    /**
     * The several overloads named a are told apart only by their parameter lists, so callers
     * select one by the argument types they pass.
     */
    public static native String a(String key, String defaultValue);

    public native void a(int code, String message);

    /**
     * Private and static, unlike the public instance a(int, String) with the same last two
     * parameters.
     */
    private static native void a(Context context, int code, String message);

    public native boolean a();

    private native void b(int code, String message);

    static native String access$1000(String value);

    /**
     * Has no parameters or result, so any effect shows only through the static fields.
     */
    public static native void c();

    static native ServiceBinder access$1300();

    static native Object access$1700();

    private static native void f();

    public native String a(String clientPackage);

    public native String b(String useUdid);

    public native String b();
}
