package com.wellevia.tom.thelorrycourier.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors; diskIO runs database work off the main thread, one task at a time.
 */
public class AppExecutors {

    private static AppExecutors instance;

    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
