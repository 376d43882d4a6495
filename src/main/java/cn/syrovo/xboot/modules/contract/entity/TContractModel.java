/*
 * Contract template record holding name, contract type, stored file location and name, publish
 * status and time, template number, type, department, and creator.
 */
package cn.syrovo.xboot.modules.contract.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 合同范本
 */
@Data
public class TContractModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String modelName;

    private String contractTypeId;

    private String modelAddress;

    private String fileName;

    private String comment;

    private Integer status;

    private Date publishTime;

    private String templateNumber;

    private String type;

    private String departmentTitle;

    private String createBy;

    private Date createTime;
}
