/*
 * Query holder that owns a single Criteria. createCriteria and getCriteria return the same
 * instance, so repeated calls build one shared set of conditions.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

/**
 * TContractPlay 查询条件
 */
public class TContractPlayExample {

    private final Criteria criteria = new Criteria();

    public Criteria createCriteria() {
        return criteria;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    @Data
    public static class Criteria {

        private Integer contractid;

        private Integer isuseNot;

        /**
         * Fluent setters: each call replaces its value and returns this, as in
         * andContractidEqualTo(5).andIsuseNotEqualTo(1); a second call overwrites the first.
         */
        public Criteria andContractidEqualTo(Integer value) {
            contractid = value;
            return this;
        }

        public Criteria andIsuseNotEqualTo(Integer value) {
            isuseNot = value;
            return this;
        }
    }
}
