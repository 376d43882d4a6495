/*
 * Sends a one-shot GET through a new default client per call, and try-with-resources closes both
 * the client and the response.
 */
package cn.syrovo.xboot.common.utils;

import lombok.extern.slf4j.Slf4j;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * HTTP 请求工具
 */
@Slf4j
public class HttpClientUtil {

    /**
     * GET 请求（地址中的中文按 UTF-8 编码），返回响应体；失败时返回 null
     */
    public static String get(String url) {
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(new HttpGet(URI.create(url).toASCIIString()))) {
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            log.error("GET {} failed: {}", url, e.toString());
            return null;
        }
    }
}
