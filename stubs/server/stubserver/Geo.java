// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// Geo: the caller-location service (http ip-api.com) and the place search (http nominatim.openstreetmap.org),
// computed from the places and addresses in stubs/data.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Geo {
    private final StubData mData;

    Geo(StubData data) {
        mData = data;
    }

    /** GET /json: where the caller's address is. */
    StubResponse ipLocation(StubRequest request) {
        if (!"GET".equals(request.mMethod) || !request.mPath.matches("/json/?")) {
            return StubResponse.notFound(request);
        }
        String ip = request.mRemoteAddress;
        StubData.IpEntry entry = mData.ipEntry(ip);
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        // Any address without an entry gets this fail answer, whereas ip-api.com answers success
        // for public addresses it can place.
        if (entry == null) {
            json.put("status", "fail");
            json.put("message", "reserved range");
            json.put("query", ip);
            return StubResponse.json(json);
        }
        json.put("status", "success");
        json.put("query", ip);
        json.put("country", entry.mCountry);
        json.put("countryCode", entry.mCountryCode);
        json.put("regionName", entry.mRegionName);
        json.put("city", entry.mCity);
        json.put("lat", entry.mLat);
        json.put("lon", entry.mLon);
        return StubResponse.json(json);
    }

    /** GET /search?q=: cities, then countries, matching q. */
    StubResponse search(StubRequest request) {
        if (!"GET".equals(request.mMethod) || !request.mPath.matches("/search/?")) {
            return StubResponse.notFound(request);
        }
        String q = request.nonBlankParam("q");
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        if (q == null) {
            return StubResponse.json(result);
        }
        // Matching is by name prefix or by the text before the first comma, not Nominatim's
        // full-text search. Every match is returned where Nominatim by default gives at most ten,
        // and parameters other than q are ignored.
        q = q.toLowerCase(Locale.ROOT);
        for (StubData.City city : mData.mCities) {
            StubData.Country country = mData.country(city.mCountry);
            String displayName = city.mName + ", " + city.mState + ", " + country.mName;
            if (matches(q, city.mName, displayName)) {
                Map<String, Object> address = new LinkedHashMap<String, Object>();
                address.put("city", city.mName);
                address.put("state", city.mState);
                address.put("country", country.mName);
                address.put("country_code", country.mCode);
                result.add(place(city.mOsmId, city.mLat, city.mLon, displayName, city.mBox, address));
            }
        }
        for (StubData.Country country : mData.mCountries) {
            if (matches(q, country.mName, country.mName)) {
                Map<String, Object> address = new LinkedHashMap<String, Object>();
                address.put("country", country.mName);
                address.put("country_code", country.mCode);
                result.add(place(country.mOsmId, country.mLat, country.mLon, country.mName, country.mBox, address));
            }
        }
        return StubResponse.json(result);
    }

    /** Name or display name starts with q, or q's text before the first comma is the name. */
    private static boolean matches(String lowerCaseQ, String name, String displayName) {
        String lowerName = name.toLowerCase(Locale.ROOT);
        int comma = lowerCaseQ.indexOf(',');
        String head = (comma < 0 ? lowerCaseQ : lowerCaseQ.substring(0, comma)).trim();
        return lowerName.startsWith(lowerCaseQ) || displayName.toLowerCase(Locale.ROOT).startsWith(lowerCaseQ)
                || head.equals(lowerName);
    }

    private static Map<String, Object> place(String osmId, double lat, double lon, String displayName,
            double[] box, Map<String, Object> address) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("osm_id", osmId);
        json.put("lat", String.valueOf(lat));
        json.put("lon", String.valueOf(lon));
        json.put("display_name", displayName);
        List<String> boundingBox = new ArrayList<String>();
        for (double edge : box) {
            boundingBox.add(String.valueOf(edge));
        }
        json.put("boundingbox", boundingBox);
        json.put("address", address);
        return json;
    }
}
