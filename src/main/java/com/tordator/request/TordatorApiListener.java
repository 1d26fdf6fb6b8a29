/*
 * Base listener that logs progress, failures and not-found events through Logger, using the
 * concrete subclass's class name as the tag. Subclasses still supply onRequestSuccess, since the
 * class is abstract and leaves it out.
 */
package com.tordator.request;

import com.tordator.util.Logger;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

public abstract class TordatorApiListener<T> implements PendingRequestListener<T>, RequestProgressListener {
	@Override
	public void onRequestProgressUpdate( RequestProgress progress ) {
		Logger.d( this.getClass().getName(),
				this.getClass().getSimpleName() + ".progress: " + progress.getStatus() );
	}

	@Override
	public void onRequestFailure( SpiceException spiceException ) {
		// The failure is logged at warning level with an empty message and the exception attached.
		Logger.w( this.getClass().getName(), "", spiceException );
	}

	@Override
	public void onRequestNotFound() {
		Logger.i( this.getClass().getName(), this.getClass().getName() + ".onRequestNotFound()" );
	}

}
