/*
 * Receives a service's IBinder on connection and, through a shared pool, places it in a one-slot
 * queue where other code can read it.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceBinder implements ServiceConnection {

	public ServiceBinder() {
		super();
		this.connected = false;
		this.binderQueue = new LinkedBlockingQueue<>(1);
	}

	/**
	 * The pool has no core threads, at most three threads and a 60-second idle timeout. Once 2048
	 * tasks are queued, new tasks are silently discarded.
	 */
	public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0,3,60L, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>(2048), new ThreadPoolExecutor.DiscardPolicy());

	public boolean connected = false;
	public final LinkedBlockingQueue<IBinder> binderQueue;

	@Override
	public final void onServiceConnected(ComponentName name, final IBinder binder) {
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				try {
					System.currentTimeMillis();
					// offer does not block: if the slot is already full, the newer binder is
					// dropped.
					binderQueue.offer(binder);
				} catch (Throwable ignore) {
				}
			}
		});
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		System.currentTimeMillis();
	}

}
