package com.zalranex.dangjiang.partye.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the HTTP listeners: a Handler on the main looper, so every callback runs on the UI thread.
 * Message 0 carries Object[]{Integer status, content} to the subclass's onSuccess, message 1 carries
 * Object[]{Integer status, String content, Throwable error} to onFailure.
 */
public class HttpResponseListener extends Handler {

	public HttpResponseListener() {
		super(Looper.getMainLooper());
	}

	public void onStart() {
	}

	public void onFailure(int statusCode, String content, Throwable error) {
	}

	public void sendFailureMessage(int statusCode, String content, Throwable error) {
		sendMessage(obtainMessage(1, new Object[] { Integer.valueOf(statusCode), content, error }));
	}

	@Override
	public void handleMessage(Message msg) {
		Object[] response = (Object[]) msg.obj;
		int statusCode = ((Integer) response[0]).intValue();
		if (msg.what == 0) {
			if (this instanceof StringHttpResponseListener) {
				((StringHttpResponseListener) this).onSuccess(statusCode, (String) response[1]);
			} else if (this instanceof BinaryHttpResponseListener) {
				((BinaryHttpResponseListener) this).onSuccess(statusCode, (byte[]) response[1]);
			}
		} else if (msg.what == 1) {
			onFailure(statusCode, (String) response[1], (Throwable) response[2]);
		}
	}
}
