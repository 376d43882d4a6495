/*
 * Exercises the counterpart endpoints over HTTP: it registers a counterpart with its stockholder,
 * contact, court-announcement and penalty lists, then views, edits, searches, blacklists and
 * deletes it. It also covers linking a counterpart to a contract, the detail CRUD endpoints and
 * registry lookups by company name. Most tests start from register, which returns the saved
 * detail. That detail's id feeds view and the detail endpoints, and its counterpartId is what
 * save, changeStatus and del take. Each test builds its own name with unique, and later searches
 * by that name expect exactly one match. One test writes a contract link row straight through the
 * mapper and then reads it back through the API.
 */
package cn.syrovo.xboot.modules.contract;

import cn.syrovo.xboot.ApiTest;
import cn.syrovo.xboot.modules.contract.dao.TContractCounterpartMapper;
import cn.syrovo.xboot.modules.contract.entity.TContractCounterpart;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The first argument of every post, get and text call is the user the request runs as; the
 * deletion test shows admin and the registering user getting different answers.
 */
class CounterpartTest extends ApiTest {

    /**
     * The registry lookups expect this company; the credit code, enterprise id, register date and
     * 22 stockholders asserted below all belong to it.
     */
    private static final String REGISTERED = "北京燕园科技有限公司";

    /**
     * Used only by counterpartsOfAContract, to insert a contract link row directly.
     */
    @Autowired
    private TContractCounterpartMapper contractCounterpartMapper;

    /** Registers a counterpart as jingban and returns its detail. */
    private JSONObject register(String name) {
        // Each list goes as a JSON string in its own form field, and each array holds one entry,
        // so the view test can expect a total of 1 per list; flag add selects a new registration,
        // while bj is the edit path.
        JSONObject saved = post("jingban", "/xboot/counterpart/save", "counterpartName", name, "counterpartTypeId", "100201",
                "enterpriseId", "100301", "flag", "add",
                "stockholdersList", "[{\"name\":\"王燕\",\"ratio\":\"60%\",\"amomon\":\"600万\",\"time\":\"2010-01-01\"}]",
                "linkMans", "[{\"name\":\"张三\",\"phone\":\"13800000000\"}]",
                "ktannouncements", "[{\"caseNo\":\"（2023）1号\",\"caseReason\":\"买卖合同纠纷\"}]",
                "punishmentInfos", "[{\"punishNumber\":\"罚1号\",\"content\":\"罚款\"}]");
        // Failing here stops the test before any later step uses the returned detail.
        assertThat(saved.getBoolean("success")).isTrue();
        // result is the saved detail: its id is the detail id used by view and the detail
        // endpoints, while counterpartId is the key for edit, status change and delete.
        return saved.getJSONObject("result");
    }

    /**
     * Reads the full record by detail id with type 2; the result holds counterpartDetail plus one
     * object per list, some carrying a total and linkMans carrying its array.
     */
    private JSONObject view(String detailId) {
        return post("jingban", "/xboot/contractModel/queryModelOrRelativeById", "id", detailId, "type", 2).getJSONObject("result");
    }

    @Test
    void registerNumbersChecksAndShowsACounterpartWithItsLists() {
        // The generated number is XDF followed by five digits, e.g. XDF00042.
        String number = post("jingban", "/xboot/counterpart/generateCounterpartNum").getString("result");
        assertThat(number).matches("XDF\\d{5}");
        String name = unique("登记公司");
        // checkIsExist answers in plain text: success while the name is free, a duplicate message
        // once it is registered, and an empty-name message for blank input.
        assertThat(text("jingban", "/xboot/counterpart/checkIsExist", "counterpartName", name)).isEqualTo("success");
        JSONObject detail = register(name);

        JSONObject view = view(detail.getString("id"));
        // The view resolves the type, enterprise and department ids sent by register into display
        // names.
        assertThat(view.getJSONObject("counterpartDetail").getString("counterpartTypeName")).isEqualTo("企业");
        assertThat(view.getJSONObject("counterpartDetail").getString("enterpriseName")).isEqualTo("有限责任公司");
        assertThat(view.getJSONObject("counterpartDetail").getString("departmentTitle")).isEqualTo("法律事务办公室");
        // total is 1 because register sent one entry in each list.
        assertThat(view.getJSONObject("stockholdersList").getInteger("total")).isEqualTo(1);
        assertThat(view.getJSONObject("linkMans").getJSONArray("linkMans").getJSONObject(0).getString("name")).isEqualTo("张三");
        assertThat(view.getJSONObject("ktannouncements").getInteger("total")).isEqualTo(1);
        assertThat(view.getJSONObject("punishmentInfos").getInteger("total")).isEqualTo(1);

        // a second registration of the same live name is refused
        assertThat(text("jingban", "/xboot/counterpart/checkIsExist", "counterpartName", name))
                .isEqualTo("该合同相对方已存在，请勿重复添加！");
        assertThat(text("jingban", "/xboot/counterpart/checkIsExist", "counterpartName", "")).isEqualTo("公司名称不能为空!");
    }

