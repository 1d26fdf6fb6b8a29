/*
 * Fetches a publication by id through TordatorApi, caching each id for one week; instances come
 * only from create.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.Publication;

public class GetPublicationRequest extends TordatorApiGetRequest<Publication> {
	private final String mPublicationId;

	private GetPublicationRequest( String publicationId ) {
		super( Publication.class );

		// A null id is stored as "", so neither the cache key nor the API call sees null;
		// create(null) gives the key "GetPublicationRequest_".
		mPublicationId = publicationId == null ? "" : publicationId;
	}

	@Override
    public String getCacheKey() {
        return super.getCacheKey() + DELIMITER + mPublicationId;
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_WEEK;
    }

	@Override
	protected Publication loadDataFromNetwork( TordatorApi api ) throws Exception {
		return api.getPublication( mPublicationId );
	}

	public static GetPublicationRequest create( String publicationId ) {
		return new GetPublicationRequest( publicationId );
	}
}
