/*
 * Packs a status code and response string into a message with code 0; onSuccess is an empty hook
 * for subclasses.
 */
package com.zalranex.dangjiang.partye.listener;

public class StringHttpResponseListener extends HttpResponseListener {

	public void onSuccess(int statusCode, String retStr) {
	};

	public void sendSuccessMessage(int statusCode, String content) {
		sendMessage(obtainMessage(0, new Object[] { Integer.valueOf(statusCode),
				content }));

	}
}
