/*
 * Stand-in for the company registry (Tianyancha open API) that CounterpartController queries.
 * Start: java stubs/CompanyRegistry.java PORT [DATA_FILE]   (DATA_FILE defaults to stubs/company-registry.txt)
 * It answers base info, stockholders (20 a page), court announcements, penalties and the word
 * search from the companies in the data file, filtering by the name or word in the query string.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CompanyRegistry {

    private static final int PAGE_SIZE = 20;

    /** kind -> rows; a row is the fields of one data line after its kind */
    private static final Map<String, List<String[]>> DATA = new HashMap<>();

    public static void main(String[] args) throws IOException {
        String file = args.length > 1 ? args[1] : "stubs/company-registry.txt";
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            DATA.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(java.util.Arrays.copyOfRange(parts, 1, parts.length));
        }
        // Every route answers without looking at any request header, whereas the real registry API
        // refuses calls that lack its authorization token.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/services/v3/newopen/baseinfoV3.json", ex -> reply(ex, baseInfo(query(ex).get("name"))));
        server.createContext("/services/v3/newopen/holder.json", ex -> reply(ex, holders(query(ex))));
        server.createContext("/services/v3/newopen/ktannouncement.json", ex -> reply(ex,
                items(rows("ktannouncement", query(ex).get("name")), query(ex),
                        "startDate", "caseReason", "caseNo", "plaintiff", "defendant")));
        server.createContext("/services/v3/newopen/punishmentInfo.json", ex -> reply(ex,
                items(rows("punishment", query(ex).get("name")), query(ex),
                        "decisionDate", "punishNumber", "content", "departmentName", "type")));
        server.createContext("/services/v3/search/word.json", ex -> reply(ex, searchWord(query(ex).get("word"))));
        server.start();
        System.out.println("CompanyRegistry listening on " + args[0]);
    }

    private static String baseInfo(String name) {
        String[] c = company(name);
        if (c == null) {
            return "{\"error_code\":300000,\"reason\":\"无数据\",\"result\":null}";
        }
        return "{\"error_code\":0,\"reason\":\"ok\",\"result\":{" + "\"name\":" + str(c[0])
                + ",\"companyOrgType\":" + str(c[1]) + ",\"creditCode\":" + str(c[2])
                + ",\"businessScope\":" + str(c[3]) + ",\"regCapital\":" + str(c[4])
                + ",\"estiblishTime\":" + Long.parseLong(c[5]) + ",\"legalPersonName\":" + str(c[6])
                + ",\"regLocation\":" + str(c[7]) + "}}";
    }

    private static String holders(Map<String, String> q) {
        if (company(q.get("name")) == null) {
            return "{\"state\":\"error\",\"message\":\"无数据\"}";
        }
        List<String[]> all = rows("holder", q.get("name"));
        String result = page(all, q).stream().map(h -> "{\"name\":" + str(h[1]) + ",\"capital\":[{\"percent\":"
                + str(h[2]) + ",\"time\":" + str(h[3]) + ",\"amomon\":" + str(h[4]) + "}]}")
                .collect(Collectors.joining(","));
        return "{\"state\":\"ok\",\"data\":{\"total\":" + all.size() + ",\"result\":[" + result + "]}}";
    }

    private static String items(List<String[]> all, Map<String, String> q, String... names) {
        String result = page(all, q).stream().map(r -> {
            StringBuilder sb = new StringBuilder("{");
            for (int i = 0; i < names.length; i++) {
                sb.append(i == 0 ? "" : ",").append(str(names[i])).append(':').append(str(r[i + 1]));
            }
            return sb.append('}').toString();
        }).collect(Collectors.joining(","));
        return "{\"reason\":\"ok\",\"result\":{\"total\":" + all.size() + ",\"items\":[" + result + "]}}";
    }

    private static String searchWord(String word) {
        List<String> names = DATA.getOrDefault("company", List.of()).stream().map(c -> c[0])
                .filter(n -> word != null && !word.isEmpty() && n.contains(word)).collect(Collectors.toList());
        if (names.isEmpty()) {
            return "{\"error_code\":300000,\"reason\":\"无数据\",\"result\":null}";
        }
        return "{\"error_code\":0,\"reason\":\"ok\",\"result\":{\"total\":" + names.size() + ",\"items\":["
                + names.stream().map(n -> "{\"name\":" + str(n) + "}").collect(Collectors.joining(",")) + "]}}";
    }

    private static String[] company(String name) {
        return DATA.getOrDefault("company", List.of()).stream().filter(c -> c[0].equals(name)).findFirst().orElse(null);
    }

    private static List<String[]> rows(String kind, String name) {
        return DATA.getOrDefault(kind, List.of()).stream().filter(r -> r[0].equals(name)).collect(Collectors.toList());
    }

    private static List<String[]> page(List<String[]> all, Map<String, String> q) {
        int pageNum = q.containsKey("pageNum") ? Math.max(1, Integer.parseInt(q.get("pageNum"))) : 1;
        return all.subList(Math.min(all.size(), (pageNum - 1) * PAGE_SIZE), Math.min(all.size(), pageNum * PAGE_SIZE));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
