/*
 * JPA entity for t_file describing one stored file. FileController serves it using type, size and
 * url.
 */
package cn.syrovo.xboot.modules.base.entity;

import cn.syrovo.xboot.base.XbootBaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 文件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "t_file")
public class File extends XbootBaseEntity {

    private static final long serialVersionUID = 1L;

    private String name;

    private Long size;

    private String type;

    private String fKey;

    private String url;

    private Integer location;

    /**
     * Transient, so it has no column and is never saved or loaded with the row.
     */
    @Transient
    private String tag;
}
