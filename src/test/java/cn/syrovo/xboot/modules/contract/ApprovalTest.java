/*
 * End-to-end tests of contract approval and role-based search. Contracts are drafted and submitted
 * over HTTP through the base class, and approve completes the open Activiti task directly through
 * TaskService after finding the process instance in t_act_business. Each test names its contracts
 * with a random suffix, so a search filtered by name matches only that test's contracts.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static org.assertj.core.api.Assertions.assertThat;

class ApprovalTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private TaskService taskService;

    /** Completes the contract's open task as the given user, with a comment. */
    void approve(int contractId, String username, String comment) {
        // The newest business row for the contract gives its process instance; the id is bound as
        // a string.
        String procInstId = jdbc.queryForObject("SELECT proc_inst_id FROM t_act_business WHERE table_id = ? ORDER BY create_time DESC LIMIT 1",
                String.class, String.valueOf(contractId));
        // singleResult is null when no task is open and throws when several are, so this suits a
        // process with a single open step.
        Task task = taskService.createTaskQuery().processInstanceId(procInstId).singleResult();
        // The assignee set here is what the history later reports, by display name, e.g. 院系审批人 for
        // yuanxi.
        taskService.setAssignee(task.getId(), username);
        taskService.addComment(task.getId(), procInstId, comment);
        taskService.complete(task.getId());
    }

    private List<String> names(String user, Object... filters) {
        JSONObject found = post(user, "/xboot/query/findContractByParams", filters);
        // Search results sit in data.data; only the names are kept.
        return found.getJSONObject("data").getJSONArray("data").stream()
                .map(c -> ((JSONObject) c).getString("name")).collect(Collectors.toList());
    }

    @Test
    void aSubmittedContractIsListedForApprovalAndShowsItsHistory() {
        String name = unique("审批合同");
        int id = submitted(name);
        // Submitting leaves stateid 2 and isuse 1 in t_contract.
        assertThat(jdbc.queryForMap("SELECT stateid, isuse FROM t_contract WHERE id = ?", id))
                .containsEntry("stateid", 2).containsEntry("isuse", 1);

        JSONObject list = post("yuanxi", "/xboot/approve/findContract", "name", name, "pageNum", 1, "pageSize", 10).getJSONObject("data");
        assertThat(list.getInteger("total")).isEqualTo(1);
        // Before approval the contract waits on yuanxi, who is listed as its current approver.
        assertThat(list.getJSONArray("data").getJSONObject(0).getString("currentApprover")).isEqualTo("yuanxi");

        approve(id, "yuanxi", "同意");
        // One completed task gives one history entry carrying its assignee, its comment and the
        // task name 合同审批.
        JSONArray history = get("jingban", "/xboot/query/getSingleContractHistoryById/" + id).getJSONArray("data");
        assertThat(history).hasSize(1);
        assertThat(history.getJSONObject(0).getString("assignee")).isEqualTo("院系审批人");
        assertThat(history.getJSONObject(0).getString("comment")).isEqualTo("同意");
        assertThat(history.getJSONObject(0).getString("name")).isEqualTo("合同审批");

        int notSubmitted = draft(unique("未提交合同"), "100101", counterpart());
        // A contract that was never submitted has an empty history, returned as the text [].
        assertThat(get("jingban", "/xboot/query/getSingleContractHistoryById/" + notSubmitted).getString("data")).isEqualTo("[]");
        assertThat(get("jingban", "/xboot/query/getPrintInformationById/" + id).getJSONObject("data").getString("name")).isEqualTo(name);
    }

    @Test
    void eachRoleSearchesTheContractsItMaySee() throws Exception {
        String name = unique("查询合同");
        int id = submitted(name);
        approve(id, "yuanxi", "同意");
        // the drafter, the contract administrator and the approver who completed its task see it
        assertThat(names("jingban", "name", name, "pageNum", 1, "pageSize", 10)).containsExactly(name);
        assertThat(names("admin", "name", name, "pageNum", 1, "pageSize", 10)).containsExactly(name);
        assertThat(names("yuanxi", "name", name, "pageNum", 1, "pageSize", 10)).containsExactly(name);
        assertThat(names("zhineng", "name", name, "pageNum", 1, "pageSize", 10)).isEmpty();
        // caiwu finds it only with stateIds 2, the state submission set, together with isTopay 1,
        // which matches the istopay 1 that draft sends; stateIds 1 finds nothing.
        assertThat(names("caiwu", "name", name, "stateIds", "1", "pageNum", 1, "pageSize", 10)).isEmpty();
        assertThat(names("caiwu", "name", name, "stateIds", "2", "isTopay", "1")).containsExactly(name);

        byte[] xls = bytes("yuanxi", "/xboot/query/exportXls", "name", name);
        try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(xls))) {
            // Column 1 holds contract names; rows without that cell are skipped.
            List<String> cells = StreamSupport.stream(book.getSheetAt(0).spliterator(), false)
                    .filter(r -> r.getCell(1) != null).map(r -> r.getCell(1).toString()).collect(Collectors.toList());
            assertThat(cells).contains(name);
            // The last row is this contract, and its column 6 still shows the state label 审批中
            // after one approval.
            assertThat(book.getSheetAt(0).getRow(book.getSheetAt(0).getLastRowNum()).getCell(6).toString()).isEqualTo("审批中");
        }
    }

    @Test
    void anApproverPagesThroughTheContractsItApproved() {
        String prefix = unique("分页合同");
        for (int i = 0; i < 3; i++) {
            // Each contract is submitted and then approved by yuanxi, so all three count as
            // approved by that user.
            approve(submitted(prefix + i), "yuanxi", "同意");
        }
        JSONObject second = post("yuanxi", "/xboot/query/findContractByParams", "name", prefix, "pageNum", 2, "pageSize", 2)
                .getJSONObject("data");
        // Three matches at two per page: page 2 holds the third alone, while total still counts
        // all 3.
        assertThat(second.getInteger("total")).isEqualTo(3);
        assertThat(second.getJSONArray("data")).hasSize(1);
    }

    @Test
    void usersOutsideTheRolesAreRefused() {
        // INSERT IGNORE with fixed ids lets a rerun skip rows that already exist; the new users
        // copy jingban's password column, so the shared password works for them.
        jdbc.update("INSERT IGNORE INTO t_user (id, del_flag, username, password, nick_name, department_id) "
                + "SELECT '4998', 0, 'norole', password, '无角色用户', '2003' FROM t_user WHERE username = 'jingban'");
        jdbc.update("INSERT IGNORE INTO t_user (id, del_flag, username, password, nick_name, department_id) "
                + "SELECT '4997', 0, 'guest', password, '访客', '2003' FROM t_user WHERE username = 'jingban'");
        jdbc.update("INSERT IGNORE INTO t_role (id, name) VALUES ('3999', '访客')");
        // guest gets the role 访客, while norole gets no t_user_role row at all.
        jdbc.update("INSERT IGNORE INTO t_user_role (id, user_id, role_id) VALUES ('5999', '4997', '3999')");
        // Both refusals come back as text in data: one for a user without any role, one for a role
        // outside the known set.
        assertThat(post("norole", "/xboot/query/findContractByParams").getString("data")).isEqualTo("未查询到当前用户角色");
        assertThat(post("guest", "/xboot/query/findContractByParams").getString("data"))
                .isEqualTo("当前用户角色不属于定义好的角色的任意一种,请检查后重试");
    }
}
