/*
 * Checks uploading, staging, reading, comparing and downloading contract Word files, plus
 * extracting contract fields from text. Small .docx and .doc files are built in memory with POI
 * and sent as multipart parts that carry a filename through named(). Local storage is switched on
 * where a test needs it and restored after each test. Uploaded files get an address that serves
 * them back, and staged files are kept in redis under a generated number. Text read from a file is
 * cached per user under Contract::content::<user>, which the compare endpoints read. The last test
 * calls ContractInfoImpl.contractInfo directly.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import cn.syrovo.xboot.modules.contract.entity.ContractInfoVo;
import cn.syrovo.xboot.modules.contract.service.impl.ContractInfoImpl;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.assertj.core.api.Assertions.assertThat;

class FileTest extends ApiTest {

    /**
     * The upload test deletes the OSS_USED key, so storage is restored after every test and later
     * uploads are not refused.
     */
    @AfterEach
    void restoreStorage() {
        useLocalStorage();
    }

    /** A .docx holding the given text. */
    static byte[] docx(String text) throws Exception {
        // Writes one paragraph of one run; try-with-resources closes both the document and the
        // stream once the bytes are taken.
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            doc.createParagraph().createRun().setText(text);
            doc.write(out);
            return out.toByteArray();
        }
    }

    /** A .doc holding the given text, written over the shipped template. */
    static byte[] doc(String text) throws Exception {
        // The text is written into the shipped template; in a .doc range \r is the paragraph mark,
        // so the inserted text becomes its own paragraph ahead of the template's text.
        try (InputStream in = new ClassPathResource("template/contract-template.doc").getInputStream();
             HWPFDocument doc = new HWPFDocument(in); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            doc.getRange().insertBefore(text + "\r");
            doc.write(out);
            return out.toByteArray();
        }
    }

    /**
     * ByteArrayResource has no filename of its own; overriding getFilename makes the multipart
     * part carry one.
     */
    static ByteArrayResource named(byte[] bytes, String name) {
        return new ByteArrayResource(bytes) {
            @Override
            public String getFilename() {
                return name;
            }
        };
    }

    @Test
    void anUploadedContractIsRecordedCachedAndDownloadedBack() throws Exception {
        useLocalStorage();
        byte[] file = docx("上传的合同正文");
        JSONObject uploaded = post("jingban", "/xboot/draft/upload/file", "file", named(file, "合同.docx"), "tag", "正文")
                .getJSONObject("result");
        assertThat(uploaded.getString("tag")).isEqualTo("正文");
        String url = uploaded.getString("url");
        // The url points at this test server's file endpoint with the new record's id.
        assertThat(url).isEqualTo("http://127.0.0.1:" + port + "/xboot/file/" + uploaded.getString("id"));
        // the address serves the file without credentials, as a cloud storage's public address does
        assertThat(new TestRestTemplate().getForObject(url, byte[].class)).isEqualTo(file);
        // checkFileEmpty returns the status of fetching the address as text: 200 for the file, 404
        // for an id with a digit appended.
        assertThat(text("jingban", "/xboot/draft/checkFileEmpty", "fileUrl", url)).isEqualTo("200");
        assertThat(text("jingban", "/xboot/draft/checkFileEmpty", "fileUrl", url + "0")).isEqualTo("404");
        // The upload also reads the document's text into the uploader's redis key, which compare
        // reads later.
        assertThat(redis.opsForValue().get("Contract::content::jingban")).contains("上传的合同正文");
        assertThat(bytes("jingban", "/xboot/draft/download", "fileName", "合同.docx", "url", url)).isEqualTo(file);

        // Without the OSS_USED key no storage counts as set up: upload/file answers code 501, and
        // uploadFileNew puts the same message under a 501 key.
        redis.delete("OSS_USED");
        JSONObject refused = post("jingban", "/xboot/draft/upload/file", "file", named(file, "合同.docx"));
        assertThat(refused.getInteger("code")).isEqualTo(501);
        assertThat(refused.getString("message")).isEqualTo("您还未配置OSS服务");
        assertThat(post("jingban", "/xboot/draft/uploadFileNew", "file", named(file, "合同.docx")).getString("501"))
                .isEqualTo("您还未配置OSS服务");
    }

    @Test
    void aStagedFileIsFoundByItsNumberComparedAndDownloaded() throws Exception {
        useLocalStorage();
        byte[] file = doc("暂存的合同正文");
        JSONObject staged = post("jingban", "/xboot/draft/uploadFileNew", "file", named(file, "暂存.doc"));
        String generalNo = staged.getString("generalNo");
        String url = staged.getString("url");
        // The staged number lives three hours in redis; the range allows for up to ten minutes
        // already elapsed.
        assertThat(redis.getExpire(generalNo)).isBetween(170 * 60L, 180 * 60L);
        assertThat(get("jingban", "/xboot/draft/getUrlByGeneralNo", "generalNo", generalNo).getString("url")).isEqualTo(url);
        // An unknown number returns error in result instead of a url.
        assertThat(get("jingban", "/xboot/draft/getUrlByGeneralNo", "generalNo", "no-such-number").getString("result")).isEqualTo("error");

        // a file under an existing number keeps the number; a url without one gets a new number
        JSONObject again = post("jingban", "/xboot/draft/uploadFileNew", "file", named(docx("新版"), "新版.docx"), "generalNo", generalNo);
        assertThat(again.getString("generalNo")).isEqualTo(generalNo);
        // A url sent without generalNo is staged under a fresh number that maps to it; sending
        // another url with that number returns the stored url, so the first mapping stays.
        JSONObject byUrl = post("jingban", "/xboot/draft/uploadFileNew", "url", url);
        assertThat(redis.opsForValue().get(byUrl.getString("generalNo"))).isEqualTo(url);
        assertThat(post("jingban", "/xboot/draft/uploadFileNew", "url", "http://other", "generalNo", byUrl.getString("generalNo"))
                .getString("url")).isEqualTo(url);

        // readCompareText stores the file's text as the caller's comparison text and reports
        // success or failure in data.
        assertThat(post("jingban", "/xboot/draft/readCompareText", "file", named(docx("比较文本"), "比较.docx")).getString("data"))
                .isEqualTo("读取比较文件内容成功");
        // compareNew pairs the staged file's text with the comparison text and adds a ticket of 32
        // uppercase hex digits; an unknown number gives failed.
        JSONObject compared = post("jingban", "/xboot/draft/compareNew", "generalNo", byUrl.getString("generalNo"));
        assertThat(compared.getString("contractContent")).contains("暂存的合同正文");
        assertThat(compared.getString("compareContent")).contains("比较文本");
        assertThat(compared.getString("ticket")).matches("[0-9A-F]{32}");
        assertThat(post("jingban", "/xboot/draft/compareNew", "generalNo", "no-such-number").getString("result")).isEqualTo("failed");

        // downloadByContractNo finds the file by generalNo, or, once a contract has been added
        // with that number, by the contract id sent as contractNo.
        assertThat(bytes("jingban", "/xboot/draft/downloadByContractNo", "generalNo", byUrl.getString("generalNo"))).isEqualTo(file);
        JSONObject added = post("jingban", "/xboot/draft/add", "name", unique("有正文的合同"), "typeid", "100101", "tag", 2,
                "generalNo", byUrl.getString("generalNo"), "contentname", "正文.doc");
        assertThat(bytes("jingban", "/xboot/draft/downloadByContractNo", "contractNo", added.getString("contractId"))).isEqualTo(file);
    }

    @Test
    void wordTextIsReadFromStoredAddressesOnlyAndKeptPerUser() throws Exception {
        // Bytes that are not a Word file fail to read, and this is reported in data rather than as
        // an error status.
        assertThat(post("jingban", "/xboot/draft/readCompareText", "file", named("不是Word".getBytes(), "x.doc")).getString("data"))
                .isEqualTo("读取比较文件内容失败");
        useLocalStorage();
        String url = post("jingban", "/xboot/draft/upload/file", "file", named(doc("地址上的合同"), "地址.doc"))
                .getJSONObject("result").getString("url");
        // The key is cleared first so that any text found next can only come from setRedisFile.
        redis.delete("Contract::content::jingban");
        text("jingban", "/xboot/draft/setRedisFile", "fileUrl", url);
        assertThat(redis.opsForValue().get("Contract::content::jingban")).contains("地址上的合同");
        // Reading the text leaves nothing behind under C:/test/.
        assertThat(new File("C:/test/")).doesNotExist();

        // an address outside the storage is neither read nor fetched
        File local = File.createTempFile("contract", ".doc");
        Files.write(local.toPath(), doc("本机文件"));
        // A file: URI and an address outside the storage are both refused with 403, and the cached
        // text stays as it was.
        assertThat(call("jingban", HttpMethod.POST, "/xboot/draft/setRedisFile", form("fileUrl", local.toURI().toString()))
                .getStatusCodeValue()).isEqualTo(403);
        assertThat(call("jingban", HttpMethod.POST, "/xboot/draft/checkFileEmpty", form("fileUrl", "http://127.0.0.1:9001/contract/single"))
                .getStatusCodeValue()).isEqualTo(403);
        assertThat(redis.opsForValue().get("Contract::content::jingban")).contains("地址上的合同");

        // each user compares against the texts they read in themselves
        post("jingban", "/xboot/draft/readCompareText", "file", named(docx("对比"), "对比.docx"));
        post("yuanxi", "/xboot/draft/readCompareText", "file", named(docx("他人的比较文本"), "他人.docx"));
        // compare uses jingban's own cached contract text and comparison text; yuanxi's call to
        // readCompareText does not replace them.
        JSONObject compared = post("jingban", "/xboot/draft/compare");
        assertThat(compared.getString("contractContent")).contains("地址上的合同");
        assertThat(compared.getString("compareContent")).contains("对比").doesNotContain("他人");

        // The template download returns the classpath template's bytes unchanged.
        byte[] template = new ClassPathResource("template/contract-template.doc").getInputStream().readAllBytes();
        assertThat(bytes("jingban", "/xboot/draft/downloadContractTemplate")).isEqualTo(template);
    }

    @Test
    void contractFieldsAreFoundInItsText() {
        // From the title, supplier, term and price lines the parser yields the name, the
        // counterpart without its bracketed alias, the two dates split at 至, and 30万元 without 人民币
        // or 整.
        ContractInfoVo info = ContractInfoImpl.contractInfo("\r\n办公设备采购合同\r\n供货单位：北京燕园科技有限公司（以下简称乙方）\r\n"
                + "履行期限：2024-01-01至2024-12-31。逾期按日计息。\r\n产品的价格为人民币30万元整。\r\n");
        // Comparing JSON strings checks every field at once, including any fields expected to stay
        // null.
        assertThat(JSON.toJSONString(info)).isEqualTo(JSON.toJSONString(expected()));
    }

    private static ContractInfoVo expected() {
        ContractInfoVo vo = new ContractInfoVo();
        vo.setContractName("办公设备采购合同");
        vo.setCounterpart("北京燕园科技有限公司");
        vo.setStartDate("2024-01-01");
        vo.setEndDate("2024-12-31");
        vo.setContractMoney("30万元");
        return vo;
    }
}
