// Stand-in for the school backend (ApiContainer.API_HOST, a server that cannot be had): a local
// HTTP server on 127.0.0.1 that answers each request from data the run or test supplies, answers
// 404 with a JSON error where it has none, and records every request so the run can read back
// what the app sent. It ships no answers of its own.
package com.zenvetia.diibear.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * The school backend stand-in.
 * <p>
 * In a test: {@code BackendStandIn b = BackendStandIn.shared(); b.reset();} and
 * {@code SharePrefUtils.saveString("debugUrlKey", b.url())} before ApiContainer loads (its host is
 * read once per process, so every test that reaches ApiContainer sets it to the shared one);
 * {@code b.answer("GET", "/api/x/", 200, "{...}")} (the path without its query, or with it to
 * match one query only), {@code b.answerFile("GET", "/media/a.pdf", 200, file)};
 * {@code b.requests()} / {@code b.lastRequest("POST", "/api/x/")} give each request's method,
 * path, query, headers and body ({@code parts()} splits a multipart upload); {@code b.stop()}.
 * <p>
 * As a program: {@code java com.zenvetia.diibear.backend.BackendStandIn <data folder> [port]}.
 * Each file of the folder holds one answer: its first line is {@code METHOD /path STATUS} or
 * {@code METHOD /path STATUS @file} (the body is then that file of the folder), the rest of the
 * file is the JSON body. Every request is printed as it arrives.
 */
public class BackendStandIn {

    /** One request as it arrived. */
    public static class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final byte[] body;

        Recorded(String method, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A header by case-insensitive name, or null. */
        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.US));
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * The parts of a multipart/form-data body: the field name to the part's file name (after
         * "filename=", or null for a plain field) and its content, in arrival order.
         */
        public Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String section : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = section.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = section.substring(0, split);
                String content = section.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(head, "name");
                if (name != null) {
                    parts.put(name, new Part(attribute(head, "filename"), content.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
            return parts;
        }

        private static String attribute(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    /** One part of a multipart upload. */
    public static class Part {
        public final String filename;
        public final byte[] content;

        Part(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private static class Answer {
        final int status;
        final byte[] body;
        final String contentType;

        Answer(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static BackendStandIn shared;

    /**
     * One stand-in for the whole process (class loader), started on first use. ApiContainer reads
     * its host once per process, so tests that go through ApiContainer share this one and set
     * answers per test.
     */
    public static synchronized BackendStandIn shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(0);
    }

    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    /** The base address, such as "http://127.0.0.1:40123", for the debugUrlKey setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers METHOD path (with "?query" to match that query only) with status and JSON. */
    public void answer(String method, String path, int status, String json) {
        answers.put(key(method, path), new Answer(status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8"));
    }

    /** Answers METHOD path with status and the bytes of the file, as a download. */
    public void answerFile(String method, String path, int status, File file) throws IOException {
        answers.put(key(method, path), new Answer(status, Files.readAllBytes(file.toPath()), "application/octet-stream"));
    }

    /** Every request so far, oldest first. */
    public List<Recorded> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The latest request for METHOD path, or null. */
    public Recorded lastRequest(String method, String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            Recorded r = requests.get(i);
            if (r.method.equals(method) && r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    /** Forgets all answers and recorded requests. */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private static String key(String method, String path) {
        return method.toUpperCase(Locale.US) + " " + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.US), String.join(",", e.getValue()));
        }
        byte[] body = readAll(exchange.getRequestBody());
        Recorded recorded = new Recorded(method, path, query, headers, body);
        requests.add(recorded);
        System.out.println("BackendStandIn: " + method + " " + path + (query == null ? "" : "?" + query) + " " + body.length + " bytes");

        Answer answer = query == null ? null : answers.get(key(method, path + "?" + query));
        if (answer == null) {
            answer = answers.get(key(method, path));
        }
        if (answer == null) {
            String error = "{\"detail\":\"The backend stand-in has no answer for " + method + " " + path + "\"}";
            answer = new Answer(404, error.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        boolean empty = answer.body.length == 0 || answer.status == 204 || "HEAD".equals(method);
        exchange.sendResponseHeaders(answer.status, empty ? -1 : answer.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Loads the answers of a data folder (see the class comment). */
    public void load(File folder) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("Not a folder: " + folder);
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            String first = (nl < 0 ? text : text.substring(0, nl)).trim();
            String[] f = first.split("\\s+");
            if (f.length < 3 || !f[1].startsWith("/")) {
                continue;
            }
            int status = Integer.parseInt(f[2]);
            if (f.length > 3 && f[3].startsWith("@")) {
                answerFile(f[0], f[1], status, new File(folder, f[3].substring(1)));
            } else {
                answer(f[0], f[1], status, nl < 0 ? "" : text.substring(nl + 1));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendStandIn <data folder> [port]");
            System.exit(2);
        }
        BackendStandIn standIn = start(args.length > 1 ? Integer.parseInt(args[1]) : 8000);
        standIn.load(new File(args[0]));
        System.out.println("BackendStandIn listening on " + standIn.url());
    }
}
