/*
 * Common fields for entities mapped by both JPA and MyBatis-Plus: a string id, creator and updater
 * audit fields, and a delete flag that starts at the normal status. On the JPA path, prePersist
 * fills the id from the shared snowflake generator and the create time just before insert;
 * MyBatis-Plus assigns string ids through ID_WORKER_STR instead.
 */
package cn.syrovo.xboot.base;

import cn.syrovo.xboot.common.constant.CommonConstant;
import cn.syrovo.xboot.common.utils.SnowFlakeUtil;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import java.io.Serializable;
import java.util.Date;

/**
 * 实体类基类：JPA 与 MyBatis-Plus 共用，id 为空时在插入前生成雪花 id；更新不改创建人与创建时间
 */
@Data
@MappedSuperclass
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
public abstract class XbootBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @TableId(type = IdType.ID_WORKER_STR)
    private String id;

    @Column(updatable = false)
    private String createBy;

    @Column(updatable = false)
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    private String updateBy;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;

    private Integer delFlag = CommonConstant.STATUS_NORMAL;

    @PrePersist
    public void prePersist() {
        // Only missing values are filled, so an id or create time set by the caller is kept; the
        // snowflake long is stored as its decimal string.
        if (id == null) {
            id = String.valueOf(SnowFlakeUtil.getFlowIdInstance().nextId());
        }
        if (createTime == null) {
            createTime = new Date();
        }
    }
}
