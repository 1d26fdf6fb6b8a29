/*
 * Base for TordatorApi calls run by RoboSpice's Retrofit support. The constructor installs a retry
 * policy. The final loadDataFromNetwork logs the API name, gets the service, and delegates to the
 * subclass's loadDataFromNetwork(api). A RetrofitError from the subclass becomes a
 * TordatorApiException whose message holds the URL and message, plus status, reason and headers
 * when a response exists.
 */
package com.tordator.request;

import com.google.common.base.Optional;
import com.tordator.api.TordatorApi;
import com.tordator.util.Logger;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.octo.android.robospice.retry.RetryPolicy;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class TordatorApiRequest<T> extends RetrofitSpiceRequest<T, TordatorApi> {
	private final static String TAG = TordatorApiRequest.class.getSimpleName();

	protected TordatorApiRequest( Class<T> clazz ) {
		super( clazz, TordatorApi.class );
		
		setRetryPolicy( getDefaultRetryPolicy() );
	}
	
	protected String getApiName() {
		return getClass().getName();
	}
	
	protected RetryPolicy getDefaultRetryPolicy()
	{
		// Three retries starting 1000 ms apart; the back-off multiplier of 1.0 leaves the delay
		// unchanged between attempts.
		return new TordatorApiRetryPolicy( getApiName(), 3, 1000L, 1.0f );
	}

	@Override
	public final T loadDataFromNetwork() throws Exception {
		StringBuilder log = new StringBuilder();
		log.append( "API: " ).append( getApiName() );
		Logger.i( TAG, log.toString() );

		TordatorApi api = getService();
		T data = null;
		try {
			data = loadDataFromNetwork( api );
		} catch( RetrofitError err ) {
			// logError throws itself, so this throw is never reached; either way the caller sees a
			// TordatorApiException.
			throw logError( err );
		}

		return data;
	}

	private TordatorApiException logError( RetrofitError err ) throws TordatorApiException {
		StringBuilder msg = new StringBuilder();
		msg.append( "Url: " ).append( err.getUrl() ).append( "\n" );
		msg.append( "Msg: " ).append( err.getMessage() ).append( "\n" );
		Optional<Response> r = Optional.fromNullable( err.getResponse() );
		if( r.isPresent() ) {
			msg.append( "Status: " ).append( r.get().getStatus() ).append( "\n" );
			msg.append( "Reason: " ).append( r.get().getReason() ).append( "\n" );
			msg.append( "Header: " ).append( r.get().getHeaders() ).append( "\n" );
		}

		Logger.e( TAG, msg.toString() );
		TordatorApiException e = new TordatorApiException( msg.toString() );

		Logger.e( TAG, "", e );

		throw e;
	}

	protected abstract T loadDataFromNetwork( TordatorApi api ) throws Exception;
}
