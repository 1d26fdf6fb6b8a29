/*
 * Calls each request's loadDataFromNetwork directly with hand-made API objects, so the test sees
 * which parameters are sent and in what order a request falls back. RecordingApi writes one line
 * per call, its kind followed by its parameters, and returns empty bundles, or one trend when the
 * parameters equal mTrendsFrom. PlacesApi answers every place search with fixed Nominatim JSON,
 * and the IP APIs answer fail, success or a network error. BERGEN has a country and a bounding
 * box, while NORWAY has only a country.
 */
package com.tordator.request;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.tordator.AppTest;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.api.dto.ArticleDetail;
import com.tordator.api.dto.Autocomplete;
import com.tordator.api.dto.ImageUrlBundle;
import com.tordator.api.dto.Publication;
import com.tordator.api.dto.PublicationBundle;
import com.tordator.api.dto.Trend;
import com.tordator.api.dto.TrendBundle;
import com.tordator.api.ip.IpApi;
import com.tordator.api.ip.IpLocation;
import com.tordator.api.nominatim.NominatimApi;
import com.tordator.api.nominatim.NominatimLocation;
import com.tordator.api.nominatim.NominatimLocationBundle;
import com.tordator.app.TordatorApp;
import com.tordator.model.SearchQuery;
import com.tordator.model.TordatorLocation;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class RequestRulesTest extends AppTest {

    private static final Gson GSON = new Gson();
    /**
     * Nominatim lists the box as min latitude, max latitude, min longitude, max longitude. The
     * requests below send it as 5.05,60.25,5.60,60.55, that is west, south, east, north.
     */
    private static final String BERGEN_JSON = "{\"display_name\": \"Bergen, Vestland, Norway\","
            + " \"boundingbox\": [\"60.25\", \"60.55\", \"5.05\", \"5.60\"],"
            + " \"address\": {\"city\": \"Bergen\", \"country\": \"Norway\", \"country_code\": \"no\"}}";

    /**
     * The code is given upper-case here, yet the country parameter and keys below use no.
     */
    private static final TordatorLocation BERGEN = new TordatorLocation.Builder().withCountryCode("NO")
            .withCountryName("Norway").withCityName("Bergen")
            .withBoundingBox(GSON.fromJson(BERGEN_JSON, NominatimLocation.class).getBoundingBox().get()).build();
    private static final TordatorLocation NORWAY = new TordatorLocation.Builder().withCountryCode("no")
            .withCountryName("Norway").build();

    @Test
    public void articlesAndSearchAskForBoundsBeforeTheCountry() throws Exception {
        RecordingApi api = new RecordingApi();
        GetArticlesRequest.create(BERGEN).loadDataFromNetwork(api);
        GetArticlesRequest.create(NORWAY).loadDataFromNetwork(api);
        GetArticlesRequest.create(null).loadDataFromNetwork(api);
        SearchQuery query = new SearchQuery();
        query.setText("storm");
        query.setLocation(BERGEN);
        SearchRequest.create(query).loadDataFromNetwork(api);
        query.setLocation(null);
        SearchRequest.create(query).loadDataFromNetwork(api);
        query.setText(null);
        SearchRequest.create(query).loadDataFromNetwork(api);
        // A location with bounds sends only its bounds, leaving the country null, while one
        // without bounds sends its country. A null location sends neither, and a search with no
        // text becomes a plain articles call.
        assertEquals(Arrays.asList("articles 5.05,60.25,5.60,60.55 null", "articles null no", "articles null null",
                "search storm 5.05,60.25,5.60,60.55 null", "search storm null null", "articles null null"), api.mCalls);
    }

    @Test
    public void cacheKeysNameTheirParameters() {
        // The key embeds NORWAY's string form, so it changes whenever that string does.
        assertEquals("GetArticlesRequest_" + NORWAY, GetArticlesRequest.create(NORWAY).getCacheKey());
        SearchQuery query = new SearchQuery();
        query.setText("storm");
        // A missing location is written as null in the key; BERGEN adds only its country code, not
        // its bounds.
        assertEquals("SearchRequest_storm_null", SearchRequest.create(query).getCacheKey());
        query.setLocation(BERGEN);
        assertEquals("SearchRequest_storm_no", SearchRequest.create(query).getCacheKey());
        assertEquals("GetTopStoriesRequest_no", GetTopStoriesRequest.create(BERGEN).getCacheKey());
        // Without a location, the device's country: en_US here.
        assertEquals("GetTopStoriesRequest_us", GetTopStoriesRequest.create(null).getCacheKey());
    }

    @Test
    public void trendsFallBackFromBoundsToCountryToAll() throws Exception {
        RecordingApi api = new RecordingApi();
        // No parameter set yields trends here, so the request tries bounds, then country, then
        // neither, one call each.
        api.mTrendsFrom = "null null";
        GetTrendsRequest.create(BERGEN).loadDataFromNetwork(api);
        assertEquals(Arrays.asList("trends 5.05,60.25,5.60,60.55 null", "trends null no", "trends null null"), api.mCalls);

        api.mCalls.clear();
        api.mTrendsFrom = "null no";
        // When the country call yields a trend, that result is returned and no wider call follows;
        // NORWAY has no bounds, so its first try is the country.
        assertEquals(1, GetTrendsRequest.create(NORWAY).loadDataFromNetwork(api).size());
        assertEquals(Arrays.asList("trends null no"), api.mCalls);

        api.mCalls.clear();
        // Without a location the only call is the one with neither parameter.
        GetTrendsRequest.create(null).loadDataFromNetwork(api);
        assertEquals(Arrays.asList("trends null null"), api.mCalls);
    }

    @Test
    public void locationResolvesBySearchThenByIpThenAsTheWorld() throws Exception {
        TordatorApp app = (TordatorApp) mApp;
        ResolveLocationRequest found = ResolveLocationRequest.create(app, "Bergen");
        // The request's package-visible API fields are swapped for the hand-made ones between
        // create and loadDataFromNetwork.
        found.mNominatimApi = new PlacesApi(BERGEN_JSON);
        found.mIpApi = new FailingIpApi();
        // The found place wins although the IP lookup would fail, and its bounding box carries
        // through to getTordatorBounds.
        assertEquals("Bergen, NO", found.loadDataFromNetwork().getDisplayTitleCondensed());
        assertEquals("5.05,60.25,5.60,60.55", found.loadDataFromNetwork().getTordatorBounds());

        ResolveLocationRequest byIp = ResolveLocationRequest.create(app, "Near me");
        // With no places found, a successful IP answer that names only a country gives a COUNTRY
        // location.
        byIp.mNominatimApi = new PlacesApi();
        byIp.mIpApi = new IpApi() {
            @Override public IpLocation resolveLocation() {
                return GSON.fromJson("{\"status\": \"success\", \"countryCode\": \"SE\", \"country\": \"Sweden\"}", IpLocation.class);
            }
        };
        assertEquals(TordatorLocation.Type.COUNTRY, byIp.loadDataFromNetwork().getType());
        assertEquals("Sweden", byIp.loadDataFromNetwork().getDisplayTitleCondensed());

        // With neither a place nor an IP location, the result is WORLD.
        ResolveLocationRequest nowhere = ResolveLocationRequest.create(app);
        nowhere.mNominatimApi = new PlacesApi();
        nowhere.mIpApi = new FailingIpApi();
        assertEquals(TordatorLocation.WORLD, nowhere.loadDataFromNetwork());

        ResolveLocationRequest offline = ResolveLocationRequest.create(app);
        offline.mNominatimApi = new PlacesApi();
        // A network error thrown by the IP lookup is expected to give WORLD as well, not to escape
        // loadDataFromNetwork.
        offline.mIpApi = new IpApi() {
            @Override public IpLocation resolveLocation() {
                throw RetrofitError.networkError("http://ip.example/json", new IOException("unreachable"));
            }
        };
        assertEquals(TordatorLocation.WORLD, offline.loadDataFromNetwork());
    }

    private static class FailingIpApi implements IpApi {
        @Override public IpLocation resolveLocation() {
            // Parsed from a fail answer that has a status and a message but no location fields.
            return GSON.fromJson("{\"status\": \"fail\", \"message\": \"reserved range\"}", IpLocation.class);
        }
    }

    /**
     * Answers every search with the same places.
     */
    private static class PlacesApi implements NominatimApi {
        private final String[] mPlaces;

        PlacesApi(String... places) {
            mPlaces = places;
        }

        /**
         * Each call parses the JSON again; with no places the bundle is empty.
         */
        @Override public NominatimLocationBundle searchLocation(String query, String lang) {
            NominatimLocationBundle bundle = new NominatimLocationBundle();
            for (String place : mPlaces) {
                bundle.add(GSON.fromJson(place, NominatimLocation.class));
            }
            return bundle;
        }

        /**
         * The other lookups throw, so any call a request makes to them fails the test.
         */
        @Override public NominatimLocationBundle reverseLocation(String lat, String lng) {
            throw new UnsupportedOperationException();
        }

        @Override public NominatimLocationBundle resolveLocation(String countryName, String cityName) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Records each call; trends are found only for the parameters in mTrendsFrom.
     */
    private static class RecordingApi implements TordatorApi {
        final List<String> mCalls = new ArrayList<String>();
        String mTrendsFrom;

        @Override public ArticleBundle getArticles(String bounds, String country) {
            mCalls.add("articles " + bounds + " " + country);
            return new ArticleBundle();
        }

        @Override public ArticleBundle search(String text, String bounds, String country) {
            mCalls.add("search " + text + " " + bounds + " " + country);
            return new ArticleBundle();
        }

        @Override public TrendBundle getTrends(String bounds, String country) {
            mCalls.add("trends " + bounds + " " + country);
            TrendBundle trends = new TrendBundle();
            // Compares against the same bounds-space-country text that is recorded, with null
            // written out, so mTrendsFrom of null no matches a country-only call.
            if ((bounds + " " + country).equals(mTrendsFrom)) {
                trends.add(new Trend());
            }
            return trends;
        }

        /**
         * These endpoints throw, so any call beyond articles, search and trends fails the test.
         */
        @Override public ArticleBundle getTopStories(String country) {
            throw new UnsupportedOperationException();
        }

        @Override public ArticleDetail getArticle(String articleId) {
            throw new UnsupportedOperationException();
        }

        @Override public PublicationBundle getPublications(List<String> ids) {
            throw new UnsupportedOperationException();
        }

        @Override public Publication getPublication(String publicationId) {
            throw new UnsupportedOperationException();
        }

        @Override public ImageUrlBundle getImages(String query) {
            throw new UnsupportedOperationException();
        }

        @Override public Autocomplete getAutocomplete(String text) {
            throw new UnsupportedOperationException();
        }
    }
}
