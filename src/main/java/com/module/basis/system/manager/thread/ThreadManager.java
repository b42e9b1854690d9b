/*
 * Creates three separate fixed-size pools on first request and returns the same instance on every
 * later call; the synchronized getters stop two threads from building a pool twice. No method here
 * shuts a pool down.
 */
package com.module.basis.system.manager.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理：页面加载、耗时任务、短任务各用一个线程池
 */
public class ThreadManager {

    private static ExecutorService mPagePool;
    private static ExecutorService mLongPool;
    private static ExecutorService mShortPool;

    /**
     * 页面数据加载线程池
     */
    public static synchronized ExecutorService getPagePool() {
        if (mPagePool == null) {
            mPagePool = createPool("page", 3);
        }
        return mPagePool;
    }

    /**
     * 耗时任务(上传、下载)线程池
     */
    public static synchronized ExecutorService getLongPool() {
        if (mLongPool == null) {
            mLongPool = createPool("long", 5);
        }
        return mLongPool;
    }

    /**
     * 短任务(缓存读写等)线程池
     */
    public static synchronized ExecutorService getShortPool() {
        if (mShortPool == null) {
            mShortPool = createPool("short", 3);
        }
        return mShortPool;
    }

    /**
     * 固定大小、空闲线程超时退出的线程池
     */
    private static ExecutorService createPool(final String name, int size) {
        // Core and maximum sizes are equal and the queue is unbounded, so at most size threads run
        // and extra tasks wait in the queue instead of being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered per pool, such as long-pool-1 and long-pool-2.
                return new Thread(r, name + "-pool-" + mCount.getAndIncrement());
            }
        });
        // Core threads also exit after 30 s idle, so an unused pool holds no threads until the
        // next task starts one.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
