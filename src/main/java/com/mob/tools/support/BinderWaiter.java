/*
 * Bridges an asynchronous service connection to a blocking call: the connection callback puts the
 * delivered binder into a queue, and one later takeBinder call waits up to 1500 ms to pull it out.
 */
package com.mob.tools.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class BinderWaiter implements ServiceConnection {
	/** 外部类 */
	final BinderHost owner;
	/** 是否已经取过 binder，只允许取一次 */
	boolean taken;
	/** 核心队列 */
	private final BlockingQueue binderQueue;
	
	BinderWaiter(BinderHost owner) {
		this.owner = owner;
		taken = false;
		binderQueue = new LinkedBlockingQueue();
	}
	
	/** 等待队列被放入一个对象，最多等待 1500 毫秒 */
	public IBinder takeBinder() throws InterruptedException {
		// A second call throws IllegalStateException, even if the first call timed out.
		if (taken)
			throw new IllegalStateException();
		taken = true;
		// poll returns null if no binder arrived within 1500 ms.
		return (IBinder) binderQueue.poll(1500, TimeUnit.MILLISECONDS);
	}
	
	//---------------------------
	// 以下方法均用于覆写 ServiceConnection
	//---------------------------
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			binderQueue.put(service);
		} catch (Throwable e) {
			Logger.warn(e);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
	
}
