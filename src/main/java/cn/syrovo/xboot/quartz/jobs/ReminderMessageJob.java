/*
 * Quartz job used as a liveness check: each run writes one fixed info line and reads nothing from
 * the execution context.
 */
package cn.syrovo.xboot.quartz.jobs;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReminderMessageJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(ReminderMessageJob.class);

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        log.info("测试定时任务是否正常运行！");
    }
}
