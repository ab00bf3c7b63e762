/*
 * Handler callback that ends the visitor trial once the minute count reaches 60: it marks the
 * trial over, stops the timer task and opens the visitor real-name flow with no callback.
 */
package com.rallabex.sdk.base.impl;

import android.os.Handler;
import android.os.Message;

class VisitorImpl$5 implements Handler.Callback {

    final VisitorImpl visitorImpl;

    VisitorImpl$5(VisitorImpl visitorImpl) {
        this.visitorImpl = visitorImpl;
    }

    /**
     * Example: at 59 minutes nothing happens; the tick that brings the count to 60 or more ends
     * the trial.
     */
    public boolean handleMessage(Message message) {
        if (this.visitorImpl.getMinutes() >= 60) {
            this.visitorImpl.setTrialOver(true);
            this.visitorImpl.destroyTimerTask();
            this.visitorImpl.visitorRealName(null);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
