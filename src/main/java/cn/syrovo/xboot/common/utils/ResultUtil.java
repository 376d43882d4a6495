/*
 * Each instance wraps one Result that starts as a success with code 200 and message "success";
 * every setter changes and returns that same object, so one instance builds one response.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.common.vo.Result;

/**
 * 构建 Result 的工具
 */
public class ResultUtil<T> {

    private final Result<T> result;

    public ResultUtil() {
        result = new Result<>();
        result.setSuccess(true);
        result.setMessage("success");
        result.setCode(200);
    }

    public Result<T> setData(T t) {
        result.setResult(t);
        return result;
    }

    public Result<T> setSuccessMsg(String msg) {
        result.setMessage(msg);
        return result;
    }

    public Result<T> setErrorMsg(String msg) {
        return setErrorMsg(500, msg);
    }

    public Result<T> setErrorMsg(Integer code, String msg) {
        result.setSuccess(false);
        result.setMessage(msg);
        result.setCode(code);
        return result;
    }
}
