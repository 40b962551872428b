/*
 * Lazily created singleton that wraps a fixed pool of five daemon threads, all named
 * ThreadPoolManager; tasks beyond five wait in the pool's queue.
 */
package com.privinex.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 全局线程池，后台任务通过addTask提交。
 */
public class ThreadPoolManager {

	private static ThreadPoolManager manager;
	private final ExecutorService pool;

	private ThreadPoolManager() {
		pool = Executors.newFixedThreadPool(5, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "ThreadPoolManager");
				// Daemon threads don't keep the JVM alive for pending work.
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	/**
	 * Synchronized so that concurrent first calls create only one pool.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (manager == null) {
			manager = new ThreadPoolManager();
		}
		return manager;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
