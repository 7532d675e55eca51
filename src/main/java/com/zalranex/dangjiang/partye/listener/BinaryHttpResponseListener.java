/*
 * Packs a status code and byte array into a message with code 0; onSuccess is an empty hook for
 * subclasses.
 */
package com.zalranex.dangjiang.partye.listener;

public class BinaryHttpResponseListener extends HttpResponseListener {

	public void onSuccess(int statusCode, byte[] binaryData) {
	};

	public void sendSuccessMessage(int statusCode, byte[] binaryData) {
		sendMessage(obtainMessage(0, new Object[] { Integer.valueOf(statusCode), binaryData }));
	}
}
