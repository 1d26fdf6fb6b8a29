/*
 * Fetches image URLs for a trend's label through TordatorApi, cached per label for one day, and
 * puts the trend's own image first when it has a valid one.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.ImageUrlBundle;
import com.tordator.api.dto.Trend;
import com.tordator.api.dto.Url;

public class GetTrendImagesRequest extends TordatorApiGetRequest<ImageUrlBundle> {

	private final Trend mTrend;

	private GetTrendImagesRequest( Trend trend ) {
		super( ImageUrlBundle.class );

		mTrend = trend;
	}

	@Override
    public String getCacheKey() {
        return super.getCacheKey() + DELIMITER + mTrend.getLabel();
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_DAY;
    }

	@Override
	protected ImageUrlBundle loadDataFromNetwork( TordatorApi api ) throws Exception {
		ImageUrlBundle data = api.getImages( mTrend.getLabel() );
		String trendImageUrl = mTrend.getImageUrl();
		// Skipped when the trend's URL equals Url.INVALID_URL; otherwise inserting at index 0 puts
		// it ahead of every API result.
		if( !Url.INVALID_URL.equals( trendImageUrl ) ) {
			data.add( 0, trendImageUrl );
		}

		return data;
	}

	public static GetTrendImagesRequest create( Trend trend ) {
		return new GetTrendImagesRequest( trend );
	}
}
