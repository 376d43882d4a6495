/*
 * One process-wide generator with machine id 1; nextId is synchronized so that ids stay unique and
 * increasing across threads.
 */
package cn.syrovo.xboot.common.utils;

/**
 * 雪花算法 id 生成器（41 位时间戳 + 10 位机器 + 12 位序列）
 */
public class SnowFlakeUtil {

    private static final long EPOCH = 1480166465631L;

    private static final SnowFlakeUtil FLOW_ID = new SnowFlakeUtil(1);

    private final long machineId;

    private long sequence = 0L;

    private long lastTimestamp = -1L;

    private SnowFlakeUtil(long machineId) {
        this.machineId = machineId;
    }

    public static SnowFlakeUtil getFlowIdInstance() {
        return FLOW_ID;
    }

    public synchronized long nextId() {
        long now = System.currentTimeMillis();
        // If the clock moves back, the last timestamp is reused, so ids keep increasing within
        // that millisecond's sequence.
        if (now < lastTimestamp) {
            now = lastTimestamp;
        }
        if (now == lastTimestamp) {
            // The mask keeps the sequence in 12 bits: after 4095 it wraps to 0 and the loop spins
            // until the next millisecond.
            sequence = (sequence + 1) & 4095L;
            if (sequence == 0) {
                while (now <= lastTimestamp) {
                    now = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = now;
        return ((now - EPOCH) << 22) | (machineId << 12) | sequence;
    }
}
