/*
 * Holds one process-wide set of executors: a single background thread for disk work, a pool of
 * three threads for network work, and one that posts to the main looper. getInstance builds the
 * set lazily under a lock, and the volatile field lets later callers skip the lock.
 */
package com.velmerex.reminder.watertracker.step.room;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final Object lock = new Object();
    private static volatile AppExecutors instance;

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        if(instance == null) {
            synchronized(lock) {
                // Re-checked inside the lock so two threads that both saw null still build only
                // one instance.
                if (instance != null) return instance;
                // A single-thread diskIO runs queued tasks one at a time in submission order.
                instance = new AppExecutors(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),new MainThreadExecutor());
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor networkIO() {
        return networkIO;
    }

    /**
     * Posts each command to a Handler on the main looper, so it runs later on the main thread even
     * when submitted from the main thread.
     */
    private static class MainThreadExecutor implements Executor {

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

}
