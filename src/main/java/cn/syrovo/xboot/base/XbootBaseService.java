/*
 * Service contract whose implementers supply only a Spring Data repository; every other operation
 * is a default method forwarding to it.
 */
package cn.syrovo.xboot.base;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

import java.io.Serializable;
import java.util.List;

/**
 * 业务层基类：除 getRepository 外均为基于仓库的默认方法
 */
public interface XbootBaseService<E, ID extends Serializable> {

    XbootBaseDao<E, ID> getRepository();

    default E get(ID id) {
        // Returns null rather than throwing when no row has this id.
        return getRepository().findById(id).orElse(null);
    }

    default E save(E entity) {
        return getRepository().save(entity);
    }

    default E update(E entity) {
        // Unlike save, this flushes at once, so the UPDATE statement runs before the method
        // returns.
        return getRepository().saveAndFlush(entity);
    }

    default void delete(ID id) {
        getRepository().deleteById(id);
    }

    default List<E> saveOrUpdateAll(Iterable<E> entities) {
        return getRepository().saveAll(entities);
    }

    default Page<E> findAll(Pageable pageable) {
        return getRepository().findAll(pageable);
    }
}
