package com.welberia.wedding;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's background executors: database work runs one task at a time, in order.
 */
public class AppExecutors {

    public static volatile AppExecutors instance;

    public final Executor databaseExecutor = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor databaseExecutor() {
        return databaseExecutor;
    }
}
