// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// StubResponse: status, content type and body of one answer, written as HTTP/1.1 with Connection: close.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class StubResponse {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int mStatus;
    final String mContentType;
    final byte[] mBody;

    StubResponse(int status, String contentType, byte[] body) {
        mStatus = status;
        mContentType = contentType;
        mBody = body;
    }

    static StubResponse json(Object value) {
        return json(200, value);
    }

    static StubResponse json(int status, Object value) {
        return new StubResponse(status, "application/json; charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static StubResponse html(int status, String html) {
        return new StubResponse(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small JSON error: {"error": true, "message": ...}. */
    static StubResponse error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("error", Boolean.TRUE);
        body.put("message", message);
        return json(status, body);
    }

    static StubResponse notFound(StubRequest request) {
        return error(404, "No such resource: " + request.mHost + request.mPath);
    }

    void writeTo(OutputStream out) throws IOException {
        String head = "HTTP/1.1 " + mStatus + " " + reason(mStatus) + "\r\n"
                + "Content-Type: " + mContentType + "\r\n"
                + "Content-Length: " + mBody.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(mBody);
        out.flush();
    }

    private static String reason(int status) {
        // Only 200, 400, 404 and 405 get their own reason phrase; any other status, such as 201 or
        // 503, is sent with "Internal Server Error".
        return status == 200 ? "OK" : status == 400 ? "Bad Request" : status == 404 ? "Not Found"
                : status == 405 ? "Method Not Allowed" : "Internal Server Error";
    }
}
