/*
 * Fetches autocomplete suggestions for search text through TordatorApi. create trims the query.
 * Empty text is answered locally with an empty Autocomplete and gets a zero cache duration, while
 * other text is cached for one minute per trimmed query.
 */
package com.tordator.request;

import android.text.TextUtils;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.Autocomplete;

public class GetTextAutocompleteRequest extends TordatorApiGetRequest<Autocomplete> {
	private final String mText;
	
	private GetTextAutocompleteRequest( String text ) {
		super( Autocomplete.class );
		
		mText = text;
	}
	
	@Override
    public String getCacheKey() {
        return super.getCacheKey() + DELIMITER + mText;
    }

    @Override
    public long getCacheDurationInMillis() {
        // Blank text gets a zero duration. Other queries are cached for one minute.
        return TextUtils.isEmpty( mText ) ? 0 : DurationInMillis.ONE_MINUTE;
    }

	@Override
	protected Autocomplete loadDataFromNetwork( TordatorApi api ) throws Exception {
		Autocomplete data = null;
		// Null or empty text skips the API call entirely.
		if( TextUtils.isEmpty( mText ) ) {
			data = new Autocomplete( );
		} else {
			data = api.getAutocomplete( mText );
		}
		
		return data;
	}
	
	public static GetTextAutocompleteRequest create( String searchQuery ) {
		// Trimming makes " news " and "news" share the key "GetTextAutocompleteRequest_news".
		return new GetTextAutocompleteRequest( searchQuery != null ? searchQuery.trim() : searchQuery );
	}
}
