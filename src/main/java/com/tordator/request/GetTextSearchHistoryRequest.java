/*
 * Static helpers build text-search history requests around a SpiceManager: get makes one with
 * empty text, and save runs one with the given text through RoboSpice.
 */
package com.tordator.request;

import android.text.TextUtils;

import com.anotherdev.android.robospice.RoboSpice;
import com.octo.android.robospice.SpiceManager;

public class GetTextSearchHistoryRequest extends TordatorSearchHistoryRequest {
private GetTextSearchHistoryRequest( SpiceManager spiceManager, String text ) {
		super( spiceManager, text );
	}
	
	public static GetTextSearchHistoryRequest get( SpiceManager spiceManager ) {
		return new GetTextSearchHistoryRequest( spiceManager, "" );
	}
	
	public static void save( SpiceManager spiceManager, String text ) {
		GetTextSearchHistoryRequest caller = null;
		// Null or empty text is replaced by the request get builds, so save never passes null on.
		if( TextUtils.isEmpty( text ) ) {
			caller = get( spiceManager );
		} else {
			caller = new GetTextSearchHistoryRequest( spiceManager, text );
		}
		
		RoboSpice.with( spiceManager ).execute( caller );
	}
}
