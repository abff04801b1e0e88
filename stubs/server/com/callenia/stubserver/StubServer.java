// Backend stand-in: a small HTTP server on a loopback port that answers the paths the app's
// services call under Url.mall and Url.video, from in-memory state seeded by stubs/server/seed.json.
package com.callenia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public interface Handler {
        Object handle(Request request) throws Refusal;
    }

    /** A refusal: answered with its code, message and data (e.g. 8001's) instead of 8000. */
    public static class Refusal extends Exception {
        final int code;
        final Object data;

        public Refusal(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public Refusal(int code, String msg) {
            this(code, msg, null);
        }

        public Refusal(String msg) {
            this(5000, msg);
        }
    }

    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, Boolean> needsLogin = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final State state = new State(this);

    /** The one server of this JVM, started on first use. */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("callenia.serverPort", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        AppApi.register(this);
        LoginApi.register(this);
        MallApi.register(this);
        VideoApi.register(this);
        UploadApi.register(this);
        MallHomeApi.register(this);
        ShopApi.register(this);
        WalletApi.register(this);
        UserApi.register(this);
        UploadApi.register(this);
        OrderApi.register(this);
        state.reset();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v2";
    }

    public String filesUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
    }

    /** Registers an endpoint by its path under the domain, e.g. "mall/getSplashScreen". */
    public void on(String path, boolean login, Handler handler) {
        handlers.put(path, handler);
        needsLogin.put(path, login);
    }

    /** Serves bytes under /files/name and gives their URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return filesUrl() + name;
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** A line typed to the server, e.g. "ad on". */
    public String command(String line) {
        String[] words = line.trim().split("\\s+");
        synchronized (state) {
            if (words.length == 2 && words[0].equals("ad")) {
                state.obj("ad").addProperty("switchStatus", words[1].equals("on") ? 1 : 0);
                return "ad " + words[1];
            }
            if (words.length == 1 && words[0].equals("reset")) {
                state.reset();
                return "state reset";
            }
        }
        return "unknown server command: " + line;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] bytes = file(path.substring("/files/".length()));
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, contentType(path));
                return;
            }
            Request request = Request.read(exchange, gson);
            Map<String, Object> answer = new LinkedHashMap<>();
            String key = endpoint(path);
            Handler handler = key == null ? null : handlers.get(key);
            if (handler == null) {
                answer.put("code", 4004);
                answer.put("msg", "no such path: " + path);
            } else {
                synchronized (state) {
                    request.user = state.userOfToken(exchange.getRequestHeaders().getFirst("token"));
                    if (needsLogin.get(key) && request.user == null) {
                        answer.put("code", 6002);
                        answer.put("msg", "请先登录");
                    } else {
                        try {
                            Object data = handler.handle(request);
                            answer.put("code", 8000);
                            answer.put("msg", data instanceof String ? data : "成功");
                            answer.put("data", data);
                        } catch (Refusal refusal) {
                            answer.put("code", refusal.code);
                            answer.put("msg", refusal.getMessage());
                            answer.put("data", refusal.data);
                        }
                    }
                }
            }
            log(path + " " + request.params + " -> " + answer.get("code"));
            send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** "/v2/kjmall/cart/cartList" and "/v2/video/works/getWorks" give "cart/cartList" and "works/getWorks". */
    private static String endpoint(String path) {
        for (String domain : new String[]{"/v2/kjmall/", "/v2/video/", "/v2/"}) {
            if (path.startsWith(domain)) {
                return path.substring(domain.length()).replaceAll("^/+", "");
            }
        }
        return null;
    }

    private synchronized byte[] file(String name) throws IOException {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        File seedFile = new File("stubs/server/files", name);
        if (seedFile.isFile()) {
            return Files.readAllBytes(seedFile.toPath());
        }
        if (name.endsWith(".mp4")) {
            return Images.video(name);
        }
        return name.endsWith(".png") ? Images.placeholder(name) : null;
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    Gson gson() {
        return gson;
    }

    JsonObject seed() throws IOException {
        String text = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        return parse(text.replace("{files}", filesUrl())).getAsJsonObject();
    }
}
