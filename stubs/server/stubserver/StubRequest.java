// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// StubRequest: one HTTP request as read from a proxy connection (request line, headers, query, body).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class StubRequest {
    String mMethod;
    String mHost;
    int mPort = 80;
    String mPath = "/";
    final Map<String, String> mQuery = new LinkedHashMap<String, String>();
    final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
    byte[] mBody = new byte[0];
    String mRemoteAddress;

    /**
     * Reads one request. The target may be absolute-form (plain HTTP through a proxy), origin-form
     * (inside a CONNECT tunnel, or sent directly) or authority-form (CONNECT). Returns null at end of stream.
     */
    static StubRequest read(InputStream in, String tunnelHost, String remoteAddress) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("Bad request line: " + line);
        }
        StubRequest request = new StubRequest();
        request.mMethod = parts[0].toUpperCase(Locale.ROOT);
        request.mRemoteAddress = remoteAddress;
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                request.mHeaders.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                        header.substring(colon + 1).trim());
            }
        }
        String target = parts[1];
        String authority = request.mHeaders.containsKey("host") ? request.mHeaders.get("host") : tunnelHost;
        if ("CONNECT".equals(request.mMethod)) {
            authority = target;
            request.mPort = 443;
        } else if (!target.startsWith("/") && target.contains("://")) {
            int hostStart = target.indexOf("://") + 3;
            int pathStart = target.indexOf('/', hostStart);
            authority = target.substring(hostStart, pathStart < 0 ? target.length() : pathStart);
            target = pathStart < 0 ? "/" : target.substring(pathStart);
        } else if (tunnelHost != null) {
            request.mPort = 443;
        }
        request.setAuthority(authority == null ? "" : authority);
        if (!"CONNECT".equals(request.mMethod)) {
            request.setTarget(target);
        }
        // The body is read only by Content-Length. A body sent with chunked Transfer-Encoding,
        // which HTTP/1.1 allows, is left unread here, and the request gets an empty body.
        String length = request.mHeaders.get("content-length");
        if (length != null) {
            request.mBody = new byte[Integer.parseInt(length.trim())];
            new DataInputStream(in).readFully(request.mBody);
        }
        return request;
    }

    private void setAuthority(String authority) {
        int colon = authority.lastIndexOf(':');
        if (colon > 0 && authority.indexOf(']') < colon) {
            mPort = Integer.parseInt(authority.substring(colon + 1));
            authority = authority.substring(0, colon);
        }
        mHost = authority.toLowerCase(Locale.ROOT);
    }

    private void setTarget(String target) {
        int hash = target.indexOf('#');
        if (hash >= 0) {
            target = target.substring(0, hash);
        }
        int question = target.indexOf('?');
        mPath = question < 0 ? target : target.substring(0, question);
        if (question >= 0) {
            mQuery.putAll(parseForm(target.substring(question + 1)));
        }
    }

    /** The query parameter when present and not blank, else null. */
    String nonBlankParam(String name) {
        String value = mQuery.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    int intParam(String name, int fallback) {
        String value = nonBlankParam(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The URL-decoded, non-empty segments of the path. */
    String[] pathSegments() {
        String trimmed = mPath.replaceAll("^/+|/+$", "");
        if (trimmed.isEmpty()) {
            return new String[0];
        }
        String[] segments = trimmed.split("/+");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = decode(segments[i].replace("+", "%2B"));
        }
        return segments;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            result.put(decode(name), decode(value));
        }
        return result;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
