package apiserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's API server (not rebuilt; none of it is in the project): a web proxy on this machine that,
 * while it runs, this JVM's web traffic is pointed at by the JVM's own settings (its http and https proxy, and a trust
 * store holding the stand-in's certificate authority, which signs a certificate for each https host asked). Every
 * request, whatever its host, is answered with the file at its path under the data folder (where that path is a folder,
 * the file in it named by one of the request's query parameters, such as {@code category_id=travel}, else its
 * {@code index.json}), and with {"code":0} where the folder holds no such file; a user's own path asked without the
 * user's token (signed out) is refused with 401, as a server refuses an unauthenticated request, on a host that the
 * code sends the token to (its requests there carry the code's client parameters). A PUT or POST is answered with the
 * ETag of the body it sent, as a storage server answers a stored file. A create request (a POST to a path ending in
 * {@code /new}) gets an id of its own, as a server makes one: its answer's {@code unique_id} the first time, then that
 * id with its number counted on ({@code backup-1}, {@code backup-2} ...) wherever it stands in the answer; a later path
 * naming an id so made is answered as the path naming the answer's own id.
 */
public final class ApiServer implements Closeable {
    private static final String PASSWORD = "api-server";
    /** Subscriptions, orders and in-app billing, credits and ads are not rebuilt: their paths answer as where the folder holds nothing. */
    private static final Pattern NOT_SERVED = Pattern.compile("/api/v1/user/(subscriptions|order|iab/)|/api/public/(credits|admob/)");
    /**
     * A user's own paths (not the public ones): a signed-in request carries the user's token to them as access_token,
     * on the hosts to whose requests the code adds its client parameters (client_type ...); to another (the fixed
     * tunnel host) it sends neither, so there a signed-out request can't be told.
     */
    private static final Pattern USER = Pattern.compile("/api/v\\d+/user/");
    /** The file in a folder that answers the folder's own path. */
    private static final String INDEX = "index.json";
    /** The id of the thing that a create request's answer makes. */
    private static final Pattern UNIQUE_ID = Pattern.compile("\"unique_id\":\\s*\"([^\"]*?)(\\d*)\"");
    /** One for the whole run: the JDK's default TLS context (HttpsURLConnection, as Glide loads) reads the trust store once. */
    private static final HeldCertificate AUTHORITY = new HeldCertificate.Builder().certificateAuthority(0).commonName("API stand-in").build();

    /** The paths asked, in order. */
    public final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    private final File folder;
    private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final Map<String, SSLSocketFactory> hosts = new ConcurrentHashMap<>();
    /** The connections open now: a client keeps one for its next requests, and close ends them too. */
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    /** The create requests answered, by path. */
    private final Map<String, Integer> created = new ConcurrentHashMap<>();
    /** Each id that a create request was given, with the answer's own id that it stands for. */
    private final Map<String, String> madeIds = new ConcurrentHashMap<>();

    public ApiServer(File folder) throws IOException, GeneralSecurityException {
        this.folder = folder;
        File trustStore = File.createTempFile("api-server", ".p12");
        trustStore.deleteOnExit();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("api-server", AUTHORITY.certificate());
        try (OutputStream out = new FileOutputStream(trustStore)) {
            store.store(out, PASSWORD.toCharArray());
        }
        String port = String.valueOf(server.getLocalPort());
        String host = server.getInetAddress().getHostAddress();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    connections.add(socket);
                    Thread connection = new Thread(() -> serve(socket), "api-server " + socket.getPort());
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "api-server");
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            Socket current = client;
            InputStream in = new BufferedInputStream(current.getInputStream());
            for (String line; (line = readLine(in)) != null; ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String header; (header = readLine(in)) != null && !header.isEmpty(); ) {
                    int colon = header.indexOf(':');
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
                OutputStream out = current.getOutputStream();
                if (request[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    String host = request[1].substring(0, request[1].lastIndexOf(':'));
                    SSLSocket tls = (SSLSocket) certificateFor(host).createSocket(current, host, current.getPort(), true);
                    tls.setUseClientMode(false);
                    current = tls;
                    in = new BufferedInputStream(tls.getInputStream());
                    continue;
                }
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                if (headers.containsKey("content-length")) {
                    received.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
                } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                        received.write(in.readNBytes(size));
                        in.skipNBytes(2L);
                    }
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                }
                URI uri = URI.create(request[1]);
                asked.add(uri.getPath());
                String[] parts = uri.getPath().split("/");
                Arrays.setAll(parts, i -> madeIds.getOrDefault(parts[i], parts[i]));
                File file = new File(folder, String.join("/", parts));
                if (file.isDirectory() && uri.getQuery() != null) {
                    for (String parameter : uri.getQuery().split("&")) {
                        if (new File(file, parameter).isFile()) {
                            file = new File(file, parameter);
                            break;
                        }
                    }
                }
                if (file.isDirectory()) {
                    file = new File(file, INDEX);
                }
                boolean unserved = NOT_SERVED.matcher(uri.getPath()).find();
                String query = String.valueOf(uri.getQuery());
                boolean refused = !unserved && USER.matcher(uri.getPath()).find() && query.contains("client_type=") && !query.contains("access_token=");
                boolean served = file.isFile() && !unserved && !refused;
                byte[] body = served ? Files.readAllBytes(file.toPath()) : "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
                String type = served ? URLConnection.guessContentTypeFromName(file.getName()) : null;
                Matcher made = UNIQUE_ID.matcher(new String(body, StandardCharsets.UTF_8));
                if (served && request[0].equals("POST") && uri.getPath().endsWith("/new") && made.find() && !made.group(2).isEmpty()) {
                    int count = created.merge(uri.getPath(), 1, Integer::sum);
                    if (count > 1) {
                        String own = made.group(1) + made.group(2);
                        String id = made.group(1) + (Integer.parseInt(made.group(2)) + count - 1);
                        madeIds.put(id, own);
                        body = new String(body, StandardCharsets.UTF_8).replace(own, id).getBytes(StandardCharsets.UTF_8);
                    }
                }
                // a file PUT or POSTed is taken as a storage server takes it: its ETag is the MD5 of the body received
                String eTag = request[0].equals("PUT") || request[0].equals("POST")
                        ? "ETag: \"" + HexFormat.of().formatHex(md5(received.toByteArray())) + "\"\r\n" : "";
                out.write(("HTTP/1.1 " + (refused ? "401 Unauthorized" : "200 OK") + "\r\nContent-Type: " + (type != null ? type : "application/json") + "\r\n" + eTag
                        + "Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                if (!request[0].equals("HEAD")) {
                    out.write(body);
                }
                out.flush();
            }
        } catch (IOException gone) {
            // the client closed the connection
        } finally {
            connections.remove(socket);
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private SSLSocketFactory certificateFor(String host) {
        return hosts.computeIfAbsent(host, name -> new HandshakeCertificates.Builder()
                .heldCertificate(new HeldCertificate.Builder().addSubjectAlternativeName(name).signedBy(AUTHORITY).build(), AUTHORITY.certificate())
                .build().sslSocketFactory());
    }

    /** One line of a request's head without its line end; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b == -1) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.US_ASCII);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    /** Stops serving, on the open connections too; this JVM's web traffic goes direct again. */
    @Override
    public void close() throws IOException {
        for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"}) {
            System.clearProperty(key);
        }
        server.close();
        for (Socket connection : connections) {
            connection.close();
        }
    }
}
