/*
 * Fetches trends for a location through TordatorApi, cached for one day per location. With a
 * location it queries by bounding box or, lacking one, by country, then widens the filter step by
 * step until some trend comes back. With no location it asks for unfiltered trends.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.TrendBundle;
import com.tordator.model.TordatorLocation;

public class GetTrendsRequest extends TordatorApiGetRequest<TrendBundle> {
	private TordatorLocation mLocation;

	private GetTrendsRequest( TordatorLocation location ) {
		super( TrendBundle.class );

		mLocation = location;
	}

	@Override
    public String getCacheKey() {
        return super.getCacheKey() + DELIMITER + mLocation;
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_DAY;
    }

	@Override
	protected TrendBundle loadDataFromNetwork( TordatorApi api ) throws Exception {
		TrendBundle trends = null;
		if( mLocation != null ) {
			String box = mLocation.getTordatorBounds();
			String country = null;
			// The country is sent only when there is no box, so one filter is used at a time.
			if( box == null ) {
				country = mLocation.getCountryCode();
			}

			trends = api.getTrends( box, country );

			// Fall back to the country, then to unfiltered trends
			if( trends.isEmpty() ) {
				trends = api.getTrends( null, mLocation.getCountryCode() );
			}

			if( trends.isEmpty() ) {
				trends = api.getTrends( null, null );
			}
		} else {
			trends = api.getTrends( null, null );
		}

		return trends;
	}

	public static GetTrendsRequest create( TordatorLocation location ) { 
		return new GetTrendsRequest( location );
	}
}
