/*
 * Holds one flag, fixed at construction, telling whether the TV's remote service runs.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

/** Whether the TV's remote service runs. */
public class ServiceStatus {
    private final boolean running;

    public ServiceStatus(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }
}
