package cn.syrovo.xboot.common.lock;

/**
 * Runs a Callback under the distributed lock named by key.
 */
public interface DistributedLockTemplate {

	/**
	 * 获取锁之后执行指定的业务
	 *
	 * @param key         分布式锁的key
	 * @param timeOut     获取锁的超时时间
	 * @param callback    要处理的业务
	 */
	Object execute(String key, Integer timeOut, Callback callback);
}
