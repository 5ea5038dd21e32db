package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's outside web services, run on this machine: the account API
 * (https://api.example/: POST /login, POST /forgotpassword), the sign-in functions
 * (https://functions.example/: POST /loginWithEmail, POST /verifyAuthCode, GET /checkSubscriptionStatus)
 * and the content CDN (https://cdn.example/: GET /apps/ixsavex/documents/sounds.json and stories.json,
 * and the audio files those catalogues name).
 *
 * <p>The catalogues are the app's bundled ones (res-dir/raw/sounds.json and stories.json), read on each
 * request, with every variation url rewritten to http://host:port/audio/filename on this server; /audio/*
 * answers one second of silence (a WAV, whatever the name). It knows no account: every login, code check
 * and subscription check is refused (a login: success 0 with a message; a code: 400 with the message as its
 * error; a subscription check: token empty, isSubscribed false). It sends
 * no mail: /loginWithEmail first answers 401 for an address (what the app reads as "a login code was sent"),
 * and 404 (no account for that address) once a code for that address was refused.
 *
 * <p>Run: {@code java stubs/backend/BackendStandIn.java [port, default 8089] [res-dir, default src/main/res]}
 * from the repository root, then give the app {@code -Dixsavex.backend=http://127.0.0.1:8089/}.
 * Tests: {@code BackendStandIn.start(0, resDir)} takes a free port; {@code baseUrl()}, {@code stop()}.
 */
public final class BackendStandIn {
    private static final String REFUSED = "This stand-in knows no account.";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path resDir;
    // The addresses whose login code was refused.
    private final Set<String> refusedCodes = ConcurrentHashMap.newKeySet();

    private BackendStandIn(HttpServer server, ExecutorService executor, Path resDir) {
        this.server = server;
        this.executor = executor;
        this.resDir = resDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path resDir = Paths.get(args.length > 1 ? args[1] : "src/main/res");
        BackendStandIn standIn = start(port, resDir);
        System.out.println("Backend stand-in on " + standIn.baseUrl() + " serving " + resDir.toAbsolutePath()
                + "; run the app with -Dixsavex.backend=" + standIn.baseUrl());
    }

    /** Starts on 127.0.0.1 and the given port (0: a free one). */
    public static BackendStandIn start(int port, Path resDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        BackendStandIn standIn = new BackendStandIn(server, executor, resDir);
        server.createContext("/", standIn::handle);
        server.setExecutor(executor);
        server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            boolean get = method.equals("GET") || method.equals("HEAD");
            boolean post = method.equals("POST");
            if (get && path.startsWith("/apps/ixsavex/documents/")
                    && (path.endsWith("/sounds.json") || path.endsWith("/stories.json"))) {
                // Only the last path segment picks the file, so any folder under
                // /apps/ixsavex/documents/ serves the same two bundled catalogues, read fresh on
                // each request.
                Path file = resDir.resolve("raw").resolve(path.substring(path.lastIndexOf('/') + 1));
                if (!Files.isRegularFile(file)) {
                    send(exchange, 404, "application/json", "{\"message\":\"No catalogue at " + file + "\"}");
                    return;
                }
                Object catalogue = new Json(Files.readString(file)).value();
                // Only variations holding a string filename get a new url; others keep the url the
                // bundled file gives, and every other field passes through as read.
                pointVariationsHere(catalogue, audioBase(exchange));
                send(exchange, 200, "application/json", Json.write(catalogue));
            } else if (get && path.startsWith("/audio/") && path.length() > "/audio/".length()) {
                send(exchange, 200, contentType(path), silentWav());
            } else if (post && (path.equals("/login") || path.equals("/forgotpassword"))) {
                send(exchange, 200, "application/json", "{\"success\":0,\"message\":\"" + REFUSED + "\",\"user\":null}");
            } else if (post && path.equals("/loginWithEmail")) {
                // Never a success: 401 until /verifyAuthCode was posted for the same decoded
                // email, then 404 for as long as this server runs, since the set is never emptied.
                send(exchange, refusedCodes.contains(field(form, "email")) ? 404 : 401, "application/json", refusedToken());
            } else if (post && path.equals("/verifyAuthCode")) {
                refusedCodes.add(field(form, "email"));
                send(exchange, 400, "application/json", "{\"error\":\"" + REFUSED + "\",\"message\":\"" + REFUSED + "\"}");
            } else if (get && path.equals("/checkSubscriptionStatus")) {
                send(exchange, 200, "application/json", refusedToken());
            } else {
                send(exchange, 404, "application/json", "{\"message\":\"Not served by the stand-in: " + method + " " + path + "\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static String refusedToken() {
        return "{\"token\":\"\",\"isSubscribed\":false,\"expiryDate\":\"\",\"message\":\"" + REFUSED + "\"}";
    }

    // A field of a form-encoded body ("" when absent).
    private static String field(String form, String name) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    // The host the client reached this server by (its Host header), else the bound address.
    private String audioBase(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + server.getAddress().getPort();
    }

    @SuppressWarnings("unchecked")
    private static void pointVariationsHere(Object catalogue, String hostPort) {
        if (!(catalogue instanceof List)) {
            return;
        }
        for (Object item : (List<Object>) catalogue) {
            Object variations = item instanceof Map ? ((Map<String, Object>) item).get("variations") : null;
            if (!(variations instanceof List)) {
                continue;
            }
            for (Object variation : (List<Object>) variations) {
                if (variation instanceof Map && ((Map<String, Object>) variation).get("filename") instanceof String) {
                    Map<String, Object> fields = (Map<String, Object>) variation;
                    try {
                        fields.put("url", new URI("http", hostPort, "/audio/" + fields.get("filename"), null, null).toASCIIString());
                    } catch (URISyntaxException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
    }

    private static String contentType(String path) {
        String name = path.toLowerCase();
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "mp3": return "audio/mpeg";
            case "m4a": case "mp4": return "audio/mp4";
            case "aac": return "audio/aac";
            case "ogg": case "oga": return "audio/ogg";
            case "wav": return "audio/wav";
            default: return "application/octet-stream";
        }
    }

    // One second of 16-bit mono PCM silence at 8000 Hz in a RIFF/WAVE container.
    static byte[] silentWav() {
        int rate = 8000;
        int dataSize = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return wav.array();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.endsWith("json") ? "; charset=utf-8" : ""));
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Just enough JSON: objects as LinkedHashMap, arrays as ArrayList, strings, numbers kept as text, literals. */
    static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            Object value = next();
            space();
            if (at != text.length()) {
                throw error();
            }
            return value;
        }

        private Object next() {
            space();
            if (at >= text.length()) {
                throw error();
            }
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') {
                    at++;
                    return object;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    object.put(key, next());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != '}') {
                    throw error();
                }
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') {
                    at++;
                    return array;
                }
                do {
                    array.add(next());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != ']') {
                    throw error();
                }
                return array;
            }
            if (c == '"') {
                return string();
            }
            for (String literal : new String[]{"true", "false", "null"}) {
                if (text.startsWith(literal, at)) {
                    at += literal.length();
                    return literal.equals("null") ? null : Boolean.valueOf(literal);
                }
            }
            int start = at;
            // Numbers are only collected from these characters, not validated, and come back as
            // Digits, so write copies them as they were: 1.50 stays 1.50, not 1.5.
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            if (start == at) {
                throw error();
            }
            return new Digits(text.substring(start, at));
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char escaped = text.charAt(at++);
                switch (escaped) {
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                    default: out.append(escaped);
                }
            }
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private void expect(char c) {
            if (at >= text.length() || text.charAt(at) != c) {
                throw error();
            }
            at++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("Bad JSON at character " + at);
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String separator = "";
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    out.append(separator);
                    write(entry.getKey(), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    separator = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String separator = "";
                for (Object item : (List<Object>) value) {
                    out.append(separator);
                    write(item, out);
                    separator = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }

        /** A number as written in the catalogue, written back unchanged. */
        private static final class Digits {
            private final String digits;

            Digits(String digits) {
                this.digits = digits;
            }

            @Override
            public String toString() {
                return digits;
            }
        }
    }
}
