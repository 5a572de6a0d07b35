// Stand-in for the course server (login.php, cmt.php, officer_data_retrieve.php) that the app posts to.
// Plain JDK HTTP server; every reply is computed from the request and stubs/course-data.tsv, whose first
// row of each table names its keys. Run: java stubs/CourseServer.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseServer {
    static final Map<String, List<Map<String, String>>> tables = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path data = Path.of("stubs/course-data.tsv");
        Map<String, String[]> keys = new HashMap<>();
        for (String line : Files.readAllLines(data)) {
            if (line.isBlank()) continue;
            String[] cells = line.split("\t", -1);
            if (!keys.containsKey(cells[0])) {
                keys.put(cells[0], cells);
                tables.put(cells[0], new ArrayList<>());
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) row.put(keys.get(cells[0])[i], cells[i]);
            tables.get(cells[0]).add(row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", CourseServer::answer);
        server.start();
        System.out.println("course server on port " + args[0]);
    }

    static void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply = null;
        if (path.endsWith("/login.php")) {
            String password = form.getOrDefault("password", "");
            boolean known = tables.get("participant").stream().anyMatch(p -> p.get("password").equals(password));
            reply = known ? "{\"success\":1,\"message\":\"Login successful\"}"
                    : "{\"success\":0,\"message\":\"Wrong password\"}";
        } else if (path.endsWith("/cmt.php")) {
            reply = results("cmt", "CMT members");
        } else if (path.endsWith("/officer_data_retrieve.php")) {
            reply = results("participant", "participants");
        }
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String results(String table, String what) {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) {
            List<String> fields = new ArrayList<>();
            row.forEach((key, value) -> fields.add(quote(key) + ":" + quote(value)));
            rows.add("{" + String.join(",", fields) + "}");
        }
        return "{\"success\":1,\"message\":\"" + rows.size() + " " + what + "\",\"results\":[" + String.join(",", rows) + "]}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) fields.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
