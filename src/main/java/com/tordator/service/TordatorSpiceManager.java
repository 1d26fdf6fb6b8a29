/*
 * Extends the RoboSpice request manager so that every executed request is also reported to GA with
 * its class name and the pending-request count.
 */
package com.tordator.service;

import com.tordator.analytics.GA;
import com.tordator.app.TordatorApp;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import javax.inject.Inject;

public class TordatorSpiceManager extends SpiceManager {
	
	@Inject GA mGa;
	
	public TordatorSpiceManager(Class<? extends SpiceService> spiceServiceClass) {
		super(spiceServiceClass);
		// The constructor injects from the app-wide graph, so mGa is set before any execute call;
		// the graph must already exist when the manager is built.
		TordatorApp.getObjectGraph().inject(this);
	}
	
	@Override
	public <T> void execute(CachedSpiceRequest<T> cachedSpiceRequest, RequestListener<T> requestListener) {
		super.execute(cachedSpiceRequest, requestListener);
		SpiceRequest<T> request = cachedSpiceRequest.getSpiceRequest();
		// The count is read after super.execute has queued the request, so it can include that
		// request.
		mGa.trackRequest(request.getClass().getSimpleName(), getPendingRequestCount());
	}
}
