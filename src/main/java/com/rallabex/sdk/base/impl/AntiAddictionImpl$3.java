/*
 * Runnable that, each time it runs, posts an empty message with code 0 to the handler of the
 * anti-addiction object it holds.
 */
package com.rallabex.sdk.base.impl;

class AntiAddictionImpl$3 implements Runnable {

    final AntiAddictionImpl antiAddictionImpl;

    AntiAddictionImpl$3(AntiAddictionImpl antiAddictionImpl) {
        this.antiAddictionImpl = antiAddictionImpl;
    }

    public void run() {
        this.antiAddictionImpl.getHandler().sendEmptyMessage(0);
    }
}
