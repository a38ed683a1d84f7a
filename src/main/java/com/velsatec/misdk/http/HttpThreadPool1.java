/*
 * Runs queued HTTP jobs one at a time in FIFO order. addThread queues each HttpThread under its
 * key, skipping null keys and keys already pending, and starts a job only when none is active.
 * Each MyRunnable runs its thread on the shared executor and then calls scheduleNext, which chains
 * to the next pending job. removeTask and cancelAllTask edit only the pending queue.
 * Constants.interruptUpload is raised when removeTask finds no pending match, and addThread clears
 * it once no active job still has a callback.
 */
package com.velsatec.misdk.http;

import com.velsatec.misdk.app.Constants;
import com.velsatec.misdk.utils.L;

import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpThreadPool1 {

	private static final String TAG = "HttpThreadPool1";

	private static final int MAX_THREAD_NUM = 10;

	/**
	 * Allows up to 20 threads with a 10-slot queue, and drops the oldest queued task when full;
	 * this class submits only the next job after the previous one finishes.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
			3,
			20,
			20,
			TimeUnit.SECONDS,// 维持的时间单位
			new ArrayBlockingQueue<Runnable>(10),
			new ThreadPoolExecutor.DiscardOldestPolicy());// 丢弃旧的任务

	public static final int EN_OK = 0;
	public static final int EN_UNKNOWN = -1;
	public static final int EN_NO_KEY = -2;
	public static final int EN_POOL_FULL = -3;
	public static final int EN_EXIST = -4;

	final ArrayDeque<MyRunnable> mTasks = new ArrayDeque<MyRunnable>();
	MyRunnable mActive;
	private static HttpThreadPool1 mPool = null;

	private HttpThreadPool1() {
	}

	public static HttpThreadPool1 getHttpThreadPool() {
		if (mPool == null) {
			mPool = new HttpThreadPool1();

		}
		return mPool;
	}

	/**
	 * Scans from the newest pending task and removes only the first one whose key contains type as
	 * a substring, so type "up" also matches key "upload_2"; the active task is never touched.
	 */
	public synchronized void removeTask(String type) {
		Object[] tasks = mTasks.toArray();
		for (int i = mTasks.size() - 1; i >= 0; i--) {
			Object r = tasks[i];
			MyRunnable t = (MyRunnable) r;
			if(t.getKey().contains(type)){
				mTasks.remove(t);
				return;
			}
		}
		// Reached only when no pending task matched, so the flag is aimed at the job already
		// running.
		Constants.interruptUpload = true;
	}

	public synchronized void cancelAllTask() {
		mTasks.clear();
		L.e("cancelAllTask.....");
		if (mActive != null) {
			// Detaching the callback silences the running job's reports; the job itself is not
			// stopped here.
			mActive.thread.getHttpParam().setCallback(null);
		}
	}

	public synchronized int addThread(HttpThread thread) {
		// Clears a stale interrupt flag when nothing is active or the active job's callback was
		// already removed.
		if(Constants.interruptUpload){
			if(mActive != null){
				if(mActive.thread.getHttpParam().getHttpCallback() == null){
					Constants.interruptUpload = false;
				}
			}
			else{
				Constants.interruptUpload = false;
			}
		}
		String key = thread.getKey();
		
		Object[] tasks = mTasks.toArray();
		L.e("threadPool size--" + mTasks.size());
		for (int i = mTasks.size() - 1; i >= 0; i--) {
			Object r = tasks[i];
			MyRunnable t = (MyRunnable) r;
			// A key already pending is not queued twice, and the call still returns 0; the active
			// job's key is not compared.
			if(key != null && key.equals(t.getKey())){
				
				return 0;
			}
		}
		
		
		if (key != null) {

				mTasks.offer(new MyRunnable(key, thread));

		}

		// When a job is active, its finally block will pick up this new task instead.
		if (mActive == null) {
			scheduleNext();
		}
		return 0;
	}

	protected synchronized void scheduleNext() {
		if ((mActive = mTasks.poll()) != null) {
			THREAD_POOL_EXECUTOR.execute(mActive);
		}
	}

	class MyRunnable implements Runnable {
		String key;
		HttpThread thread;

		public MyRunnable(String key, HttpThread thread) {
			this.key = key;
			this.thread = thread;
		}

		@Override
		public void run() {
			try {
				thread.run();
				
			} finally {
				// In finally, so a job that throws still passes control to the next pending task.
				scheduleNext();
			}
		}

		public String getKey() {
			return key;
		}
	}
}
