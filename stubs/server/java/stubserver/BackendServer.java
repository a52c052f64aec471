/*
 * A small working replacement for the app's backend (WeddingRetrofit.END_POINT), which cannot be
 * had, for running and testing the app. It answers the calls of data/net/WeddingService under
 * /api/6/ on 127.0.0.1, computing every answer from state kept in memory (BackendState, loaded at
 * start from stubserver/seed.json on the class path). It also takes the form uploads of the app's
 * UpYun stand-in (POST /<bucket>), serves the stored files back, draws a solid-colour PNG for each
 * image path of the seed, answers each video path with a short WAV, and serves the seed's small
 * web pages.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handle sends each request down one of three routes. Paths under API_PATH go to
 * BackendState.answer and come back as JSON, with an ApiError turned into its status code and a
 * body of status and message. Other POSTs go to BackendState.upload, keyed by the path without its
 * leading slash, and everything else goes to BackendState.file. Before sending, absolute rewrites
 * a deep copy of the JSON, leaving the answer's own tree untouched. In that copy, strings that
 * BackendState.isOwnPath accepts, and src="/ attributes, are prefixed with the origin from the
 * request's Host header, falling back to the bound address. Req reads the query string and then a
 * form, JSON or multipart body. Form fields and non-file parts are merged into one multi-valued
 * map. Requests run on four daemon threads, and any other exception becomes a 500 carrying its
 * text.
 */
public class BackendServer {
    public static final String API_PATH = "/api/6/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;

    private BackendServer(HttpServer http, BackendState state) {
        this.http = http;
        this.state = state;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free port) with the seed's state. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, new BackendState());
        http.start();
        return server;
    }

    /** The base URL the app's API calls resolve under, e.g. http://127.0.0.1:8080/api/6/ */
    public String baseUrl() {
        return "http://" + hostPort() + API_PATH;
    }

    /** What the server holds, for a test to check a job's effect or read an SMS code. */
    public BackendState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    String hostPort() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, hostPort());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API_PATH)) {
                log(ex.getRequestMethod() + " " + ex.getRequestURI());
                JsonElement answer;
                int code = 200;
                try {
                    answer = state.answer(r, path.substring(API_PATH.length()));
                } catch (BackendState.ApiError e) {
                    code = e.code;
                    JsonObject o = new JsonObject();
                    o.addProperty("status", e.code);
                    o.addProperty("message", e.getMessage());
                    answer = o;
                }
                send(ex, code, "application/json; charset=utf-8",
                        GSON.toJson(absolute(answer.deepCopy(), "http://" + r.host)).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("POST")) {
                log("POST " + path + " (upload)");
                BackendState.Answer a = state.upload(path.substring(1), r);
                send(ex, a.code, a.type, a.body);
            } else {
                BackendState.Answer a = state.file(path, "http://" + r.host);
                send(ex, a.code, a.type, a.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Turns the server's own paths (/img/..., /pages/..., uploads) into absolute URLs. */
    static JsonElement absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue(), origin));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i), origin));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (BackendState.isOwnPath(s)) {
                return new JsonPrimitive(origin + s);
            }
            if (s.contains("src=\"/")) {
                return new JsonPrimitive(s.replace("src=\"/", "src=\"" + origin + "/"));
            }
        }
        return e;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** One request: its query, form fields, JSON body, multipart parts, its Authorization and the Bearer token. */
    static class Req {
        final String method;
        final String host;
        final String authorization;
        final String token;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        Req(HttpExchange ex, String ownHost) throws IOException {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null || h.isEmpty() ? ownHost : h;
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        String get(String name) {
            List<String> v = params.get(name);
            return v == null ? null : v.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, Collections.emptyList());
        }

        int integer(String name, int def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        long number(String name, long def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = attribute(head, "name");
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                if (name != null) {
                    parts.put(name, content);
                    String fileName = attribute(head, "filename");
                    if (fileName != null) {
                        fileNames.put(name, fileName);
                    } else {
                        params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