    @Test
    void editReplacesDetailAndContacts() {
        JSONObject detail = register(unique("编辑公司"));
        // The existing contact's id is read back so that the edit can delete it by id.
        String linkManId = view(detail.getString("id")).getJSONObject("linkMans").getJSONArray("linkMans").getJSONObject(0).getString("id");
        String newName = unique("改名公司");
        // flag bj edits by counterpartId, adds the contacts in linkMans and removes the ids in
        // delLinkManIds, so exactly one contact, the new one, should remain.
        JSONObject edited = post("jingban", "/xboot/counterpart/save", "flag", "bj", "counterpartId", detail.getString("counterpartId"),
                "counterpartName", newName, "linkMans", "[{\"name\":\"李四\"}]", "delLinkManIds", linkManId);
        assertThat(edited.getBoolean("success")).isTrue();

        JSONObject view = view(detail.getString("id"));
        assertThat(view.getJSONObject("counterpartDetail").getString("counterpartName")).isEqualTo(newName);
        JSONArray linkMans = view.getJSONObject("linkMans").getJSONArray("linkMans");
        assertThat(linkMans).hasSize(1);
        assertThat(linkMans.getJSONObject(0).getString("name")).isEqualTo("李四");

        // linkMan/del returns true for a known contact id and false for an unknown one, not an
        // error.
        assertThat(post("jingban", "/xboot/counterpart/linkMan/del", "id", linkMans.getJSONObject(0).getString("id"))
                .getString("result")).isEqualTo("true");
        assertThat(post("jingban", "/xboot/counterpart/linkMan/del", "id", "no-such-id").getString("result")).isEqualTo("false");

        // the edit sent no createBy: the creator still deletes it
        assertThat(text("jingban", "/xboot/counterpart/del", "counterpartId", detail.getString("counterpartId"))).isEqualTo("true");
    }

    @Test
    void searchBlacklistUnblockAndDelete() {
        String name = unique("搜索公司");
        JSONObject detail = register(name);
        String counterpartId = detail.getString("counterpartId");

        // A search by the exact unique name plus the type id finds only this counterpart; the list
        // row flattens the first contact's name into linkman.
        JSONObject found = post("jingban", "/xboot/counterpart/query", "counterpartName", name, "counterpartTypeId", "100201",
                "pageNumber", 1, "pageSize", 10).getJSONObject("result");
        assertThat(found.getInteger("totalElements")).isEqualTo(1);
        assertThat(found.getJSONArray("content").getJSONObject(0).getString("linkman")).isEqualTo("张三");

        // blackFlag -1 puts the counterpart on the blacklist and 0 takes it off; query filters on
        // this flag, so the counterpart disappears from the normal listing.
        assertThat(text("jingban", "/xboot/counterpart/changeStatus", "counterpartId", counterpartId, "blackFlag", -1))
                .isEqualTo("true");
        // With no match the query result is empty rather than a page of zero elements, hence
        // isEmpty on its string.
        assertThat(post("jingban", "/xboot/counterpart/query", "blackFlag", 0, "counterpartName", name).getString("result")).isEmpty();
        assertThat(post("jingban", "/xboot/counterpart/query", "blackFlag", -1, "counterpartName", name)
                .getJSONObject("result").getInteger("totalElements")).isEqualTo(1);
        // index/query returns a plain array; pageSize 1000 widens the page so the match is
        // searched across many blacklisted rows.
        assertThat(post("jingban", "/xboot/counterpart/index/query", "blackFlag", -1, "pageSize", 1000).getJSONArray("result")
                .stream().anyMatch(d -> name.equals(((JSONObject) d).getString("counterpartName")))).isTrue();
        // Unblocking returns the counterpart to the normal listing, which is checked next.
        text("jingban", "/xboot/counterpart/changeStatus", "counterpartId", counterpartId, "blackFlag", 0);
        assertThat(post("jingban", "/xboot/counterpart/query", "blackFlag", 0, "counterpartName", name)
                .getJSONObject("result").getInteger("totalElements")).isEqualTo(1);

        // only the user who registered it may delete it
        JSONObject refused = post("admin", "/xboot/counterpart/del", "counterpartId", counterpartId);
        assertThat(refused.getString("message")).isEqualTo("您没有操作权限");
        assertThat(text("jingban", "/xboot/counterpart/del", "counterpartId", counterpartId)).isEqualTo("true");
        assertThat(post("jingban", "/xboot/counterpart/query", "counterpartName", name).getString("result")).isEmpty();
        // del without a counterpartId answers with an error message rather than an empty success.
        assertThat(post("jingban", "/xboot/counterpart/del").getString("message")).isEqualTo("删除相对方出现异常");

        // a counterpart registered as blacklisted is listed among the blacklisted
        String blackName = unique("黑名单公司");
        // Saving with blackFlag -1 and an empty stockholder list registers the counterpart
        // directly onto the blacklist, without the other lists.
        post("jingban", "/xboot/counterpart/save", "counterpartName", blackName, "flag", "add", "blackFlag", -1, "stockholdersList", "[]");
        assertThat(post("jingban", "/xboot/counterpart/query", "blackFlag", -1, "counterpartName", blackName)
                .getJSONObject("result").getInteger("totalElements")).isEqualTo(1);
    }

