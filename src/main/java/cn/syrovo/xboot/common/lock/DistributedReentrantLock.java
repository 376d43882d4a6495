/*
 * Minimal lock contract: a timed tryLock reporting success as a boolean, and unlock.
 */
package cn.syrovo.xboot.common.lock;

import java.util.concurrent.TimeUnit;

public interface DistributedReentrantLock{

	boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException;

	void unlock();

}
