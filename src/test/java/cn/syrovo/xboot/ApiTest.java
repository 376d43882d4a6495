/*
 * Base for end-to-end tests: Spring Boot runs the program on a random port, and subclasses call it
 * over HTTP with Basic authentication as seeded users. The static block launches the stub programs
 * on fixed ports when the class first initialises. Helpers turn name, value pairs into query or
 * form parameters and parse replies with fastjson; counterpart, draft and submitted chain these
 * calls to put a contract into a known state.
 */
package cn.syrovo.xboot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.activiti.engine.RepositoryService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

import java.io.File;
import java.net.Socket;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Base of the tests that call the started program over HTTP as a seed user; starts the stand-ins
 * in stubs/ on the ports application.yml points at, unless they are already listening.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTest {

    static {
        // A stub whose port already answers is not started again, so one left running is reused.
        startStub("CompanyRegistry", 9002);
        startStub("TemplateLibrary", 9001);
        startStub("ObjectStorage", 9003);
    }

    /**
     * Auto-configured for the random port, so relative paths such as /xboot/... reach this
     * program.
     */
    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected StringRedisTemplate redis;

    /**
     * Used only to look up the approval process definition when submitting.
     */
    @Autowired
    private RepositoryService repositoryService;

    @LocalServerPort
    protected int port;

    /** Points OSS_USED at local storage under target/files, served by this program at /xboot/file. */
    protected void useLocalStorage() {
        // OSS_USED names the key, here LOCAL_OSS, whose value holds the active storage settings as
        // JSON.
        redis.opsForValue().set("OSS_USED", "LOCAL_OSS");
        redis.opsForValue().set("LOCAL_OSS", "{\"http\":\"http://\",\"endpoint\":\"127.0.0.1:" + port + "/xboot/file\",\"filePath\":\"target/files\"}");
    }

    /**
     * Formatted like a browser's Date.toString output; draft sends it as the start time.
     */
    protected static final String BROWSER_DATE = "Mon Mar 04 2019 12:00:00 GMT+0800 (中国标准时间)";

    /** Registers a counterpart and returns its detail id. */
    protected String counterpart() {
        // A missing result object makes getString throw a NullPointerException here.
        return post("jingban", "/xboot/counterpart/save", "counterpartName", unique("相对方"), "flag", "add",
                "stockholdersList", "[]").getJSONObject("result").getString("id");
    }

    /** Drafts a contract of the given type with one counterpart as 甲方 and returns its id. */
    protected int draft(String name, String typeId, String detailId) {
        // The counterpart list travels as one JSON array string inside a single form field.
        JSONObject added = post("jingban", "/xboot/draft/add", "name", name, "typeid", typeId, "istopay", 1,
                "money", "1000", "tag", 2, "starttime", BROWSER_DATE,
                "counterpartList", "[{\"counterpartId\":\"" + detailId + "\",\"degreeId\":\"100501\"}]");
        // Checked first, because getIntValue would turn a missing contractId into 0.
        assertThat(added.getString("result")).isEqualTo("success");
        return added.getIntValue("contractId");
    }

    /** Drafts a contract as jingban and submits it for approval; returns its id. */
    protected int submitted(String name) {
        int id = draft(name, "100101", counterpart());
        // singleResult is null when no definition with this key is deployed, and getId then
        // throws.
        String procDefId = repositoryService.createProcessDefinitionQuery().processDefinitionKey("contract_approve")
                .latestVersion().singleResult().getId();
        JSONObject applied = post("jingban", "/xboot/approve/apply", "tableId", id, "title", name, "procDefId", procDefId);
        assertThat(applied.getBoolean("success")).isTrue();
        return id;
    }

    protected static String unique(String prefix) {
        // For example, unique("相对方") gives 相对方 followed by eight hex characters of a random UUID.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Form parameters as name, value pairs. */
    protected static MultiValueMap<String, Object> form(Object... pairs) {
        MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
        // Reads two items per step; an odd count throws on the last name, and a name that is not a
        // String throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.add((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    protected ResponseEntity<String> call(String user, HttpMethod method, String path, MultiValueMap<String, Object> params) {
        return call(user, method, path, params, String.class);
    }

    protected <T> ResponseEntity<T> call(String user, HttpMethod method, String path, MultiValueMap<String, Object> params, Class<T> type) {
        HttpHeaders headers = new HttpHeaders();
        // All calls use password 123456, whichever user is named.
        headers.setBasicAuth(user, "123456");
        if (method == HttpMethod.GET) {
            UriComponentsBuilder uri = UriComponentsBuilder.fromPath(path);
            // Each value of a repeated name becomes its own query parameter; a GET sends no body.
            params.forEach((k, v) -> v.forEach(o -> uri.queryParam(k, o)));
            return rest.exchange(uri.build().toUriString(), method, new HttpEntity<>(headers), type);
        }
        // Spring's form converter writes multipart when any value is not a String, so pairs
        // holding numbers or files go as multipart and the rest as a URL-encoded form.
        return rest.exchange(path, method, new HttpEntity<>(params, headers), type);
    }

    /** The body of a GET as bytes. */
    protected byte[] bytes(String user, String path, Object... pairs) {
        return call(user, HttpMethod.GET, path, form(pairs), byte[].class).getBody();
    }

    protected String text(String user, String path, Object... pairs) {
        return call(user, HttpMethod.POST, path, form(pairs)).getBody();
    }

    protected JSONObject post(String user, String path, Object... pairs) {
        // parseObject gives null for an empty body, so a chained getter then throws.
        return JSON.parseObject(call(user, HttpMethod.POST, path, form(pairs)).getBody());
    }

    protected JSONObject get(String user, String path, Object... pairs) {
        return JSON.parseObject(call(user, HttpMethod.GET, path, form(pairs)).getBody());
    }

    protected static void startStub(String name, int port) {
        if (listening(port)) {
            return;
        }
        try {
            Process process = new ProcessBuilder("java", "stubs/" + name + ".java", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(new File("target/" + name + ".log")).start();
            // The hook destroys only the processes this JVM started, when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls every 200 ms for at most 100 tries, about 20 seconds; if the port never opens
            // it returns without error, and the first call to that stub fails.
            for (int i = 0; i < 100 && !listening(port); i++) {
                Thread.sleep(200);
            }
        } catch (Exception e) {
            // Thrown from the static block, this fails class initialisation and with it every test
            // in the subclass.
            throw new IllegalStateException("cannot start stub " + name, e);
        }
    }

    private static boolean listening(int port) {
        // Any successful TCP connect counts as listening; the socket closes at once.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
