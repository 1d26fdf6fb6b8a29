// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// NewsApi: the news API (https api.newsapp.example, and the popular-articles call of http api.newsfeed.example),
// computed from the articles in stubs/data.
package stubserver;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class NewsApi {
    private static final DateTimeFormatter PUBLISHED =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private final StubData mData;

    NewsApi(StubData data) {
        mData = data;
    }

    /** http api.newsfeed.example: only the popular-articles call. */
    StubResponse handleFeed(StubRequest request) {
        String[] path = request.pathSegments();
        if ("GET".equals(request.mMethod) && path.length == 3 && path[0].equals("countries")
                && path[2].equals("popular-articles")) {
            return handle(request);
        }
        return StubResponse.notFound(request);
    }

    StubResponse handle(StubRequest request) {
        if (!"GET".equals(request.mMethod)) {
            return StubResponse.error(405, "Only GET is supported here");
        }
        String[] path = request.pathSegments();
        List<StubData.Article> pool = narrow(request);
        int limit = request.intParam("limit", Integer.MAX_VALUE);
        try {
            if (path.length == 1 && path[0].equals("articles")) {
                return StubResponse.json(summaries(newest(select(pool, request, "country")), limit));
            }
            if (path.length == 2 && path[0].equals("articles")) {
                return detail(path[1], request);
            }
            if (path.length == 3 && path[0].equals("countries") && path[2].equals("popular-articles")) {
                return StubResponse.json(summaries(sorted(inCountry(pool, path[1]), true), limit));
            }
            if (path.length == 1 && path[0].equals("search")) {
                return StubResponse.json(suggestions(pool, request.nonBlankParam("auto")));
            }
            if (path.length == 2 && path[0].equals("search")) {
                List<StubData.Article> found = new ArrayList<StubData.Article>();
                String text = path[1].toLowerCase(Locale.ROOT);
                for (StubData.Article article : select(pool, request, "ISO3166")) {
                    if (contains(article.mHeader, text) || contains(article.mExcerpt, text)) {
                        found.add(article);
                    }
                }
                return StubResponse.json(summaries(newest(found), limit));
            }
            if (path.length == 1 && path[0].equals("trends")) {
                return StubResponse.json(trends(newest(select(pool, request, "country")), limit));
            }
            if (path.length == 2 && path[0].equals("publications")) {
                return publication(path[1], request);
            }
            if (path.length == 1 && path[0].equals("images")) {
                return StubResponse.json(images(pool, request.mQuery.get("q"), request.intParam("limit", 4)));
            }
        } catch (NumberFormatException e) {
            return StubResponse.error(400, "Bad bounds, expected swLng,swLat,neLng,neLat: " + e.getMessage());
        }
        return StubResponse.notFound(request);
    }

    /** All articles, narrowed by the topics= and languages= parameters when present. */
    private List<StubData.Article> narrow(StubRequest request) {
        List<String> topics = list(request.nonBlankParam("topics"));
        List<String> languages = list(request.nonBlankParam("languages"));
        List<StubData.Article> result = new ArrayList<StubData.Article>();
        for (StubData.Article article : mData.mArticles) {
            if (topics != null && Collections.disjoint(topics, article.mTopics)) {
                continue;
            }
            if (languages != null && !languages.contains(article.mLanguage)) {
                continue;
            }
            result.add(article);
        }
        return result;
    }

    private static List<String> list(String commaSeparated) {
        if (commaSeparated == null) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        for (String item : commaSeparated.split(",")) {
            if (!item.trim().isEmpty()) {
                result.add(item.trim());
            }
        }
        return result;
    }

    /** Inside bounds= ("swLng,swLat,neLng,neLat") when given, else in the country parameter when given, else all. */
    private static List<StubData.Article> select(List<StubData.Article> pool, StubRequest request,
            String countryParam) {
        String bounds = request.nonBlankParam("bounds");
        if (bounds != null) {
            String[] corners = bounds.split(",");
            if (corners.length != 4) {
                throw new NumberFormatException(bounds);
            }
            double[] box = {Double.parseDouble(corners[1].trim()), Double.parseDouble(corners[3].trim()),
                    Double.parseDouble(corners[0].trim()), Double.parseDouble(corners[2].trim())};
            List<StubData.Article> result = new ArrayList<StubData.Article>();
            for (StubData.Article article : pool) {
                if (StubData.inBox(box, article.mLat, article.mLon)) {
                    result.add(article);
                }
            }
            return result;
        }
        String country = request.nonBlankParam(countryParam);
        return country != null ? inCountry(pool, country) : new ArrayList<StubData.Article>(pool);
    }

    private static List<StubData.Article> inCountry(List<StubData.Article> pool, String code) {
        List<StubData.Article> result = new ArrayList<StubData.Article>();
        for (StubData.Article article : pool) {
            if (article.mCountry.equalsIgnoreCase(code)) {
                result.add(article);
            }
        }
        return result;
    }

    private static List<StubData.Article> newest(List<StubData.Article> articles) {
        return sorted(articles, false);
    }

    /** Sorts in place: most popular first, or newest (smallest age) first. */
    private static List<StubData.Article> sorted(List<StubData.Article> articles, final boolean byPopularity) {
        Collections.sort(articles, new Comparator<StubData.Article>() {
            @Override
            public int compare(StubData.Article a, StubData.Article b) {
                return byPopularity ? Integer.compare(b.mPopularity, a.mPopularity)
                        : Integer.compare(a.mAgeMinutes, b.mAgeMinutes);
            }
        });
        return articles;
    }

    private static boolean contains(String text, String lowerCaseNeedle) {
        return text.toLowerCase(Locale.ROOT).contains(lowerCaseNeedle);
    }

    private static List<Map<String, Object>> summaries(List<StubData.Article> articles, int limit) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        for (StubData.Article article : articles) {
            if (result.size() >= limit) {
                break;
            }
            Map<String, Object> json = new LinkedHashMap<String, Object>();
            json.put("ArticleId", article.mId);
            json.put("PublicationId", article.mPublicationId);
            json.put("Header", article.mHeader);
            json.put("Excerpt", article.mExcerpt);
            json.put("Published", PUBLISHED.format(now.minus(article.mAgeMinutes, ChronoUnit.MINUTES)));
            json.put("Topics", article.mTopics);
            putImage(json, article);
            result.add(json);
        }
        return result;
    }

    private static void putImage(Map<String, Object> json, StubData.Article article) {
        if (article.mImage != null) {
            Map<String, Object> image = new LinkedHashMap<String, Object>();
            image.put("Url", StubData.pictureUrl(article, article.mImage.mWidth, article.mImage.mHeight));
            image.put("Width", article.mImage.mWidth);
            image.put("Height", article.mImage.mHeight);
            json.put("Image", image);
        }
    }

    private StubResponse detail(String id, StubRequest request) {
        StubData.Article article = mData.article(id);
        if (article == null) {
            return StubResponse.notFound(request);
        }
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("ArticleId", article.mId);
        json.put("PublicationId", article.mPublicationId);
        json.put("Header", article.mHeader);
        json.put("Excerpt", article.mExcerpt);
        json.put("URL", article.mUrl);
        putImage(json, article);
        json.put("Topics", article.mTopics);
        return StubResponse.json(json);
    }

    private StubResponse publication(String id, StubRequest request) {
        StubData.Publication publication = mData.publication(id);
        if (publication == null) {
            return StubResponse.notFound(request);
        }
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("PublicationId", publication.mId);
        json.put("Name", publication.mName);
        return StubResponse.json(json);
    }

    /** Keyword counts over the (newest first) articles, heaviest first, ties by label. */
    private static List<Map<String, Object>> trends(List<StubData.Article> articles, int limit) {
        final Map<String, Integer> counts = new TreeMap<String, Integer>();
        Map<String, String> images = new TreeMap<String, String>();
        for (StubData.Article article : articles) {
            for (String keyword : article.mKeywords) {
                Integer count = counts.get(keyword);
                counts.put(keyword, count == null ? 1 : count + 1);
                if (article.mImage != null && !images.containsKey(keyword)) {
                    images.put(keyword, StubData.pictureUrl(article, article.mImage.mWidth, article.mImage.mHeight));
                }
            }
        }
        List<String> labels = new ArrayList<String>(counts.keySet());
        Collections.sort(labels, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byWeight = Integer.compare(counts.get(b), counts.get(a));
                return byWeight != 0 ? byWeight : a.compareTo(b);
            }
        });
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (String label : labels.subList(0, Math.min(limit, labels.size()))) {
            Map<String, Object> trend = new LinkedHashMap<String, Object>();
            trend.put("Label", label);
            trend.put("Weight", String.valueOf(counts.get(label)));
            if (images.containsKey(label)) {
                trend.put("Image", images.get(label));
            }
            result.add(trend);
        }
        return result;
    }

    /** Picture URLs of articles with an image whose keyword, header or excerpt contains q. */
    private static List<String> images(List<StubData.Article> pool, String q, int limit) {
        String text = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<String> result = new ArrayList<String>();
        for (StubData.Article article : newest(new ArrayList<StubData.Article>(pool))) {
            if (result.size() >= limit) {
                break;
            }
            boolean matches = contains(article.mHeader, text) || contains(article.mExcerpt, text);
            for (String keyword : article.mKeywords) {
                matches |= contains(keyword, text);
            }
            if (matches && article.mImage != null) {
                result.add(StubData.pictureUrl(article, article.mImage.mWidth, article.mImage.mHeight));
            }
        }
        return result;
    }

    /** Keywords, then header words, starting with the text (case-insensitive), distinct, at most 10. */
    private static List<String> suggestions(List<StubData.Article> pool, String auto) {
        List<String> result = new ArrayList<String>();
        if (auto == null) {
            return result;
        }
        String prefix = auto.toLowerCase(Locale.ROOT);
        TreeMap<String, String> keywords = new TreeMap<String, String>();
        TreeMap<String, String> words = new TreeMap<String, String>();
        for (StubData.Article article : pool) {
            for (String keyword : article.mKeywords) {
                if (keyword.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    keywords.put(keyword.toLowerCase(Locale.ROOT), keyword);
                }
            }
            for (String word : article.mHeader.split("[^\\p{L}\\p{N}]+")) {
                String key = word.toLowerCase(Locale.ROOT);
                if (key.startsWith(prefix) && !words.containsKey(key)) {
                    words.put(key, word);
                }
            }
        }
        result.addAll(keywords.values());
        for (Map.Entry<String, String> word : words.entrySet()) {
            if (!keywords.containsKey(word.getKey())) {
                result.add(word.getValue());
            }
        }
        return result.subList(0, Math.min(10, result.size()));
    }
}
