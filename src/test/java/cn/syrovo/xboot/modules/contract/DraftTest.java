/*
 * Drives the draft-contract endpoints as logged-in users and checks the database directly through
 * JdbcTemplate. It covers adding a contract with counterparts and a stored file, the draft-box
 * search and detail view, editing, and system and contract numbers. It also covers deleting
 * payment plans and contracts, change versions and a set of lookups. Test data comes from
 * counterpart() and draft(name, type, detailId), which return the ids the endpoints then take.
 * Deletion is verified by the isuse column turning 3, not by rows disappearing. Rows that no
 * endpoint in these tests creates, such as payment plans and a department without a code with its
 * user, are inserted by SQL first.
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

class DraftTest extends ApiTest {

    /**
     * Reads columns the responses don't return and inserts rows the tests need but don't create
     * through the API.
     */
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aDraftedContractAppearsInTheDraftBoxAndOpensWithItsCounterparts() {
        String detailId = counterpart();
        // add resolves generalNo through this redis key to the stored file address, which comes
        // back as contracturl.
        redis.opsForValue().set("draft-test-no", "http://127.0.0.1/xboot/file/1");
        String name = unique("采购合同");
        // counterpartList is a JSON string of links, each with a detail id and a degree id.
        JSONObject added = post("jingban", "/xboot/draft/add", "name", name, "typeid", "100103", "tag", 2,
                "generalNo", "draft-test-no", "counterpartList", "[{\"counterpartId\":\"" + detailId + "\",\"degreeId\":\"100501\"}]");
        // contractId is the new row's id, used below for the detail query.
        int id = added.getIntValue("contractId");
        // a type listed in the special-contract dictionary is chapter 1, others chapter 2
        assertThat(added.getJSONObject("data").getJSONObject("contract").getInteger("chapter")).isEqualTo(1);
        assertThat(added.getJSONObject("data").getJSONObject("contract").getString("contracturl")).isEqualTo("http://127.0.0.1/xboot/file/1");
        // A type outside the special-contract dictionary, drafted through draft(), is stored with
        // chapter 2.
        assertThat(jdbc.queryForObject("SELECT chapter FROM t_contract WHERE id = ?", Integer.class,
                draft(unique("普通合同"), "100101", detailId))).isEqualTo(2);

        // startTime uses the browser's date format and endTime lies far ahead, so the range covers
        // the draft made just now.
        JSONObject box = post("jingban", "/xboot/draft/findContractByParam", "name", name, "startTime", BROWSER_DATE,
                "endTime", "Wed Dec 31 2098 00:00:00 GMT+0800 (中国标准时间)").getJSONObject("data");
        assertThat(box.getInteger("total")).isEqualTo(1);
        JSONObject row = box.getJSONArray("queryContractBeanList").getJSONObject(0);
        // The box row shows the type name and the counterparts' names, which begin with the prefix
        // counterpart() gives them.
        assertThat(row.getString("contractType")).isEqualTo("人事、劳动类合同");
        assertThat(row.getString("counterpartname")).startsWith("相对方");
        // The box lists only the caller's own drafts: admin gets zero for the same name.
        assertThat(post("admin", "/xboot/draft/findContractByParam", "name", name).getJSONObject("data").getInteger("total")).isZero();

        JSONObject detail = post("jingban", "/xboot/draft/findContractDetailById", "id", id);
        assertThat(detail.getString("contractType")).isEqualTo("人事、劳动类合同");
        // degreeId is resolved into its display name in the detail's counterpart list.
        assertThat(detail.getJSONArray("counterpartList").getJSONObject(0).getString("degree")).isEqualTo("甲方");
        // A missing id answers with a message in data rather than an error status.
        assertThat(post("jingban", "/xboot/draft/findContractDetailById", "id", -1).getString("data"))
                .isEqualTo("查询的合同信息不存在,请联系管理员");
        // An add carrying only a name and a type is refused, with a validation message in data.
        assertThat(post("jingban", "/xboot/draft/add", "name", name, "typeid", "100101").getString("data")).isEqualTo("isuse不能为空");
    }

    @Test
    void editNumberAndDelete() {
        String detailId = counterpart();
        int id = draft(unique("编辑合同"), "100101", detailId);
        // Reads the link row that draft created, so the edit can remove it through
        // delCounterpartIds.
        String linkId = jdbc.queryForObject("SELECT id FROM t_contract_counterpart WHERE contract_id = ?", String.class, id);
        String other = counterpart();
        String newName = unique("改名合同");
        // The edit changes the type, adds a link to another counterpart with a different degree
        // and removes the old link, so exactly one counterpart remains.
        assertThat(post("jingban", "/xboot/draft/editContractById", "id", id, "name", newName, "typeid", "100102",
                "counterpartList", "[{\"counterpartId\":\"" + other + "\",\"contractId\":" + id + ",\"degreeId\":\"100502\"}]",
                "delCounterpartIds", linkId).getString("data")).isEqualTo("编辑成功");
        JSONObject detail = post("jingban", "/xboot/draft/findContractDetailById", "id", id);
        assertThat(detail.getJSONObject("contract").getString("name")).isEqualTo(newName);
        JSONArray counterparts = detail.getJSONArray("counterpartList");
        assertThat(counterparts).hasSize(1);
        assertThat(counterparts.getJSONObject(0).getString("degree")).isEqualTo("乙方");

        // The system number is the current year, then FL, then four digits, e.g. the year followed
        // by FL0007.
        String sysNum = post("jingban", "/xboot/draft/generateSysNum", "id", id).getString("result");
        assertThat(sysNum).matches(Year.now() + "FL\\d{4}");
        int next = draft(unique("编号合同"), "100101", detailId);
        String nextNum = post("jingban", "/xboot/draft/generateSysNum", "id", next).getString("result");
        // The next draft's number is one higher in its last four digits, e.g. 0007 then 0008.
        assertThat(Integer.parseInt(nextNum.substring(nextNum.length() - 4))).isEqualTo(Integer.parseInt(sysNum.substring(sysNum.length() - 4)) + 1);

        String number = unique("HT-");
        // checkContractNumber answers true while a number is free; sending the contract's own id
        // excludes that contract, so its number still checks true, while without an id the taken
        // number gives false.
        assertThat(get("jingban", "/xboot/draft/checkContractNumber", "number", number).getString("data")).isEqualTo("true");
        text("jingban", "/xboot/draft/updateNumber", "id", id, "number", number);
        assertThat(get("jingban", "/xboot/draft/checkContractNumber", "number", number, "id", id).getString("data")).isEqualTo("true");
        assertThat(get("jingban", "/xboot/draft/checkContractNumber", "number", number).getString("data")).isEqualTo("false");
        assertThat(get("jingban", "/xboot/draft/checkContractNumber", "number", "").getString("data")).isEqualTo("合同编号不能为空");

        // Two plans are inserted with isuse 2; MIN(id) picks the first, and deleting it returns
        // the plans that remain.
        jdbc.update("INSERT INTO t_contract_play (contractid, isuse, task) VALUES (?, 2, '首付款'), (?, 2, '尾款')", id, id);
        int playId = jdbc.queryForObject("SELECT MIN(id) FROM t_contract_play WHERE contractid = ?", Integer.class, id);
        JSONArray plays = post("jingban", "/xboot/draft/deleteContractPlayById", "id", playId).getJSONArray("data");
        assertThat(plays).hasSize(1);
        assertThat(plays.getJSONObject(0).getString("task")).isEqualTo("尾款");
        // An unknown plan id answers with a message in data.
        assertThat(post("jingban", "/xboot/draft/deleteContractPlayById", "id", -1).getString("data")).isEqualTo("要删除的计划信息不存在");

        // Deleting the contract marks it with isuse 3 and leaves the row in place; both plans
        // count with isuse 3, so the plan deleted above also kept its row.
        assertThat(post("jingban", "/xboot/draft/deleteContractById", "id", id).getString("result")).isEqualTo("success");
        assertThat(jdbc.queryForObject("SELECT isuse FROM t_contract WHERE id = ?", Integer.class, id)).isEqualTo(3);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_contract_play WHERE contractid = ? AND isuse = 3", Integer.class, id)).isEqualTo(2);
    }

    @Test
    void aChangedVersionMarksTheOriginal() {
        // generateSysNum gives the original a system number before the change refers to it.
        int original = draft(unique("原合同"), "100101", counterpart());
        String sysNum = post("jingban", "/xboot/draft/generateSysNum", "id", original).getString("result");
        // Sending an existing contract's id together with change fields makes add create a new
        // contract; the original gets stateid 9, the new one gets the original's number plus _BG,
        // and a contract_change row links the two with the reason.
        JSONObject changed = post("jingban", "/xboot/draft/add", "id", original, "name", unique("变更后合同"), "typeid", "100101",
                "tag", 2, "systemNumber", sysNum, "changeReason", "金额调整", "changeTime", "2026-12-01", "changeContent", "金额由1000改为2000");
        int changedId = changed.getIntValue("contractId");
        assertThat(changedId).isNotEqualTo(original);
        assertThat(jdbc.queryForObject("SELECT stateid FROM t_contract WHERE id = ?", Integer.class, original)).isEqualTo(9);
        assertThat(jdbc.queryForObject("SELECT system_number FROM t_contract WHERE id = ?", String.class, changedId)).isEqualTo(sysNum + "_BG");
        assertThat(jdbc.queryForObject("SELECT change_reason FROM contract_change WHERE original_contract_id = ? AND change_contract_id = ?",
                String.class, original, changedId)).isEqualTo("金额调整");
    }

    @Test
    void draftingLookups() {
        // searchContractDegree returns exactly three degrees.
        assertThat(get("jingban", "/xboot/draft/searchContractDegree").getJSONArray("result")).hasSize(3);
        assertThat(get("jingban", "/xboot/draft/findAllCounterpart").getJSONArray("data")).isNotEmpty();
        // checkUser/functionalDepartment answers true in message for jingban and false for yuanxi.
        assertThat(get("jingban", "/xboot/draft/checkUser/functionalDepartment").getString("message")).isEqualTo("true");
        assertThat(get("yuanxi", "/xboot/draft/checkUser/functionalDepartment").getString("message")).isEqualTo("false");

        int id = draft(unique("已用印合同"), "100101", counterpart());
        String name = jdbc.queryForObject("SELECT name FROM t_contract WHERE id = ?", String.class, id);
        // Both drafts are set to stateid 6 by SQL; the signed-contract search lists them, and the
        // name filter narrows the result to one.
        jdbc.update("UPDATE t_contract SET stateid = 6 WHERE id IN (?, ?)", id, draft(unique("另一已用印合同"), "100101", counterpart()));
        JSONObject found = get("jingban", "/xboot/draft/searchSignedContract", "pageNum", 1, "pageSize", 10, "name", name)
                .getJSONObject("result");
        assertThat(found.getInteger("total")).isEqualTo(1);
        JSONArray signed = found.getJSONArray("signedContractVos");
        assertThat(signed).hasSize(1);
        assertThat(signed.getJSONObject(0).getString("counterpartName")).startsWith("相对方");

        // a user whose department has no code gets no system number
        jdbc.update("INSERT IGNORE INTO t_department (id, del_flag, title, parent_id) VALUES ('2999', 0, '无编码部门', '2001')");
        // The new user copies jingban's password so it can sign in the same way, and it belongs to
        // the department without a code.
        jdbc.update("INSERT IGNORE INTO t_user (id, del_flag, username, password, nick_name, department_id) "
                + "SELECT '4999', 0, 'nocode', password, '无编码用户', '2999' FROM t_user WHERE username = 'jingban'");
        assertThat(post("nocode", "/xboot/draft/generateSysNum", "id", id).getString("message")).isEqualTo("职能部门编码未设置");
    }
}
