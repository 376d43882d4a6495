/*
 * Drives the contract fulfilment API end to end with the base class's HTTP helpers and checks the
 * results both in the JSON replies and directly in the tables through JdbcTemplate. The first test
 * covers approval, sealing and the work list filtered by state. The second covers plan nodes with
 * their payment records and a state change. The third signs a contract with its counterparts,
 * edits the signing, voids the contract, and checks that a bad signing is refused. Each contract
 * gets a unique name, so a list query filtered by that name sees only that test's rows.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;

class FulfilmentTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Reads stateid straight from t_contract, so state checks do not depend on the API's own view.
     * A missing row makes Spring throw, and a null stateid would fail when it is unboxed to int.
     */
    private int state(int id) {
        return jdbc.queryForObject("SELECT stateid FROM t_contract WHERE id = ?", Integer.class, id);
    }

    /**
     * stateId is a comma-separated list such as "2,7", so one call can ask for several states. The
     * reply is limited to the first page of 10, which is enough because callers also pass the
     * test's unique name.
     */
    private JSONArray workList(String user, String name, String stateId) {
        return post(user, "/xboot/fulfil/queryContractList", "name", name, "stateId", stateId, "pageNo", 1, "pageSize", 10)
                .getJSONArray("listContracts");
    }

    @Test
    void anApprovedContractIsSealedAndListedPerState() {
        String name = unique("用印合同");
        int id = submitted(name);
        // jingban, the drafter, moves the submitted contract straight to state 4 through the
        // update endpoint.
        assertThat(post("jingban", "/xboot/fulfil/updateContract", "id", id, "stateId", 4).getString("result")).isEqualTo("success");
        // approved contracts wait for the seal whoever drafted them; other states are the drafter's own
        assertThat(workList("admin", name, "4")).hasSize(1);
        // The contract is at 4 and admin did not draft it, so asking admin for states 2 and 7
        // finds nothing.
        assertThat(workList("admin", name, "2,7")).isEmpty();
        // With two states in one filter the drafter still sees the contract once, so total is 1
        // and not 2.
        JSONObject both = post("jingban", "/xboot/fulfil/queryContractList", "name", name, "stateId", "4,7", "pageNo", 1, "pageSize", 10);
        assertThat(both.getInteger("total")).isEqualTo(1);

        // The reply is not checked here; the effects of the call are read back through
        // queryContract below.
        post("admin", "/xboot/fulfil/updateTcon", "id", id, "stateId", 6, "printRemark", "加盖合同专用章");
        JSONObject contract = post("jingban", "/xboot/fulfil/queryContract", "id", id).getJSONObject("data");
        assertThat(contract.getString("printRemark")).isEqualTo("加盖合同专用章");
        // updateTcon sets imprint although the request never sends it; the test expects the fixed
        // value shown.
        assertThat(contract.getString("imprint")).isEqualTo("4007");
        assertThat(contract.getInteger("stateid")).isEqualTo(6);
        assertThat(workList("jingban", name, "6").getJSONObject(0).getString("printRemark")).isEqualTo("加盖合同专用章");
        // One update call leaves exactly one row in the update log. The id is bound as a String,
        // as in the other lookups by contract_id in this class.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_contract_update_info WHERE contract_id = ?", Integer.class, String.valueOf(id)))
                .isEqualTo(1);
        // An id that matches no contract gives a null data field rather than an error.
        assertThat(post("jingban", "/xboot/fulfil/queryContract", "id", -1).get("data")).isNull();
    }

    @Test
    void planNodesCollectPaymentsAndStates() {
        int id = draft(unique("履行合同"), "100101", counterpart());
        // Creates one plan node with a planned amount of 1000 and no payment yet.
        post("jingban", "/xboot/seal/addSeal", "contractId", id, "task", "首付款", "paytype", "0", "contractMoney", "1000",
                "startplaytime", BROWSER_DATE, "isuse", "1");
        JSONObject node = post("jingban", "/xboot/seal/querySeal", "contractId", id).getJSONArray("data").getJSONObject(0);
        // The browser-style date is stored and returned as a plain year-month-day string.
        assertThat(node.getString("startplaytime")).isEqualTo("2019-03-04");
        String playId = node.getString("id");
        post("jingban", "/xboot/seal/updateSeal", "id", playId, "task", "预付款");

        post("jingban", "/xboot/seal/addPlayMonryInfo", "contractPlayId", playId, "factMoney", "300", "factpayTime", BROWSER_DATE,
                "invoiceTime", BROWSER_DATE, "invoiceNumber", "FP001", "isDone", "0");
        // The first payment sets actualmoney to 300. is_done stays null even though isDone "0" was
        // sent.
        assertThat(jdbc.queryForMap("SELECT actualmoney, is_done, task FROM t_contract_play WHERE id = ?", Integer.parseInt(playId)))
                .containsEntry("actualmoney", 300.0).containsEntry("is_done", null).containsEntry("task", "预付款");
        // a payment without an invoice yet
        post("jingban", "/xboot/seal/addPlayMonryInfo", "contractPlayId", playId, "factMoney", "200.5", "factpayTime", BROWSER_DATE,
                "isDone", "1");
        // Payments add up rather than replace: 300 + 200.5 = 500.5. isDone "1" is stored, and the
        // planned 1000 is untouched.
        assertThat(jdbc.queryForMap("SELECT actualmoney, is_done, contractmoney FROM t_contract_play WHERE id = ?", Integer.parseInt(playId)))
                .containsEntry("actualmoney", 500.5).containsEntry("is_done", "1").containsEntry("contractmoney", 1000.0);

        JSONObject sealed = post("jingban", "/xboot/seal/querySeal", "contractId", id).getJSONArray("data").getJSONObject(0);
        assertThat(sealed.getJSONArray("contractPlayMoneyInfos")).hasSize(2);
        // playData counts plan nodes, so the two payments under one node give a length of 1.
        assertThat(get("jingban", "/xboot/query/getFulfillmentById/" + id).getJSONArray("playData")).hasSize(1);
        // Page 2 with page size 1 returns the second of the two payment records. The assertion
        // shows that this is the 200.5 payment, so records come back in the order they were added.
        JSONObject feedback = get("jingban", "/xboot/query/getFulfillFeedbackByContractId/" + id, "pageNumber", 2, "pageSize", 1);
        assertThat(feedback.getInteger("total")).isEqualTo(2);
        assertThat(feedback.getJSONArray("infoData").getJSONObject(0).getString("factMoney")).isEqualTo("200.5");
        // Queried by plan node id, the first record is the invoiced 300 payment.
        assertThat(get("jingban", "/xboot/query/getFulfillFeedbackById/" + playId).getJSONArray("infoData").getJSONObject(0)
                .getString("invoiceNumber")).isEqualTo("FP001");

        // Adding a state record of type 8 sets the contract's stateid to 8.
        post("jingban", "/xboot/seal/addPlayStateInfo", "contractId", id, "time", BROWSER_DATE, "type", "8");
        assertThat(state(id)).isEqualTo(8);
        assertThat(jdbc.queryForObject("SELECT time FROM t_contract_play_state_info WHERE contract_id = ?", String.class, String.valueOf(id)))
                .isEqualTo("2019-03-04");
    }

    @Test
    void aContractIsSignedWithItsCounterpartsThenVoided() {
        String name = unique("签署合同");
        int id = draft(name, "100101", counterpart());
        // Before any signing, the sign query proposes the counterparts chosen at drafting, here
        // exactly one.
        JSONObject blank = get("jingban", "/xboot/query/getContractSignInfoByContractId", "contractId", id, "isuse", "1");
        JSONArray proposed = blank.getJSONArray("counterpartSignList");
        assertThat(proposed).hasSize(1);
        assertThat(proposed.getJSONObject(0).getString("counterpartName")).startsWith("相对方");

        // Builds the counterpart signing list by hand from the proposed entry's name and id,
        // adding the signing person and time.
        String counterpartSigns = "[{\"counterpartName\":\"" + proposed.getJSONObject(0).getString("counterpartName")
                + "\",\"counterpartId\":\"" + proposed.getJSONObject(0).getString("counterpartId")
                + "\",\"signTime\":\"" + BROWSER_DATE + "\",\"signPerson\":\"王燕\",\"authorizeFlag\":1}]";
        // Type 0 with no id creates the signing, and that moves the contract to state 7.
        assertThat(post("jingban", "/xboot/sign/addSignInfo", "contractId", id, "isuse", "1", "type", "0", "oursigntime", BROWSER_DATE,
                "oursignman", "经办人", "counterpartSignList", counterpartSigns).getString("result")).isEqualTo("success");
        assertThat(state(id)).isEqualTo(7);
        JSONObject signed = get("jingban", "/xboot/query/getContractSignInfoByContractId", "contractId", id, "isuse", "1");
        assertThat(signed.getJSONObject("sign").getString("oursigntime")).isEqualTo("2019-03-04");
        JSONObject counterpartSign = signed.getJSONArray("counterpartSignList").getJSONObject(0);
        assertThat(counterpartSign.getString("signPerson")).isEqualTo("王燕");
        assertThat(counterpartSign.getString("signTime")).isEqualTo("2019-03-04");

        // Posting again with the existing sign id and type 1 edits that signing rather than adding
        // another. fluentPut changes counterpartSign in place before it is serialised.
        String signId = signed.getJSONObject("sign").getString("id");
        post("jingban", "/xboot/sign/addSignInfo", "id", signId, "contractId", id, "isuse", "1", "type", "1", "oursignman", "新签约人",
                "counterpartSignList", "[" + counterpartSign.fluentPut("signPerson", "李江").toJSONString() + "]");
        JSONObject updated = get("jingban", "/xboot/query/getContractSignInfoByContractId", "contractId", id, "isuse", "1");
        assertThat(updated.getJSONObject("sign").getString("oursignman")).isEqualTo("新签约人");
        assertThat(updated.getJSONArray("counterpartSignList").getJSONObject(0).getString("signPerson")).isEqualTo("李江");
        // The work list entry for state 7 carries the current signing, including the edit.
        assertThat(workList("jingban", name, "7").getJSONObject(0).getJSONObject("sign").getString("oursignman")).isEqualTo("新签约人");

        // An in-use cancel record voids the contract and moves it to state 5.
        post("jingban", "/xboot/sign/addCancel", "contractId", id, "isuse", "1", "reason", "对方违约");
        assertThat(state(id)).isEqualTo(5);
        JSONObject cancel = post("jingban", "/xboot/sign/queryCancel", "contractId", id).getJSONObject("data");
        assertThat(cancel.getString("reason")).isEqualTo("对方违约");
        // updateCancel is addressed by the cancel record's own id; the work list at state 5 then
        // carries the new reason.
        post("jingban", "/xboot/sign/updateCancel", "id", cancel.getString("id"), "contractId", id, "isuse", "1", "reason", "协商作废");
        assertThat(post("jingban", "/xboot/sign/queryCancel", "contractId", id).getJSONObject("data").getString("reason")).isEqualTo("协商作废");
        assertThat(workList("jingban", name, "5").getJSONObject(0).getJSONObject("cancel").getString("reason")).isEqualTo("协商作废");
        // a cancel record that is not in use leaves the state alone
        int kept = draft(unique("保留合同"), "100101", counterpart());
        // A freshly drafted contract is at state 1, and the cancel with isuse "0" does not change
        // that.
        post("jingban", "/xboot/sign/addCancel", "contractId", kept, "isuse", "0");
        assertThat(state(kept)).isEqualTo(1);

        // a sign whose counterpart list cannot be read is refused and leaves no sign row
        assertThat(post("jingban", "/xboot/sign/addSignInfo", "contractId", kept, "isuse", "0", "type", "0", "oursignman", "经办人",
                "counterpartSignList", "[{").getString("result")).isEqualTo("failed");
        // This lookup binds the int id, because the sign table's column here is contractid and not
        // contract_id.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_contract_sign WHERE contractid = ?", Integer.class, kept)).isZero();
    }
}
