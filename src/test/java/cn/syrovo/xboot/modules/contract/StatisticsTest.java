/*
 * Builds contracts through the API, runs each through the approval process by completing its task
 * directly with the engine's TaskService, signs some of them, and then checks the statistics
 * dashboards. The first test checks one approver's dashboard for the current year and month. The
 * second picks a far-future random year, clears that year's sign and plan rows, and checks the
 * dashboard of all signed contracts and the monthly amounts. Expected totals are sums of the
 * planned and paid amounts given to contract().
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.LocalDate;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;

class StatisticsTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private TaskService taskService;

    /** Drafts a contract with the given pay code (0 收款, 1 付款, 2 none) and type, and one plan node. */
    private int contract(String name, int istopay, String typeId, String detailId, String planDay, String planned, String paid) {
        int id = post("jingban", "/xboot/draft/add", "name", name, "typeid", typeId, "istopay", istopay, "tag", 2,
                "counterpartList", "[{\"counterpartId\":\"" + detailId + "\",\"degreeId\":\"100501\"}]").getIntValue("contractId");
        // The planned amount is passed as factmoney, which the dashboards report back under that
        // name.
        post("jingban", "/xboot/seal/addSeal", "contractId", id, "task", "付款", "factmoney", planned, "startplaytime", planDay, "isuse", "1");
        // The addSeal reply is not read. The node is taken as the contract's highest id, which is
        // the node just added as long as ids increase.
        String playId = jdbc.queryForObject("SELECT MAX(id) FROM t_contract_play WHERE contractid = ?", String.class, id);
        post("jingban", "/xboot/seal/addPlayMonryInfo", "contractPlayId", playId, "factMoney", paid, "isDone", "0");
        return id;
    }

    /**
     * Signs with no counterpart list. The dashboards count such a contract as signed on the given
     * day.
     */
    private void sign(int id, String day) {
        post("jingban", "/xboot/sign/addSignInfo", "contractId", id, "isuse", "1", "type", "0", "oursigntime", day);
    }

    private void approveAs(String username, int contractId) {
        // Takes the newest process instance recorded for the contract, ordered by create_time.
        String procInstId = jdbc.queryForObject("SELECT proc_inst_id FROM t_act_business WHERE table_id = ? ORDER BY create_time DESC LIMIT 1",
                String.class, String.valueOf(contractId));
        // singleResult fails if the instance has more than one active task. It returns null if
        // there is none, and task.getId() would then throw.
        Task task = taskService.createTaskQuery().processInstanceId(procInstId).singleResult();
        // Assigning the task before completing it makes the given user its assignee, which is how
        // the first test's approver comes to be counted for the three approvals.
        taskService.setAssignee(task.getId(), username);
        taskService.complete(task.getId());
    }

    @Test
    void theApproversDashboardCountsTheContractsTheyApproved() {
        String approver = unique("tj");
        // Copies jingban's password into a fresh user whose id and username are both unique, so
        // the approver starts with no approvals of their own.
        jdbc.update("INSERT INTO t_user (id, del_flag, username, password, nick_name, department_id) "
                + "SELECT ?, 0, ?, password, '统计审批人', '2005' FROM t_user WHERE username = 'jingban'", approver, approver);
        String today = LocalDate.now().toString();
        String detail = counterpart();
        // receive and pay share one counterpart detail and none has its own, which gives the
        // counterpart counts 2 and 1. Two contracts use typeid 100101 and one uses 100102, which
        // gives the type counts 2 and 1.
        int receive = contract(unique("收款合同"), 0, "100101", detail, today, "1000", "400");
        int pay = contract(unique("付款合同"), 1, "100102", detail, today, "500", "100");
        int none = contract(unique("无金额合同"), 2, "100101", counterpart(), today, "0", "0");
        for (int id : new int[]{receive, pay, none}) {
            // Always takes the highest version of the contract_approve definition; the lookup
            // gives the same result on each pass.
            String procDefId = jdbc.queryForObject("SELECT ID_ FROM ACT_RE_PROCDEF WHERE KEY_ = 'contract_approve' ORDER BY VERSION_ DESC LIMIT 1", String.class);
            post("jingban", "/xboot/approve/apply", "tableId", id, "title", "统计", "procDefId", procDefId);
            approveAs(approver, id);
        }
        sign(receive, today);
        sign(pay, today);

        // Everything happened today, so the year filter "yyyy" and the month filter "yyyy-MM" must
        // give the same figures.
        for (String time : new String[]{today.substring(0, 4), today.substring(0, 7)}) {
            JSONObject stats = get(approver, "/xboot/statistics/StatisticsContract", "time", time).getJSONObject("result");
            assertThat(stats.getInteger("approveTotalSize")).isEqualTo(3);
            assertThat(stats.getInteger("signTotalSize")).isEqualTo(2);
            // Only the receive contract (istopay 0) adds to the receive figures: planned 1000 and
            // paid 400. The pay contract gives 500.
            assertThat(stats.getJSONObject("recieveResult").getDouble("factmoney")).isEqualTo(1000.0);
            assertThat(stats.getJSONObject("recieveResult").getDouble("actualmoney")).isEqualTo(400.0);
            assertThat(stats.getJSONObject("payResult").getDouble("factmoney")).isEqualTo(500.0);
            JSONObject types = stats.getJSONObject("contractTypeCount");
            assertThat(types.getJSONArray("contractTypeName")).containsExactly("采购合同", "服务合同");
            assertThat(types.getJSONArray("contractTypeValue")).containsExactly(2, 1);
            assertThat(stats.getJSONObject("counterpartCount").getJSONArray("counterpartValue")).containsExactly(2, 1);
            // The month is turned into a zero-based index into each series' 12 monthly values; for
            // example, March becomes 2.
            int month = LocalDate.now().getMonthValue() - 1;
            JSONArray approved = stats.getJSONObject("newApprovedContract").getJSONArray("yValue");
            // Each of the first three series holds 1 for this month, and there is one contract for
            // each of the pay codes 0, 1 and 2.
            for (int series = 0; series < 3; series++) {
                assertThat(approved.getJSONObject(series).getJSONArray("data").getIntValue(month)).isEqualTo(1);
            }
            // Only receive and pay were signed, so the month's signed count is 2.
            assertThat(stats.getJSONObject("newSignedContract").getJSONArray("yValue").getIntValue(month)).isEqualTo(2);
        }
        // An empty time is rejected with a validation message, while an unreadable time such as
        // "20x6" gives the generic failure message.
        assertThat(get(approver, "/xboot/statistics/StatisticsContract", "time", "").getString("message")).isEqualTo("时间参数不能为空");
        assertThat(get(approver, "/xboot/statistics/StatisticsContract", "time", "20x6").getString("message"))
                .isEqualTo("合同统计查询异常，查询失败");
    }

    @Test
    void theSignedDashboardAndMonthlyAmountsCoverAllContracts() {
        // A random year from 2100 to 2899 keeps this test's rows apart from other data. The two
        // deletes clear any earlier sign and plan rows in that year, so the totals start from
        // zero.
        String year = String.valueOf(ThreadLocalRandom.current().nextInt(2100, 2900));
        jdbc.update("DELETE FROM t_contract_sign WHERE oursigntime LIKE ?", year + "%");
        jdbc.update("DELETE FROM t_contract_play WHERE startplaytime LIKE ?", year + "%");
        String detail = counterpart();
        // The two March contracts are receive contracts (istopay 0) with one shared counterpart.
        // The July contract is a pay contract with another counterpart.
        sign(contract(unique("甲"), 0, "100101", detail, year + "-03-01", "1000", "600"), year + "-03-05");
        sign(contract(unique("乙"), 0, "100101", detail, year + "-03-15", "300", "300"), year + "-03-20");
        sign(contract(unique("丙"), 1, "100102", counterpart(), year + "-07-01", "800", "0"), year + "-07-01");

        JSONObject info = get("jingban", "/xboot/statistics/all/getSignedInfo", "time", year).getJSONObject("result");
        assertThat(info.getInteger("total")).isEqualTo(3);
        // Receive figures: planned 1000 + 300 = 1300 and paid 600 + 300 = 900. The pay contract
        // adds 800 to the pay side only.
        assertThat(info.getJSONObject("receiveInfo").getDouble("factmoney")).isEqualTo(1300.0);
        assertThat(info.getJSONObject("receiveInfo").getDouble("actualmoney")).isEqualTo(900.0);
        assertThat(info.getJSONObject("payInfo").getDouble("factmoney")).isEqualTo(800.0);
        JSONArray series = info.getJSONObject("newSignedInfo").getJSONArray("valueList");
        // Series 1 holds the two receive signings at index 2 (March). Series 0 holds the pay
        // signing at index 6 (July).
        assertThat(series.getJSONObject(1).getJSONArray("value").getIntValue(2)).isEqualTo(2);
        assertThat(series.getJSONObject(0).getJSONArray("value").getIntValue(6)).isEqualTo(1);
        assertThat(info.getJSONObject("typeInfo").getJSONArray("typeNameList")).containsExactly("采购合同", "服务合同");
        // All three contracts were drafted by jingban, so only that user's department appears.
        assertThat(info.getJSONObject("depInfo").getJSONArray("depNameList")).containsExactly("法律事务办公室");
        assertThat(info.getJSONObject("counterPartInfo").getJSONArray("counterPartDataList")).containsExactly(2, 1);
        JSONObject march = get("jingban", "/xboot/statistics/all/getSignedInfo", "time", year + "-03").getJSONObject("result");
        assertThat(march.getInteger("total")).isEqualTo(2);
        // The March filter drops the July signing, so the total is 2 and July's slot is 0.
        assertThat(march.getJSONObject("newSignedInfo").getJSONArray("valueList").getJSONObject(1).getJSONArray("value").getIntValue(6)).isZero();

        JSONObject amounts = get("jingban", "/xboot/query/getContractAmount", "year", year);
        assertThat(amounts.getJSONArray("month")).hasSize(12);
        assertThat(amounts.getJSONArray("month").getString(2)).isEqualTo(year + "-03");
        // Month index 2 sums the March plan nodes, 1000 + 300, and their payments, 600 + 300.
        // January has no nodes and shows 0.
        assertThat(amounts.getJSONArray("play").getDouble(2)).isEqualTo(1300.0);
        assertThat(amounts.getJSONArray("actual").getDouble(2)).isEqualTo(900.0);
        assertThat(amounts.getJSONArray("play").getDouble(0)).isZero();
    }
}
