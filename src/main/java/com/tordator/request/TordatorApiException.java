/*
 * IOException raised when a TordatorApi call fails, carrying a message and an optional cause.
 */
package com.tordator.request;

import java.io.IOException;

public class TordatorApiException extends IOException {
	public TordatorApiException(String msg) {
		super(msg);
	}

	public TordatorApiException(String msg, Throwable e) {
		super(msg, e);
	}
}
