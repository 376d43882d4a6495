/*
 * Shared constants for the contract module. They hold the map keys and values used in result
 * responses, session key names, and numeric codes for the IS_USE and CONTRACT_STATE columns of the
 * contract and contract-parameter tables. They also hold role and dictionary names that are
 * matched as text, and prefixes and address bases for third-party company lookups.
 */
package cn.syrovo.xboot.modules.contract.comment;

/**
 * Every field of an interface is implicitly public static final, and these are compile-time
 * constants. Callers get the values inlined, so a change here only reaches them when they are
 * recompiled.
 */
public interface Constants {

    String LOGIN_SESSION_USER_ID = "LOGIN_SESSION_USER_ID";

    String LOGIN_USER_SUCCESS = "LOGIN_USER_SUCCESS";

    String LOGIN_NEED = "LOGIN_NEED"; //需要登录

    /** 数据结果字段key **/
    String RESULT = "result";
    /**
     * These are the two values stored under RESULT. ApproveController.findContract writes the
     * literals "result" and "failed" itself, so renaming these constants does not change that
     * response.
     */
    String RESULT_SUCCESS = "success";
    String RESULT_FAILED = "failed";
    String DATA = "data"; //数据

    String EMPTY_FILE = "EMPTY_FILE";// 空文件

    /**合同表：IS_USE字段定义**/
    //使用中
    int CONTRACT_ISUSE_STATE_USING = 1;
    //存草稿
    int CONTRACT_ISUSE_STATE_SAVE = 2;
    //已删除
    int CONTRACT_ISUSE_STATE_DELETE = 3;

    /**合同表：CONTRACT_STATE字段定义**/
    //草稿
    int CONTRACT_STATE_DRAFT = 1;
    //审批中
    int CONTRACT_STATE_SHENPIZHONG = 2;
    //驳回
    int CONTRACT_STATE_BOHUI = 3;
    //审批完成
    int CONTRACT_STATE_SHENPI_FINISH = 4;
    //作废
    int CONTRACT_STATE_ZUOFEI = 5;
    //用印
    int CONTRACT_STATE_YONGYIN = 6;
    //履行中：已签收
    int CONTRACT_STATE_LVXINGZHONG_SIGNED = 7;
    //履行中：确认请款
    int CONTRACT_STATE_LVXINGZHONG_CONFIRM = 8;
    //已变更
    int CONTRACT_STATE_BIANGENG = 9;
    //已解除
    int CONTRACT_STATE_JIECHU = 10;
    //履行完成
    int CONTRACT_STATE_LVXING_FINISH = 11;
    //归档
    int CONTRACT_STATE_ARCHIVE = 12;

    /**合约参数表：IS_USE字段定义**/
    int CONTRACT_PLAY_ISUSE_STATE_USING = 1;

    /**
     * These use the same numbers as the contract table's IS_USE codes above: 1 in use, 2 saved as
     * draft, 3 deleted.
     */
    int CONTRACT_PLAY_ISUSE_STATE_SAVE = 2;

    int CONTRACT_PLAY_ISUSE_STATE_DELETE = 3;

    /*************************************************角色相关***********************************************************************/
    // 合同经办人
    String ROLE_JINGBAN = "合同经办人";

    //职能部门审批人
    String ROLE_ZHINENG_DEPARTMENT = "职能部门审批人";

    //院系负责人审批人
    String ROLE_DEPARTMENT_FUZE = "院系审批人";

    //院系领导
    String ROLE_DEPARTMENT_LEADER = "院系领导";

    //财务审批人
    String ROLE_FINANCE_DEPARTMENT = "财务部";

    //法律办审批人
    String ROLE_LEGAL_OFFICE = "法律办审批人";

    //合同管理员
    String ROLE_CONTRACT_GUANLIYUAN = "合同管理员";

    //职能部门名称
    String ZHINENG_DEPARTMENT = "职能部门";

    String BEIJING_UNIVERISTY = "北京大学";

    //法务办审批人判断条件：“人事、劳动类合同”
    String LEGAL_OFFICE_CONTRACT_TYPE = "人事、劳动类合同";

    // 相对方类型字典名称
    String COUNTERPART_TYPE_NAME = "相对方类型";

    /*************************************************字典相关***********************************************************************/
    //企业所有制形式
    String COMPANY_OWNERSHIP = "企业所有制形式";

    //特定主体类型
    String SPECIFIC_SUBJECT_TYPE = "特定主体类型";

    //相对方编号前缀
    String COUNTERPART_NUMBER_PRE = "XDF";
    /**
     * This is COUNTERPART_NUMBER_PRE followed by a zero-padded five-digit counter at 00001. If the
     * prefix changes, this value must change with it.
     */
    String COUNTERPART_NUMBER_START = "XDF00001";

    //合同地位获取
    String CONTRACT_DEGREE_DICT_NAME = "合同地位";

    /*************************************************第三方相关接口**********************************************************************/
    //天眼查token
    String TIANYANCHA_TOKEN = "YOUR_TIANYANCHA_TOKEN";
    // 获取天眼查公司基础信息的地址
    String COMPANY_BASE_INFO_URL = "https://open.api.tianyancha.com/services/v3/newopen/baseinfoV3.json?name=";
    // 获取公司股东信息
    String COMPANY_STOCKHOLDER_URL = "https://open.api.tianyancha.com/services/v3/newopen/holder.json?name=${name}&pageNum=";
    String COMPANY_KTANNOUNCEMENT_URL = "";
    // 法律处罚
    String COMPANY_PUNISHMENTINFO_URL = "";
    // 根据关键字和检索条件
    String COMPANY_SEARCH_WORD_URL = "";
}
