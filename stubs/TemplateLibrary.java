/*
 * Stand-in for the online contract-template library that ContractModelServiceImpl calls through the
 * bdfb.* settings. Start: java stubs/TemplateLibrary.java PORT [DATA_FILE]
 * (DATA_FILE defaults to stubs/template-library.txt). It serves
 *   /contract/list     templates filtered by Model.Category, Model.IssueDepartment, Model.TradeCategory
 *                      and Model.IssueDate (year range), paged by PageIndex (from 0) and PageSize;
 *   /contract/cluster  the facet named by ClusterName (合同分类, 发布部门 or 行业类别) as {id: name};
 *   /contract/single   one template by gid, with its FullText.
 * Token and signature parameters are accepted and not checked.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TemplateLibrary {

    /** Gid|Title|categoryId:category|IssueDate|departmentId:department|tradeId:trade|FullText */
    private static final List<String[]> TEMPLATES = new ArrayList<>();

    private static final Map<String, Integer> CLUSTERS = Map.of("合同分类", 2, "发布部门", 4, "行业类别", 5);

    public static void main(String[] args) throws IOException {
        String file = args.length > 1 ? args[1] : "stubs/template-library.txt";
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                TEMPLATES.add(line.split("\\|", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/contract/list", ex -> reply(ex, list(query(ex))));
        server.createContext("/contract/cluster", ex -> reply(ex, cluster(query(ex).get("ClusterName"))));
        server.createContext("/contract/single", ex -> reply(ex, single(query(ex).get("gid"))));
        server.start();
        System.out.println("TemplateLibrary listening on " + args[0]);
    }

    private static String list(Map<String, String> q) {
        String year = q.containsKey("Model.IssueDate") ? q.get("Model.IssueDate").replaceAll(".*'Start':'(\\d{4}).*", "$1") : null;
        List<String[]> found = TEMPLATES.stream()
                .filter(t -> matches(t[2], q.get("Model.Category")) && matches(t[4], q.get("Model.IssueDepartment"))
                        && matches(t[5], q.get("Model.TradeCategory")) && (year == null || t[3].startsWith(year)))
                .collect(Collectors.toList());
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("PageSize", "10")));
        int index = Math.max(0, Integer.parseInt(q.getOrDefault("PageIndex", "0")));
        String items = found.subList(Math.min(found.size(), index * size), Math.min(found.size(), (index + 1) * size))
                .stream().map(t -> record(t, false)).collect(Collectors.joining(","));
        return "{\"Data\":{\"PageIndex\":" + index + ",\"RecordCount\":" + found.size() + ",\"PageCount\":"
                + (found.size() + size - 1) / size + ",\"Collection\":[" + items + "]}}";
    }

    private static String cluster(String name) {
        Integer column = CLUSTERS.get(name);
        Map<String, String> facet = new LinkedHashMap<>();
        if (column != null) {
            TEMPLATES.forEach(t -> facet.put(t[column].split(":", 2)[0], t[column].split(":", 2)[1]));
        }
        return "{\"Data\":{\"Collection\":[" + object(facet) + "]}}";
    }

    private static String single(String gid) {
        return TEMPLATES.stream().filter(t -> t[0].equals(gid)).findFirst()
                .map(t -> "{\"Data\":" + record(t, true) + "}").orElse("{\"Data\":null}");
    }

    private static boolean matches(String pair, String wanted) {
        return wanted == null || wanted.isEmpty() || pair.split(":", 2)[0].equals(wanted) || pair.split(":", 2)[1].equals(wanted);
    }

    private static String record(String[] t, boolean fullText) {
        return "{\"Gid\":" + str(t[0]) + ",\"Title\":" + str(t[1]) + ",\"Category\":" + object(pair(t[2]))
                + ",\"IssueDate\":" + str(t[3]) + ",\"IssueDepartment\":" + object(pair(t[4]))
                + ",\"TradeCategory\":" + object(pair(t[5])) + (fullText ? ",\"FullText\":" + str(t[6]) : "") + "}";
    }

    private static Map<String, String> pair(String pair) {
        Map<String, String> map = new HashMap<>();
        map.put(pair.split(":", 2)[0], pair.split(":", 2)[1]);
        return map;
    }

    private static String object(Map<String, String> map) {
        return map.entrySet().stream().map(e -> str(e.getKey()) + ":" + str(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) {
                    map.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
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
