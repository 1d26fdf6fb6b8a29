/*
 * Fetches top stories for a country through TordatorApi, cached per country code for one hour. The
 * country is fixed in the constructor, taken from the location when one is given and otherwise
 * from the device locale.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.model.TordatorLocation;

import java.util.Locale;

public class GetTopStoriesRequest extends TordatorApiGetRequest<ArticleBundle> {
	private String mCountryCode;

	private GetTopStoriesRequest( TordatorLocation location ) {
		super( ArticleBundle.class );

		if( location != null ) {
			mCountryCode = location.getCountryCode();
		} else {
			// With no location, a locale such as en_US gives "us", so the key becomes
			// "GetTopStoriesRequest_us".
			mCountryCode = Locale.getDefault().getCountry().toLowerCase();
		}
	}

	@Override
    public String getCacheKey() {
        return super.getCacheKey() + DELIMITER + mCountryCode;
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_HOUR;
    }

	@Override
	protected ArticleBundle loadDataFromNetwork( TordatorApi api ) throws Exception {
		return api.getTopStories( mCountryCode );
	}

	public static GetTopStoriesRequest create( TordatorLocation location ) {
		return new GetTopStoriesRequest( location );
	}
}
