// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// StubData: the small data set (places, caller addresses, publications, articles) read from stubs/data/*.json.
package stubserver;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class StubData {
    /** A box as [minLat, maxLat, minLon, maxLon]. */
    static boolean inBox(double[] box, double lat, double lon) {
        return lat >= box[0] && lat <= box[1] && lon >= box[2] && lon <= box[3];
    }

    static final class Country {
        String mCode;
        String mName;
        String mOsmId;
        double mLat;
        double mLon;
        double[] mBox;
    }

    static final class City {
        String mName;
        String mState;
        String mCountry;
        String mOsmId;
        double mLat;
        double mLon;
        double[] mBox;
    }

    static final class IpEntry {
        List<String> mAddresses;
        String mCity;
        String mRegionName;
        String mCountry;
        String mCountryCode;
        double mLat;
        double mLon;
    }

    static final class Publication {
        String mId;
        String mName;
    }

    static final class Image {
        int mWidth;
        int mHeight;
    }

    static final class Article {
        String mId;
        String mPublicationId;
        String mHeader;
        String mExcerpt;
        List<String> mBody;
        List<String> mTopics;
        String mLanguage;
        double mLat;
        double mLon;
        String mCountry;
        int mPopularity;
        int mAgeMinutes;
        List<String> mKeywords;
        String mUrl;
        Image mImage;
    }

    final List<Country> mCountries;
    final List<City> mCities;
    final List<IpEntry> mIpEntries;
    final List<Publication> mPublications;
    final List<Article> mArticles;

    private StubData(File dir) throws IOException {
        // JSON names are the field names without the m prefix: mPublicationId <-> "publicationId".
        Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
                String name = field.getName();
                return Character.toLowerCase(name.charAt(1)) + name.substring(2);
            }
        }).create();
        mCountries = read(gson, new File(dir, "places.json"), "countries", Country.class);
        mCities = read(gson, new File(dir, "places.json"), "cities", City.class);
        mIpEntries = read(gson, new File(dir, "ips.json"), "entries", IpEntry.class);
        mPublications = read(gson, new File(dir, "publications.json"), "publications", Publication.class);
        mArticles = read(gson, new File(dir, "articles.json"), "articles", Article.class);
    }

    /** The list under key in the JSON object in file. */
    private static <T> List<T> read(Gson gson, File file, String key, Class<T> type) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            return gson.fromJson(root.get(key), TypeToken.getParameterized(List.class, type).getType());
        }
    }

    /**
     * Loads the data from the directory in system property stubserver.data, else from the first
     * stubs/data found above the working directory or above the location of these classes.
     */
    static StubData load() throws IOException {
        return new StubData(findDataDir());
    }

    private static File findDataDir() {
        String configured = System.getProperty("stubserver.data");
        if (configured != null) {
            return new File(configured);
        }
        List<File> starts = new ArrayList<File>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(StubData.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception e) {
            // No usable code source (e.g. an unusual class loader): the working directory must do.
        }
        for (File start : starts) {
            for (File dir = start; dir != null; dir = dir.getParentFile()) {
                File candidate = new File(dir, "stubs/data");
                if (new File(candidate, "articles.json").isFile()) {
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("stubs/data not found; set system property stubserver.data");
    }

    Article article(String id) {
        for (Article article : mArticles) {
            if (article.mId.equals(id)) {
                return article;
            }
        }
        return null;
    }

    /** The article whose page URL has this host and path (scheme and trailing slash ignored). */
    Article articleByPage(String host, String path) {
        String key = (host + path).toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        for (Article article : mArticles) {
            if (article.mUrl == null) {
                continue;
            }
            String url = article.mUrl.replaceFirst("^[a-zA-Z]+://", "").toLowerCase(Locale.ROOT);
            if (url.replaceAll("/+$", "").equals(key)) {
                return article;
            }
        }
        return null;
    }

    Publication publication(String id) {
        for (Publication publication : mPublications) {
            if (publication.mId.equals(id)) {
                return publication;
            }
        }
        return null;
    }

    Country country(String code) {
        for (Country country : mCountries) {
            if (country.mCode.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    IpEntry ipEntry(String address) {
        for (IpEntry entry : mIpEntries) {
            if (entry.mAddresses.contains(address)) {
                return entry;
            }
        }
        return null;
    }

    static String pictureUrl(Article article, int width, int height) {
        return "http://img.newsapp.example/pictures/" + article.mId + ".png?w=" + width + "&h=" + height;
    }
}
