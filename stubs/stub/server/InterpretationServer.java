// Stand-in for the app's AI interpretation server (RetrofitService's base URL); not the app
// maker's server. It answers on this machine, composing each reading from the request it got.
package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small HTTP server on a free loopback port answering the form-encoded POSTs of
 * InterpretationService: {@code simpleNew} and {@code spreadNew} ({@code cards} of
 * {@code card}/{@code positionTitle}/{@code interpretation} and an {@code overall} text),
 * {@code simple} and {@code spread} (the old {@code choices[0].text}).
 *
 * <p>Settings (Java system properties):
 * <ul>
 * <li>{@code runes.api.baseUrl}: the base URL RetrofitService uses; {@link #start()} sets it.</li>
 * <li>{@code stub.api.secret} (else the environment variable STUB_API_SECRET): the secret the
 * native "api" stand-in returns and this server expects; {@link #start()} sets a random one
 * when neither is set. A request with another secret gets {@code {"error":0}}.</li>
 * <li>{@code stub.interpretation.error}: when set, every request fails with that code
 * ({@code 502} as the HTTP status, others as {@code {"error":code}}), for tests.</li>
 * </ul>
 * A request without cards gets {@code {"error":2}} (no answer to give).
 */
public final class InterpretationServer {
    /** The system property that points RetrofitService's base URL at a server. */
    public static final String BASE_URL_PROPERTY = "runes.api.baseUrl";
    /** The system property holding the request secret. */
    public static final String SECRET_PROPERTY = "stub.api.secret";
    /** The system property that makes every request fail with the code it holds. */
    public static final String ERROR_PROPERTY = "stub.interpretation.error";

    private static final Gson GSON = new Gson();

    private InterpretationServer() {
    }

    /**
     * Starts the server on a free loopback port unless one already runs in this JVM (the base-URL
     * setting is set), sets the base-URL setting and, if none is set, a random secret; returns
     * the base URL.
     */
    public static synchronized String start() throws IOException {
        String running = System.getProperty(BASE_URL_PROPERTY);
        if (running != null) {
            return running;
        }
        if (expectedSecret() == null) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            StringBuilder secret = new StringBuilder();
            for (byte b : random) {
                secret.append(String.format("%02x", b));
            }
            System.setProperty(SECRET_PROPERTY, secret.toString());
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/runes/", InterpretationServer::handle);
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and
        // does not keep the JVM alive.
        Thread starter = new Thread(server::start, "interpretation-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/runes/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** The secret of this machine's setting, read as the native stand-in reads it, or null. */
    private static String expectedSecret() {
        String secret = System.getProperty(SECRET_PROPERTY);
        return secret != null ? secret : System.getenv("STUB_API_SECRET");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, Collections.singletonMap("error", 405));
                return;
            }
            boolean isOld = endpoint.equals("simple") || endpoint.equals("spread");
            if (!isOld && !endpoint.equals("simpleNew") && !endpoint.equals("spreadNew")) {
                reply(exchange, 404, Collections.singletonMap("error", 404));
                return;
            }
            Map<String, List<String>> form = parseForm(exchange.getRequestBody());
            String forced = System.getProperty(ERROR_PROPERTY);
            if (forced != null) {
                int code = Integer.parseInt(forced.trim());
                if (code >= 400) {
                    reply(exchange, code, Collections.singletonMap("error", code));
                } else {
                    reply(exchange, 200, error(code, isOld));
                }
                return;
            }
            String expected = expectedSecret();
            if (expected == null || !expected.equals(first(form, "secret_key"))) {
                reply(exchange, 200, error(0, isOld));
                return;
            }
            List<String> cards = form.getOrDefault("cards", Collections.emptyList());
            if (cards.isEmpty()) {
                reply(exchange, 200, error(2, isOld));
                return;
            }
            reply(exchange, 200, interpret(endpoint, first(form, "question"), first(form, "spread"),
                    cards, first(form, "language")));
        } finally {
            exchange.close();
        }
    }

    /**
     * The reading: one interpretation per card (spread cards come as "position: rune") and an
     * overall text, both built from the question, the spread, the runes and the language.
     */
    private static Map<String, Object> interpret(String endpoint, String question, String spread,
            List<String> cards, String language) {
        String asked = question == null || question.isEmpty() ? "your question" : "\"" + question + "\"";
        boolean isSpread = endpoint.startsWith("spread");
        List<Map<String, Object>> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            String card = cards.get(i);
            String position = null;
            String name = card;
            int colon = card.indexOf(": ");
            if (isSpread && colon >= 0) {
                position = card.substring(0, colon);
                name = card.substring(colon + 2);
            }
            names.add(name);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("card", name);
            if (position != null) {
                item.put("positionTitle", position);
                item.put("interpretation", "In the position \"" + position + "\", " + name
                        + " speaks to " + asked + ".");
            } else {
                item.put("interpretation", name + ", rune " + (i + 1) + " of " + cards.size()
                        + ", speaks to " + asked + ".");
            }
            items.add(item);
        }
        StringBuilder overall = new StringBuilder("The runes ").append(String.join(", ", names));
        if (isSpread && spread != null) {
            overall.append(" in the spread \"").append(spread).append('"');
        }
        overall.append(" answer ").append(asked).append('.');
        if (language != null && !language.isEmpty()) {
            overall.append(" (").append(language).append(')');
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (endpoint.endsWith("New")) {
            result.put("cards", items);
            result.put("overall", overall.toString());
        } else {
            StringBuilder text = new StringBuilder(overall);
            for (Map<String, Object> item : items) {
                text.append('\n').append(item.get("interpretation"));
            }
            result.put("choices", Collections.singletonList(
                    Collections.singletonMap("text", text.toString())));
        }
        return result;
    }

    /** An error answer; the old endpoints also carry an empty choices list. */
    private static Map<String, Object> error(int code, boolean isOld) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (isOld) {
            result.put("choices", Collections.emptyList());
        }
        result.put("error", code);
        return result;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> parseForm(InputStream body) throws IOException {
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
