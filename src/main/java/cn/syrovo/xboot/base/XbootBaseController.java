/*
 * Generic REST endpoints for one entity type, exposed by subclasses that supply a service through
 * getService(). Each handler delegates to that service's default methods and wraps the outcome in
 * a success Result built by ResultUtil; paging goes through PageUtil.
 */
package cn.syrovo.xboot.base;

import cn.syrovo.xboot.common.utils.PageUtil;
import cn.syrovo.xboot.common.utils.ResultUtil;
import cn.syrovo.xboot.common.vo.PageVo;
import cn.syrovo.xboot.common.vo.Result;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;

import java.io.Serializable;

/**
 * 控制器基类：通过 getService() 提供通用的增删改查接口
 */
public abstract class XbootBaseController<E, ID extends Serializable> {

    public abstract XbootBaseService<E, ID> getService();

    @GetMapping("/get/{id}")
    public Result<E> get(@PathVariable ID id) {
        // A missing id still yields a success Result, with null data, because the service turns an
        // empty Optional into null.
        return new ResultUtil<E>().setData(getService().get(id));
    }

    @GetMapping("/getByPage")
    public Result<Page<E>> getByPage(PageVo pageVo) {
        return new ResultUtil<Page<E>>().setData(getService().findAll(PageUtil.initPage(pageVo)));
    }

    @PostMapping("/save")
    public Result<E> save(@ModelAttribute E entity) {
        return new ResultUtil<E>().setData(getService().save(entity));
    }

    @PostMapping("/update")
    public Result<E> update(@ModelAttribute E entity) {
        return new ResultUtil<E>().setData(getService().update(entity));
    }

    @PostMapping("/delByIds/{ids}")
    public Result<Object> delByIds(@PathVariable ID[] ids) {
        // Ids are deleted one call at a time with no transaction added here, so an exception part
        // way through stops at that id after the earlier ones were already passed on.
        for (ID id : ids) {
            getService().delete(id);
        }
        return new ResultUtil<Object>().setSuccessMsg("删除数据成功");
    }
}