    @Test
    void counterpartsOfAContract() {
        JSONObject detail = register(unique("合同方公司"));
        // The link ties the detail id, not counterpartId, to a negative contract id; rows already
        // held for that id are deleted first, so the endpoint returns exactly this one.
        TContractCounterpart link = new TContractCounterpart();
        link.setCounterpartId(detail.getString("id"));
        link.setContractId(-7);
        contractCounterpartMapper.delete(new com.baomidou.mybatisplus.mapper.EntityWrapper<TContractCounterpart>().eq("contract_id", -7));
        contractCounterpartMapper.insert(link);
        // The answer sits under data as value entries, where value is the counterpart's name.
        JSONArray data = get("jingban", "/xboot/counterpart/getCounterpartByCounterId", "contractId", -7).getJSONArray("data");
        assertThat(data).hasSize(1);
        assertThat(data.getJSONObject(0).getString("value")).isEqualTo(detail.getString("counterpartName"));
    }

    @Test
    void detailEndpointsReadWriteAndDelete() {
        JSONObject detail = register(unique("明细公司"));
        String id = detail.getString("id");
        assertThat(get("jingban", "/xboot/counterpartDetail/get/" + id).getJSONObject("result").getString("counterpartName"))
                .isEqualTo(detail.getString("counterpartName"));
        assertThat(get("jingban", "/xboot/counterpartDetail/getByPage", "pageNumber", 1, "pageSize", 2)
                .getJSONObject("result").getJSONArray("content")).hasSize(2);
        // update overwrites the detail by id, and the change is read back through get.
        post("jingban", "/xboot/counterpartDetail/update", "id", id, "counterpartName", "明细改名", "counterpartId", detail.getString("counterpartId"));
        assertThat(get("jingban", "/xboot/counterpartDetail/get/" + id).getJSONObject("result").getString("counterpartName"))
                .isEqualTo("明细改名");
        // The detail save creates a bare detail and returns its id; delByIds takes the id in the
        // path, after which get gives a null result.
        String newId = post("jingban", "/xboot/counterpartDetail/save", "counterpartName", unique("明细新增")).getJSONObject("result").getString("id");
        post("jingban", "/xboot/counterpartDetail/delByIds/" + newId);
        assertThat(get("jingban", "/xboot/counterpartDetail/get/" + newId).get("result")).isNull();
    }

    @Test
    void registryLookupsGoToTheRegistry() {
        // findCompany answers at top level with creditCode, enterpriseId, registerDate and
        // stockholders, not under result.
        JSONObject company = post("jingban", "/xboot/counterpart/findCompany", "company", REGISTERED);
        assertThat(company.getString("creditCode")).isEqualTo("91110108MA00000001");
        assertThat(company.getString("enterpriseId")).isEqualTo("100301");
        assertThat(company.getString("registerDate")).isEqualTo("2010-01-01");
        // 22 holders on two pages of 20
        assertThat(company.getJSONArray("stockholders")).hasSize(22);
        // Index 21 is the last of the 22 holders, so the second page was appended after the first.
        assertThat(company.getJSONArray("stockholders").getJSONObject(21).getString("name")).isEqualTo("股东22");
        // An unknown company gives a message asking for a complete name instead of empty fields.
        assertThat(post("jingban", "/xboot/counterpart/findCompany", "company", "不存在的公司").getString("message"))
                .isEqualTo("请完善公司名称");

        // ktannouncement and punishmentInfo return their payload as text in result, so contains
        // checks only a fragment.
        assertThat(get("jingban", "/xboot/counterpart/findCompany/ktannouncement", "company", REGISTERED).getString("result"))
                .contains("买卖合同纠纷");
        assertThat(get("jingban", "/xboot/counterpart/findCompany/punishmentInfo", "company", "上海浦江建设股份有限公司",
                "pageNum", 1).getString("result")).contains("沪建罚〔2021〕1号");
        // search/word lists the company names that contain the word; a word with no match gives an
        // empty array.
        assertThat(get("jingban", "/xboot/counterpart/findCompany/search/word", "word", "浦江").getJSONArray("result"))
                .containsExactly("上海浦江建设股份有限公司");
        assertThat(get("jingban", "/xboot/counterpart/findCompany/search/word", "word", "无此词").getJSONArray("result")).isEmpty();
    }
}
