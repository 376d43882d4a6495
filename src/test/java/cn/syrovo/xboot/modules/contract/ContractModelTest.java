/*
 * End-to-end tests of the contract template library: saving and numbering, listing by creator and
 * publish state, deleting, contract-type lookups in the dictionary tables, and searching and
 * importing templates from the online library. Ids and template numbers are read straight from
 * t_contract_model, and use counts are set in Redis under model_used_count:: plus the id, so HTTP
 * replies can be checked against known values. A fixed library id is deleted before it is
 * imported, so each import starts from an absent row.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

class ContractModelTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    private JSONArray query(String user, String path, String modelName) {
        // Paging uses pageNumber and pageSize; the rows sit in result.data.
        return post(user, path, "modelName", modelName, "pageNumber", 1, "pageSize", 10)
                .getJSONObject("result").getJSONArray("data");
    }

    private String idOf(String modelName) {
        // Names are unique per test, so exactly one row is expected; none or several make
        // queryForObject throw.
        return jdbc.queryForObject("SELECT id FROM t_contract_model WHERE model_name = ?", String.class, modelName);
    }

    @Test
    void savedTemplatesAreNumberedAndListedByPublishState() {
        String name = unique("模板");
        // Only this one is sent with status 0; the checks below treat it as published and the
        // other as a draft.
        text("jingban", "/xboot/contractModel/save", "modelName", name + "发布", "contractTypeId", "100101", "status", 0);
        text("jingban", "/xboot/contractModel/save", "modelName", name + "草稿", "contractTypeId", "100102");
        String published = jdbc.queryForObject("SELECT template_number FROM t_contract_model WHERE model_name = ?", String.class, name + "发布");
        String draft = jdbc.queryForObject("SELECT template_number FROM t_contract_model WHERE model_name = ?", String.class, name + "草稿");
        // FB plus five digits, assigned in save order: if the first is FB00041, the next is
        // FB00042.
        assertThat(published).matches("FB\\d{5}");
        assertThat(Integer.parseInt(draft.substring(2))).isEqualTo(Integer.parseInt(published.substring(2)) + 1);

        // usedCount is read from this Redis key, so setting 3 shows up as 3.
        redis.opsForValue().set("model_used_count::" + idOf(name + "发布"), "3");
        JSONArray own = query("jingban", "/xboot/contractModel/query", name);
        assertThat(own).hasSize(2);
        // The list order is not relied on, so the published one is picked by its suffix.
        JSONObject first = own.getJSONObject(0).getString("modelName").endsWith("发布") ? own.getJSONObject(0) : own.getJSONObject(1);
        assertThat(first.getString("usedCount")).isEqualTo("3");
        assertThat(first.getString("contractTypeName")).isEqualTo("采购合同");
        // another user sees only the published one
        assertThat(query("admin", "/xboot/contractModel/query", name)).hasSize(1);
        assertThat(query("jingban", "/xboot/contractModel/query/release", name).getJSONObject(0).getString("usedCount")).isEqualTo("3");
        // A large pageSize keeps the home list from cutting off the new template, which appears
        // there only once published.
        assertThat(get("jingban", "/xboot/contractModel/index/query/release", "pageSize", 1000).getJSONArray("result").stream()
                .map(m -> ((JSONObject) m).getString("modelName")).collect(Collectors.toList())).contains(name + "发布").doesNotContain(name + "草稿");
        // The draft template is still offered when drafting a contract of its own type 100102.
        assertThat(post("jingban", "/xboot/draft/findContractTemplate", "name", name, "typeId", 100102).getJSONArray("data")
                .getJSONObject(0).getString("modelName")).isEqualTo(name + "草稿");

        // type 1 selects the template itself; type 3 is answered with 参数错误！.
        JSONObject one = post("jingban", "/xboot/contractModel/queryModelOrRelativeById", "id", idOf(name + "发布"), "type", 1);
        assertThat(one.getJSONObject("result").getString("contractTypeName")).isEqualTo("采购合同");
        assertThat(post("jingban", "/xboot/contractModel/queryModelOrRelativeById", "id", "x", "type", 3).getString("message"))
                .isEqualTo("参数错误！");
    }

    @Test
    void onlyTheCreatorDeletes() {
        String name = unique("删除模板");
        text("jingban", "/xboot/contractModel/save", "modelName", name + "1");
        text("jingban", "/xboot/contractModel/save", "modelName", name + "2");
        text("jingban", "/xboot/contractModel/save", "modelName", name + "3");
        // Deletion accepts id or modelId, and modelId may join several ids by commas; admin, who
        // is not the creator, is refused either way.
        assertThat(post("admin", "/xboot/contractModel/del", "id", idOf(name + "1")).getString("message")).isEqualTo("您没有操作权限");
        assertThat(post("admin", "/xboot/contractModel/del", "modelId", idOf(name + "2")).getString("message")).isEqualTo("您没有操作权限");
        assertThat(post("jingban", "/xboot/contractModel/del", "id", idOf(name + "1")).getString("message")).isEqualTo("操作成功");
        assertThat(post("jingban", "/xboot/contractModel/del", "modelId", idOf(name + "2") + "," + idOf(name + "3")).getString("message"))
                .isEqualTo("操作成功");
        assertThat(query("jingban", "/xboot/contractModel/query", name)).isEmpty();
    }

    @Test
    void dictionaryProblemsAreReported() {
        String name = unique("字典模板");
        text("jingban", "/xboot/contractModel/save", "modelName", name, "contractTypeId", "100101");
        // A second dictionary titled 合同类型 makes the type lookup ambiguous, which is reported; the
        // finally block removes it so other tests are unaffected.
        jdbc.update("INSERT INTO t_dict (id, del_flag, title) VALUES ('dup-type', 0, '合同类型')");
        try {
            assertThat(post("jingban", "/xboot/contractModel/queryModelOrRelativeById", "id", idOf(name), "type", 1).getString("message"))
                    .isEqualTo("dict表存在多个名称为合同类型的字典数据");
        } finally {
            jdbc.update("DELETE FROM t_dict WHERE id = 'dup-type'");
        }
        // without the 其他合同 type an imported template gets no type
        useLocalStorage();
        jdbc.update("DELETE FROM t_contract_model WHERE id = 'bdfb0003'");
        // Renaming dictionary entry 100104 hides 其他合同 from a lookup by title; the finally block
        // restores it even if the import fails.
        jdbc.update("UPDATE t_dict_data SET title = '其他合同（停用）' WHERE id = '100104'");
        try {
            get("jingban", "/xboot/contractModel/saveModelByIdOnLine", "gid", "bdfb0003");
        } finally {
            jdbc.update("UPDATE t_dict_data SET title = '其他合同' WHERE id = '100104'");
        }
        // The type column is stored as an empty string, not null, or isEmpty would fail.
        assertThat(jdbc.queryForObject("SELECT contract_type_id FROM t_contract_model WHERE id = 'bdfb0003'", String.class)).isEmpty();
        // once published it is listed on the home page without a type name
        text("jingban", "/xboot/contractModel/save", "id", "bdfb0003", "status", 0);
        JSONObject release = get("jingban", "/xboot/contractModel/index/query/release", "pageSize", 1000);
        // orElseThrow fails the test if the template is missing from the home list.
        assertThat(release.getJSONArray("result").stream().map(m -> (JSONObject) m).filter(m -> "bdfb0003".equals(m.getString("id")))
                .findFirst().orElseThrow().getString("contractTypeName")).isNull();
    }

    @Test
    void theOnlineLibraryIsSearchedAndImported() {
        // The categories the online library returns for contract type, department and industry.
        assertThat(ids(get("jingban", "/xboot/contractModel/queryContractType").getJSONArray("data"))).contains("c01", "c02", "c03", "c04");
        assertThat(ids(get("jingban", "/xboot/contractModel/queryDepartmentTitle").getJSONArray("data"))).containsExactlyInAnyOrder("d01", "d02");
        assertThat(ids(get("jingban", "/xboot/contractModel/queryIndustryType").getJSONArray("data"))).contains("t01", "t03");

        // Department d01 has 3 templates, so page 2 at two per page holds one; recordCount arrives
        // as text.
        JSONObject page = get("jingban", "/xboot/contractModel/queryModelOnLine", "departmentTitle", "d01", "pageNumber", 2, "pageSize", 2);
        assertThat(page.getString("recordCount")).isEqualTo("3");
        assertThat(page.getJSONArray("data")).hasSize(1);
        JSONObject year = get("jingban", "/xboot/contractModel/queryModelOnLine", "publicYear", 2020);
        assertThat(year.getJSONArray("data").getJSONObject(0).getString("modelName")).isEqualTo("技术服务合同（示范文本）");
        assertThat(get("jingban", "/xboot/contractModel/getSingleRecord", "id", "bdfb0003").getJSONArray("data")
                .getJSONObject(0).getString("FullText")).contains("发包人与承包人");

        // without a storage the import is refused and nothing is saved
        jdbc.update("DELETE FROM t_contract_model WHERE id = 'bdfb0002'");
        // With OSS_USED gone, no storage is active.
        redis.delete("OSS_USED");
        assertThat(get("jingban", "/xboot/contractModel/saveModelByIdOnLine", "gid", "bdfb0002").getString("success")).isEqualTo("false");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_contract_model WHERE id = 'bdfb0002'", Integer.class)).isZero();

        useLocalStorage();
        jdbc.update("DELETE FROM t_contract_model WHERE id = 'bdfb0001'");
        redis.delete("model_used_count::bdfb0001");
        JSONObject saved = get("jingban", "/xboot/contractModel/saveModelByIdOnLine", "gid", "bdfb0001");
        assertThat(saved.getString("success")).isEqualTo("true");
        // With 其他合同 present, an imported template falls back to type 100104.
        assertThat(jdbc.queryForObject("SELECT contract_type_id FROM t_contract_model WHERE id = 'bdfb0001'", String.class)).isEqualTo("100104");
        // A second import of the same id is refused.
        assertThat(get("jingban", "/xboot/contractModel/saveModelByIdOnLine", "gid", "bdfb0001").getString("message"))
                .isEqualTo("此合同范本已保存至范本库，无需添加");

        // The download returns the stored HTML and counts one use, starting from the key cleared
        // above.
        String file = call("jingban", HttpMethod.GET, "/xboot/contractModel/download", form("id", "bdfb0001")).getBody();
        assertThat(file).isEqualTo("<html><body><p>出租人（甲方）与承租人（乙方）就房屋租赁事宜订立本合同。</p></body></html>");
        assertThat(redis.opsForValue().get("model_used_count::bdfb0001")).isEqualTo("1");

        post("jingban", "/xboot/contractModel/del", "id", "bdfb0001");
        // After deletion, the import restores the row instead of adding one, resetting del_flag to
        // 0.
        assertThat(get("jingban", "/xboot/contractModel/saveModelByIdOnLine", "gid", "bdfb0001").getString("message"))
                .isEqualTo("此合同范本之前被删除，已经恢复成功");
        assertThat(jdbc.queryForObject("SELECT del_flag FROM t_contract_model WHERE id = 'bdfb0001'", Integer.class)).isZero();
    }

    private static List<String> ids(JSONArray data) {
        return data.stream().map(d -> ((JSONObject) d).getString("id")).collect(Collectors.toList());
    }
}
