// Stand-in server for tests and local runs, replacing the servers the app talks to, which cannot be reached here.
// StubServer: listens on 127.0.0.1:${http.proxyPort} as the app's HTTP(S) proxy and answers every host itself;
// HTTPS arrives as CONNECT and is answered through TLS with the key in ${javax.net.ssl.trustStore}.
package stubserver;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class StubServer {
    // Kept in the system properties so that copies of this class in other class loaders of the same JVM
    // (e.g. test sandboxes) share one listening socket and one feedback list.
    private static final String RUNNING_KEY = "stubserver.running";
    private static final String FEEDBACK_KEY = "stubserver.feedback";

    private static StubServer sInstance;

    private final int mPort;
    private final ServerSocket mServerSocket;
    private final NewsApi mNewsApi;
    private final Geo mGeo;
    private final Sites mSites;
    private SSLSocketFactory mTlsFactory;

    private StubServer(int port, boolean listen) throws IOException {
        mPort = port;
        if (!listen) {
            mServerSocket = null;
            mNewsApi = null;
            mGeo = null;
            mSites = null;
            return;
        }
        StubData data = StubData.load();
        mNewsApi = new NewsApi(data);
        mGeo = new Geo(data);
        mSites = new Sites(data, feedbackList());
        mServerSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "stubserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server once per JVM on 127.0.0.1 at the port in system property http.proxyPort. */
    public static synchronized StubServer ensureStarted() {
        if (sInstance != null) {
            return sInstance;
        }
        String portText = System.getProperty("http.proxyPort");
        if (portText == null) {
            throw new IllegalStateException("System property http.proxyPort is not set");
        }
        int port = Integer.parseInt(portText.trim());
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        Object running = System.getProperties().putIfAbsent(RUNNING_KEY, portText.trim());
        try {
            sInstance = new StubServer(port, running == null);
        } catch (IOException e) {
            System.getProperties().remove(RUNNING_KEY);
            throw new IllegalStateException("Stub server could not start on port " + port, e);
        }
        return sInstance;
    }

    public int getPort() {
        return mPort;
    }

    /** A copy of the feedback POSTed so far, each {comment, email}. */
    public static List<Map<String, String>> receivedFeedback() {
        List<Map<String, String>> feedback = feedbackList();
        List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
        synchronized (feedback) {
            for (Map<String, String> entry : feedback) {
                copy.add(new LinkedHashMap<String, String>(entry));
            }
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> feedbackList() {
        System.getProperties().putIfAbsent(FEEDBACK_KEY,
                Collections.synchronizedList(new ArrayList<Map<String, String>>()));
        return (List<Map<String, String>>) System.getProperties().get(FEEDBACK_KEY);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = ensureStarted();
        System.out.println("StubServer listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (true) {
            final Socket socket;
            try {
                socket = mServerSocket.accept();
            } catch (IOException e) {
                System.err.println("StubServer stopped accepting: " + e);
                return;
            }
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            }, "stubserver-connection");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            plain.setSoTimeout(30000);
            String remote = plain.getInetAddress().getHostAddress();
            // Unbuffered, so that nothing after the CONNECT request is read before TLS takes over.
            StubRequest request = StubRequest.read(plain.getInputStream(), null, remote);
            if (request == null) {
                return;
            }
            if (!"CONNECT".equals(request.mMethod)) {
                respond(request, plain.getOutputStream());
                return;
            }
            OutputStream out = plain.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            // Unlike a proxy that relays CONNECT bytes to the real site, this one ends TLS itself
            // with the key from the trust store, so the client sees this server's certificate for
            // every host.
            try (SSLSocket tls = (SSLSocket) tlsFactory().createSocket(plain, request.mHost, request.mPort, true)) {
                tls.setUseClientMode(false);
                InputStream in = new BufferedInputStream(tls.getInputStream());
                // Only one request is read and answered per connection, inside TLS as in plain
                // HTTP, after which the socket is closed.
                StubRequest inner = StubRequest.read(in, request.mHost + ":" + request.mPort, remote);
                if (inner != null) {
                    respond(inner, tls.getOutputStream());
                }
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            System.err.println("StubServer connection failed: " + e);
        }
    }

    private void respond(StubRequest request, OutputStream out) throws IOException {
        StubResponse response;
        try {
            response = dispatch(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = StubResponse.error(500, "Stub server failed: " + e);
        }
        if (response.mStatus == 404) {
            System.err.println("StubServer 404: " + request.mMethod + " " + request.mHost + request.mPath);
        }
        response.writeTo(out);
    }

    private StubResponse dispatch(StubRequest request) {
        // Every host, including public services such as ip-api.com and
        // nominatim.openstreetmap.org, is answered here from local data and never reached over the
        // network; any host not listed falls to mSites.page.
        switch (request.mHost) {
            case "api.newsapp.example":
                return mNewsApi.handle(request);
            case "api.newsfeed.example":
                return mNewsApi.handleFeed(request);
            case "news-portal.example":
                return mSites.feedback(request);
            case "ip-api.com":
                return mGeo.ipLocation(request);
            case "nominatim.openstreetmap.org":
                return mGeo.search(request);
            case "www.readability.com":
                return mSites.readability(request);
            case "img.newsapp.example":
                return mSites.picture(request);
            default:
                return mSites.page(request);
        }
    }

    private synchronized SSLSocketFactory tlsFactory() throws IOException, GeneralSecurityException {
        if (mTlsFactory == null) {
            String path = System.getProperty("javax.net.ssl.trustStore");
            if (path == null) {
                throw new IllegalStateException("javax.net.ssl.trustStore is not set: no key for HTTPS");
            }
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", "PKCS12"));
            try (InputStream in = new FileInputStream(path)) {
                store.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            mTlsFactory = context.getSocketFactory();
        }
        return mTlsFactory;
    }
}
