/*
 * RoboSpice DefaultRetryPolicy that also logs each retry with the API name, the retries left, the
 * exception and the time elapsed since the policy was created. When no retries remain, it logs the
 * same line again as an error.
 */
package com.tordator.request;

import com.tordator.util.Logger;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

public class TordatorApiRetryPolicy extends DefaultRetryPolicy {

	private static final String TAG = TordatorApiRetryPolicy.class.getSimpleName();

	public static final TordatorApiRetryPolicy NO_RETRY = null;

	private final long mCreateAt = System.currentTimeMillis();
	private final String mApiName;

	public TordatorApiRetryPolicy( String apiName, int retryCount, long delayBeforeRetry, float backOffMutiplier ) {
		super( retryCount, delayBeforeRetry, backOffMutiplier );

		mApiName = apiName;
	}

	public TordatorApiRetryPolicy( String apiName ) {
		this( apiName, DEFAULT_RETRY_COUNT, DEFAULT_DELAY_BEFORE_RETRY, DEFAULT_BACKOFF_MULT );
	}

	@Override
	public void retry( SpiceException e ) {
		// The base call runs first, so getRetryCount already reflects this retry when it is
		// logged.
		super.retry( e );

		int retryLeft = getRetryCount();
		StringBuffer b = new StringBuffer();
		b.append( "API: " ).append( mApiName );
		b.append( ", Retry left: " ).append( retryLeft );
		b.append( ", " ).append( e );
		// Appends text such as " (1234ms)", measured from the policy's creation time.
		b.append( getDisplayDurationInMillis() );

		Logger.w( TAG, b.toString() );

		if( retryLeft <= 0 ) {
			Logger.e( TAG, b.toString(), wrapException( e ) );
		}
	}

	protected final String getDisplayDurationInMillis() {
		return " (" + getDurationInMillis() + "ms)";
	}

	protected final long getDurationInMillis() {
		return System.currentTimeMillis() - mCreateAt;
	}

	/**
	 * Returns its argument unchanged; a subclass can override it to change what is logged with the
	 * final error.
	 */
	protected Exception wrapException( Exception e ) {
		return e;
	}

}
