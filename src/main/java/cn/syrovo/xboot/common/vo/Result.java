/*
 * Response envelope; the timestamp is taken when the object is built, and result stays null unless
 * setData is called.
 */
package cn.syrovo.xboot.common.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 前后端交互数据标准
 */
@Data
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private String message;

    private Integer code;

    private long timestamp = System.currentTimeMillis();

    private T result;
}
