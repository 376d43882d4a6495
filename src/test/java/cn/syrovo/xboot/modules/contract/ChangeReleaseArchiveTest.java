/*
 * End-to-end tests of a contract after drafting: a change that creates a new linked contract, a
 * release that terminates it, and archiving. Each flow is driven over HTTP and checked through the
 * matching query endpoints, with the resulting state read straight from t_contract where it
 * matters.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.Year;

import static org.assertj.core.api.Assertions.assertThat;

class ChangeReleaseArchiveTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aChangedContractShowsItsChangeRecordFromBothSides() {
        String name = unique("原合同");
        int original = draft(name, "100101", counterpart());
        post("jingban", "/xboot/draft/updateNumber", "id", original, "number", "X");
        String changedName = unique("变更后");
        // Posting draft/add with the original's id plus change fields creates a separate changed
        // contract, whose id comes back as contractId.
        int changed = post("jingban", "/xboot/draft/add", "id", original, "name", changedName, "typeid", "100101", "tag", 2,
                "systemNumber", "2026FL0100", "changeReason", "范围调整", "changeTime", "2026-12-01", "changeContent", "增加服务范围")
                .getIntValue("contractId");

        JSONObject record = get("jingban", "/xboot/contract/change/queryByOriginalContractId", "originalContractId", original)
                .getJSONArray("result").getJSONObject(0);
        assertThat(record.getString("originalContractName")).isEqualTo(name);
        assertThat(record.getString("changeContractName")).isEqualTo(changedName);
        // The changed contract's system number is the one sent with _BG appended: 2026FL0100
        // becomes 2026FL0100_BG.
        assertThat(record.getString("changeContractSystenNum")).isEqualTo("2026FL0100_BG");
        assertThat(record.getString("changeReason")).isEqualTo("范围调整");
        // createBy holds the drafter's display name here.
        assertThat(record.getString("createBy")).isEqualTo("经办人");
        // The link can also be read from the changed side, back to the original id.
        assertThat(get("jingban", "/xboot/contract/change/queryByChangeContractId", "changeContractId", changed)
                .getJSONArray("result").getJSONObject(0).getInteger("originalContractId")).isEqualTo(original);
        JSONObject empty = get("jingban", "/xboot/contract/change/queryByOriginalContractId", "originalContractId", "");
        // An empty original id still succeeds, with a null result rather than an empty list.
        assertThat(empty.getBoolean("success")).isTrue();
        assertThat(empty.get("result")).isNull();
    }

    @Test
    void aTerminatedContractShowsItsReleaseRecord() {
        int id = draft(unique("解除合同"), "100101", counterpart());
        // The release is saved with a GET and reports 操作成功.
        assertThat(get("jingban", "/xboot/contract/release/save", "contractId", id, "releaseReason", "双方协商解除",
                "releaseTime", "2026-12-10", "releaseRemark", "无").getString("message")).isEqualTo("操作成功");
        // Releasing sets the contract's stateid to 10.
        assertThat(jdbc.queryForObject("SELECT stateid FROM t_contract WHERE id = ?", Integer.class, id)).isEqualTo(10);
        JSONObject release = get("jingban", "/xboot/contract/release/findReleaseByContractId", "contractId", id)
                .getJSONArray("result").getJSONObject(0);
        assertThat(release.getString("releaseReason")).isEqualTo("双方协商解除");
        // Read back in the year-month-day form that ReleaseContractVO uses for releaseTime.
        assertThat(release.getString("releaseTime")).isEqualTo("2026-12-10");
        // Unlike the change record, createBy here is the user id 4001, not a display name.
        assertThat(release.getString("createBy")).isEqualTo("4001");
    }

    @Test
    void anArchivedContractShowsItsArchiveAndLeavesTheArchivableList() {
        String name = unique("归档合同");
        int id = submitted(name);
        JSONObject page = get("jingban", "/xboot/archive/getContractByPage", "name", name, "pageIndex", 1, "pageSize", 10)
                .getJSONObject("result");
        // A submitted contract is listed as archivable for its drafter, paged by pageIndex and
        // pageSize; admin gets no match for the same name.
        assertThat(page.getInteger("total")).isEqualTo(1);
        assertThat(page.getJSONArray("records").getJSONObject(0).getString("typeName")).isEqualTo("采购合同");
        assertThat(get("admin", "/xboot/archive/getContractByPage", "name", name).getJSONObject("result").getInteger("total")).isZero();

        String number = get("jingban", "/xboot/archive/getArchiveNumber").getString("result");
        // The current year, then DA, then four digits, e.g. a number ending in DA0007.
        assertThat(number).matches(Year.now() + "DA\\d{4}");
        // The contract id goes as contactId, and both attachments go as one JSON array string.
        post("jingban", "/xboot/archive", "contactId", id, "number", number, "keepTime", "2036-12-31 00:00:00", "archivist", "档案员",
                "attachmentList", "[{\"fileName\":\"正本.pdf\",\"fileUrl\":\"http://127.0.0.1/xboot/file/1\"},"
                        + "{\"fileName\":\"附件.pdf\",\"fileUrl\":\"http://127.0.0.1/xboot/file/2\"}]");
        // Archiving sets stateid 12.
        assertThat(jdbc.queryForObject("SELECT stateid FROM t_contract WHERE id = ?", Integer.class, id)).isEqualTo(12);

        JSONObject archive = get("jingban", "/xboot/archive/getArchiveById/" + id).getJSONObject("result");
        assertThat(archive.getString("number")).isEqualTo(number);
        // createUserId holds the username, not the display name.
        assertThat(archive.getString("createUserId")).isEqualTo("jingban");
        JSONArray urls = archive.getJSONArray("archiveUrls");
        assertThat(urls).hasSize(2);
        // Attachments come back in the order they were sent.
        assertThat(urls.getJSONObject(1).getString("attachmentName")).isEqualTo("附件.pdf");
        assertThat(get("jingban", "/xboot/archive/getContractByPage", "name", name).getJSONObject("result").getInteger("total")).isZero();
        String next = get("jingban", "/xboot/archive/getArchiveNumber").getString("result");
        // The next number's last four digits are one higher, so ...0007 is followed by ...0008;
        // parsing as int ignores the leading zeros.
        assertThat(Integer.parseInt(next.substring(next.length() - 4))).isEqualTo(Integer.parseInt(number.substring(number.length() - 4)) + 1);
        // An unknown id gives a result without a number instead of an error.
        assertThat(get("jingban", "/xboot/archive/getArchiveById/-1").getJSONObject("result").getString("number")).isNull();
    }
}
