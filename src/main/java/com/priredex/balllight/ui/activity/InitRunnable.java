/*
 * Wraps a BaseActivity so its one-time initAll setup can be handed to TaskExecutor as a Runnable.
 */
package com.priredex.balllight.ui.activity;

final class InitRunnable implements Runnable {

    private final BaseActivity activity;

    private InitRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new InitRunnable(activity);
    }

    @Override
    public void run() {
        activity.initAll();
    }
}
