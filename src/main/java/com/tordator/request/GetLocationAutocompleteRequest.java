/*
 * Suggests place names for typed text by querying NominatimApi, which is injected from the app's
 * object graph during construction. create trims the text and, if no language is given, uses the
 * device locale's language code. Results are cached per trimmed text for a week, or given a zero
 * duration when the text is empty.
 */
package com.tordator.request;

import android.text.TextUtils;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.dto.Autocomplete;
import com.tordator.api.nominatim.NominatimApi;
import com.tordator.api.nominatim.NominatimLocation;
import com.tordator.api.nominatim.NominatimLocationBundle;
import com.tordator.app.TordatorApp;

import java.util.Locale;

import javax.inject.Inject;

public class GetLocationAutocompleteRequest extends CacheableRequest<Autocomplete> {
	@Inject
	NominatimApi mNominatimApi;

	private final String mText;

	private final String mLanguage;

	private GetLocationAutocompleteRequest( TordatorApp app, String text, String language ) {
		super( Autocomplete.class );

		mText = text;
		mLanguage = language;

		// Injection runs in the constructor, so mNominatimApi is ready before any network load.
		TordatorApp.getObjectGraph().inject( this );
	}

	@Override
	public String getCacheKey() {
		// Only the text goes into the key; for "Paris" it is
		// "GetLocationAutocompleteRequest_Paris".
		return super.getCacheKey() + DELIMITER + mText;
	}

	@Override
	public long getCacheDurationInMillis() {
		// Empty or null text gets a zero duration. Any other text is cached for seven days.
		return TextUtils.isEmpty( mText ) ? 0 : DurationInMillis.ONE_WEEK;
	}

	@Override
	public Autocomplete loadDataFromNetwork() throws Exception {
		Autocomplete autocomplete = new Autocomplete();
		// Null or empty text skips the query and yields an empty Autocomplete.
		if( !TextUtils.isEmpty( mText ) ) {
			NominatimLocationBundle locations = mNominatimApi.searchLocation( mText, mLanguage );

			// Only locations with a bounding box are offered
			for( NominatimLocation loc : locations ) {
				if( loc.getBoundingBox().isPresent() ) {
					autocomplete.add( loc.getDisplayName() );
				}
			}
		}

		return autocomplete;
	}

	public static GetLocationAutocompleteRequest create( TordatorApp app, String text ) {
		// Takes the language code of the default locale, for example "en".
		return create( app, text, Locale.getDefault().getLanguage() );
	}

	public static GetLocationAutocompleteRequest create( TordatorApp app, String text, String language ) {
		return new GetLocationAutocompleteRequest( app, text != null ? text.trim() : text, language );
	}

}
