/*
 * Two hooks: one for when the lock is obtained, one for when acquisition times out.
 */
package cn.syrovo.xboot.common.lock;

/**
 * 定义拿到锁之后要执行的业务
 */
public interface Callback {

	Object onGetLock() throws InterruptedException;

	Object onTimeout() throws InterruptedException;
}
