/*
 * TimerManager.startTimingReport calls this every five minutes until destroyTimer runs.
 */
package com.rallabex.sdk.base.callback;

public interface TimingReportCallback {
    void timingReportCallback();
}
