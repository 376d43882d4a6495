/*
 * End-to-end tests of the three cloud storage providers: each test points the active storage in
 * Redis at the object-storage stub on port 9003, uploads a Word file, fetches it back by its
 * returned URL and checks that the compare flow reads its text. Storage is switched back to local
 * after every test, so later tests find the usual settings.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.InputStream;
import java.net.URL;

import static cn.syrovo.xboot.modules.contract.FileTest.docx;
import static cn.syrovo.xboot.modules.contract.FileTest.named;
import static org.assertj.core.api.Assertions.assertThat;

class CloudStorageTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    @AfterEach
    void restoreStorage() {
        // Runs even when a test fails.
        useLocalStorage();
    }

    private void use(String storage, String setting) {
        redis.opsForValue().set("OSS_USED", storage);
        // All three share the endpoint and keys; setting adds the provider fields, such as bucket,
        // domain or region.
        redis.opsForValue().set(storage, "{\"http\":\"http://\",\"endpoint\":\"127.0.0.1:9003\",\"accessKey\":\"ak\",\"secretKey\":\"sk\"," + setting + "}");
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Stages a Word file through the upload endpoint, reads it back from its URL and compares its text. */
    private String uploadedAndReadBack(String prefix) throws Exception {
        byte[] file = docx(prefix + "的合同正文");
        JSONObject staged = post("jingban", "/xboot/draft/uploadFileNew", "file", named(file, "合同.docx"));
        String url = staged.getString("url");
        // The public URL must start with the provider's prefix and serve exactly the uploaded
        // bytes.
        assertThat(url).startsWith(prefix);
        assertThat(fetch(url)).isEqualTo(file);
        // A comparison file is read before compareNew, which finds the staged upload by its
        // generalNo and returns its text as contractContent.
        post("jingban", "/xboot/draft/readCompareText", "file", named(docx("比较"), "比较.docx"));
        assertThat(post("jingban", "/xboot/draft/compareNew", "generalNo", staged.getString("generalNo")).getString("contractContent"))
                .contains(prefix + "的合同正文");
        return url;
    }

    @Test
    void qiniuStoresAndServesAnUpload() throws Exception {
        use("QINIU_OSS", "\"bucket\":\"qiniu-bucket\",\"domain\":\"127.0.0.1:9003/qiniu-bucket\"");
        uploadedAndReadBack("http://127.0.0.1:9003/qiniu-bucket/");
        JSONObject recorded = post("jingban", "/xboot/draft/upload/file", "file", named(docx("七牛"), "七牛.docx")).getJSONObject("result");
        // The upload/file endpoint records location 0 for this provider.
        assertThat(recorded.getInteger("location")).isZero();
    }

    @Test
    void aliyunStoresAndServesAnUpload() throws Exception {
        use("ALI_OSS", "\"bucket\":\"ali-bucket\",\"domain\":\"127.0.0.1:9003/ali-bucket\"");
        uploadedAndReadBack("http://127.0.0.1:9003/ali-bucket/");
    }

    @Test
    void tencentStoresAndServesAnUploadAndAnImportedTemplate() throws Exception {
        use("TENCENT_OSS", "\"bucket\":\"cos-1250000000\",\"region\":\"ap-guangzhou\",\"domain\":\"127.0.0.1:9003\"");
        // Tencent URLs carry no bucket in the path, only the domain.
        uploadedAndReadBack("http://127.0.0.1:9003/");

        // Removing the template first keeps the import from being refused as already saved.
        jdbc.update("DELETE FROM t_contract_model WHERE id = 'bdfb0004'");
        String url = get("jingban", "/xboot/contractModel/saveModelByIdOnLine", "gid", "bdfb0004").getString("url");
        // The imported template's stored file is read as UTF-8.
        assertThat(new String(fetch(url), "UTF-8")).contains("出卖人与买受人就商品房买卖订立本合同");
    }
}
