/*
 * Pausable stopwatch: while it runs, the elapsed time comes from a shifted start instant, and
 * while it is stopped it returns a stored, frozen value.
 */
package com.pribetix;

public class TimerManager {
    private long startTime = 0L;
    private long elapsedMillis = 0L;
    private boolean running = false;

    public boolean start() {
        if (running) {
            return false;
        }
        // Backdating the start by the stored elapsed time lets a restart continue counting from
        // where stop left off.
        startTime = System.currentTimeMillis() - elapsedMillis;
        running = true;
        return true;
    }

    public boolean stop() {
        if (!running) {
            return false;
        }
        elapsedMillis = System.currentTimeMillis() - startTime;
        running = false;
        return true;
    }

    public void reset() {
        elapsedMillis = 0L;
        startTime = System.currentTimeMillis();
        running = false;
    }

    public long getElapsedMillis() {
        if (running) {
            // Clamped so a wall clock that moves backwards never yields a negative time.
            return Math.max(0L, System.currentTimeMillis() - startTime);
        }
        return elapsedMillis;
    }

    public boolean isRunning() {
        return running;
    }
}
