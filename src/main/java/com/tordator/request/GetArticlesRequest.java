/*
 * Loads an article bundle for a location through TordatorApi, cached for one minute per location.
 * The location is narrowed to a bounding box when it has one, otherwise to its country code; with
 * no location both filters are sent as null.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.model.TordatorLocation;

public class GetArticlesRequest extends TordatorApiGetRequest<ArticleBundle> {
	private TordatorLocation mLocation;

	private GetArticlesRequest( TordatorLocation location ) {
		super( ArticleBundle.class );

		mLocation = location;
	}

	@Override
    public String getCacheKey() {
        // String concatenation turns a null location into the suffix "null".
        return super.getCacheKey() + DELIMITER + mLocation;
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_MINUTE;
    }

	@Override
	protected ArticleBundle loadDataFromNetwork( TordatorApi api ) throws Exception {
		String box = null;
		String country = null;

		if( mLocation != null ) {
			box = mLocation.getTordatorBounds();
			if( box == null ) {
				country = mLocation.getCountryCode();
			}
		}

		return api.getArticles( box, country );
	}

	public static GetArticlesRequest create( TordatorLocation location ) {
		return new GetArticlesRequest( location );
	}
}
