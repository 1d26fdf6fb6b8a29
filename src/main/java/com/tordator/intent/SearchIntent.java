/*
 * Builds and reads intents for SearchActivity. They carry a search type stored as an enum name, an
 * optional query, a location wrapped with Parceler and an optional location-search string. Builder
 * methods skip null values, so the has methods report only extras that were actually set. Static
 * readers let the receiving activity decode the same keys.
 */
package com.tordator.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.tordator.app.SearchActivity;
import com.tordator.model.TordatorLocation;
import com.tordator.util.Logger;

import org.parceler.Parcels;

public class SearchIntent extends TordatorIntent {

    private final static String TAG = SearchIntent.class.getSimpleName();

    private static final String EXTRA_TYPE = "com.tordator.zte.intent.extra.type";

    private static final String EXTRA_QUERY = "com.tordator.zte.intent.extra.query";

    private static final String EXTRA_LOCATION = "com.tordator.zte.intent.extra.location";

    private static final String EXTRA_LOCATION_SEARCH = "com.tordator.zte.intent.extra.location.search";

    public enum Type {
        LOCATION,
        NEWS,
    }

    public SearchIntent(Context context, Type type) {
        super(context, SearchActivity.class);
        // A null type falls back to LOCATION, so this constructor always sets the type extra.
        Optional<Type> realType = Optional.fromNullable(type);
        putExtra(EXTRA_TYPE, realType.or(SearchIntent.Type.LOCATION).name());
    }

    public SearchIntent withQuery(String query) {
        if (query != null) {
            putExtra(EXTRA_QUERY, query);
        }
        return this;
    }

    public SearchIntent withLocation(TordatorLocation location) {
        updateLocation(this, location);
        return this;
    }

    public SearchIntent withLocationSearch(String locationSearch) {
        if (locationSearch != null) {
            putExtra(EXTRA_LOCATION_SEARCH, locationSearch);
        }
        return this;
    }

    public static boolean hasQuery(Intent intent) {
        return intent.hasExtra(EXTRA_QUERY);
    }

    public static boolean hasLocation(Intent intent) {
        return intent.hasExtra(EXTRA_LOCATION);
    }

    public static boolean hasLocationSearch(Intent intent) {
        return intent.hasExtra(EXTRA_LOCATION_SEARCH);
    }

    /**
     * Returns false only for NEWS. A missing or unrecognised type name makes valueOf throw; the
     * exception is logged and the intent is treated as a location search.
     */
    public static boolean isLocationSearch(Intent intent) {
        try {
            Type type = Type.valueOf(intent.getStringExtra(EXTRA_TYPE));
            if (Type.LOCATION.equals(type)) {
                return true;
            } else if (Type.NEWS.equals(type)) {
                return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        return true;
    }

    public static String getQuery(Intent intent) {
        return intent.getStringExtra(EXTRA_QUERY);
    }

    public static TordatorLocation getLocation(Intent intent) {
        Parcelable parcel = intent.getParcelableExtra(EXTRA_LOCATION);
        return Parcels.unwrap(parcel);
    }

    /**
     * Public and static so the location can be added or replaced on any intent; a null location
     * leaves an existing extra unchanged.
     */
    public static void updateLocation(Intent intent, TordatorLocation location) {
        if (location != null) {
            intent.putExtra(EXTRA_LOCATION, Parcels.wrap(location));
        }
    }

    public static String getLocationSearch(Intent intent) {
        return intent.getStringExtra(EXTRA_LOCATION_SEARCH);
    }
}
