/*
 * Background HandlerThread whose handler exists only once its looper is prepared, so callers wait
 * for onReady before queuing work with post.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/** Creates Background Thread for Handling Tasks */
public class WorkerThread extends HandlerThread {
	public Handler handler;
	public OnReadyListener readyListener;
	
	public WorkerThread(String name, OnReadyListener listener) {
		super(name);
		readyListener = listener;
	}
	
	public interface OnReadyListener {
		void onReady();
	}
	
	/**
	 * Needs the handler, so call it only after onReady. An uptime of 0 puts the runnable ahead of
	 * queued messages, tagged with token.
	 */
	public void post(Runnable runnable, Object token){
		handler.postAtTime(runnable, token, 0);
	}
	
	@Override
	public void onLooperPrepared() {
		handler = new Handler(this.getLooper());
		//notify that the handler is ready
		if(readyListener != null)
		   readyListener.onReady();
	}
}
