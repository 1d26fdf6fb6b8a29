// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// Sites: the article pages of the newspaper hosts, the readability parser (https www.readability.com),
// the pictures (http img.newsapp.example) and the feedback form (http news-portal.example).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Sites {
    private static final Pattern PICTURE = Pattern.compile("/pictures/([^/]+)\\.png");
    private static final int MAX_SIZE = 2000;

    private final StubData mData;
    private final List<Map<String, String>> mFeedback;

    Sites(StubData data, List<Map<String, String>> feedback) {
        mData = data;
        mFeedback = feedback;
    }

    /** GET of an article's original page URL: a full HTML page. */
    StubResponse page(StubRequest request) {
        String html = "GET".equals(request.mMethod)
                ? pageHtml(mData.articleByPage(request.mHost, request.mPath)) : null;
        return html == null ? StubResponse.notFound(request) : StubResponse.html(200, html);
    }

    private String pageHtml(StubData.Article article) {
        if (article == null) {
            return null;
        }
        StubData.Publication publication = mData.publication(article.mPublicationId);
        String site = escape(publication == null ? URI.create(article.mUrl).getHost() : publication.mName);
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>")
                .append(escape(article.mHeader)).append(" - ").append(site).append("</title></head>\n<body>\n")
                .append("<header><p class=\"site\">").append(site).append("</p><h1>")
                .append(escape(article.mHeader)).append("</h1></header>\n<article>");
        for (String paragraph : article.mBody) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        html.append("</article>\n<footer><p>").append(site).append("</p></footer>\n</body>\n</html>\n");
        return html.toString();
    }

    /** GET /api/content/v1/parser?url=: the main text of the page at url. */
    StubResponse readability(StubRequest request) {
        // Only the url parameter is read. The Readability Parser API also requires a token
        // parameter, which this stub ignores, so a request without one still gets content.
        String url = request.nonBlankParam("url");
        if (!"GET".equals(request.mMethod) || !request.mPath.matches("/api/content/v1/parser/?")) {
            return StubResponse.notFound(request);
        }
        String html = null;
        StubData.Article article = null;
        if (url != null) {
            try {
                URI uri = new URI(url);
                if (uri.getHost() != null) {
                    String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                    article = mData.articleByPage(uri.getHost().toLowerCase(), path);
                    html = pageHtml(article);
                }
            } catch (URISyntaxException e) {
                html = null;
            }
        }
        int start = html == null ? -1 : html.indexOf("<article>");
        int end = html == null ? -1 : html.indexOf("</article>");
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        if (start < 0 || end < start || article == null) {
            json.put("error", Boolean.TRUE);
            json.put("messages", "Could not find content for URL: " + url);
            return StubResponse.json(404, json);
        }
        // The answer holds only content, url and title, where the Readability Parser API also
        // returns fields such as author, excerpt, domain and word_count.
        json.put("content", html.substring(start + "<article>".length(), end));
        json.put("url", url);
        json.put("title", article.mHeader);
        return StubResponse.json(json);
    }

    /** GET /pictures/<id>.png?w=&h=: a PNG of one colour taken from the id. */
    StubResponse picture(StubRequest request) {
        Matcher matcher = PICTURE.matcher(request.mPath);
        if (!"GET".equals(request.mMethod) || !matcher.matches()) {
            return StubResponse.notFound(request);
        }
        String id = matcher.group(1);
        StubData.Article article = mData.article(id);
        boolean stored = article != null && article.mImage != null;
        int width = clamp(request.intParam("w", stored ? article.mImage.mWidth : 320));
        int height = clamp(request.intParam("h", stored ? article.mImage.mHeight : 240));
        int hash = id.hashCode() * 0x9E3779B1;
        int rgb = Color.HSBtoRGB((hash >>> 16) / 65536f, 0.45f + (hash & 0xff) / 1024f, 0.8f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) {
            image.setRGB(0, y, width, 1, row, 0, width);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StubResponse(200, "image/png", png.toByteArray());
    }

    private static int clamp(int size) {
        return Math.max(1, Math.min(MAX_SIZE, size));
    }

    /** POST /feedback/send with form fields comment and email: recorded, answered with true. */
    StubResponse feedback(StubRequest request) {
        if (!request.mPath.matches("/feedback/send/?")) {
            return StubResponse.notFound(request);
        }
        if (!"POST".equals(request.mMethod)) {
            return StubResponse.error(405, "Feedback must be POSTed");
        }
        Map<String, String> form = StubRequest.parseForm(new String(request.mBody, StandardCharsets.UTF_8));
        Map<String, String> entry = new LinkedHashMap<String, String>();
        entry.put("comment", form.get("comment"));
        entry.put("email", form.get("email"));
        mFeedback.add(entry);
        System.out.println("StubServer feedback: comment=" + entry.get("comment") + " email=" + entry.get("email"));
        return new StubResponse(200, "application/json; charset=utf-8", "true".getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
