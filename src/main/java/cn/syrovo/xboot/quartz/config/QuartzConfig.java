/*
 * Each job is a durable JobDetail bean paired with a cron Trigger bean, both built by the two
 * private helpers, so keys follow one rule: the job takes its class name and the trigger adds the
 * suffix Trigger. Only the sampleParam job carries job data.
 */
package cn.syrovo.xboot.quartz.config;

import cn.syrovo.xboot.quartz.jobs.ReminderMessageJob;
import cn.syrovo.xboot.quartz.jobs.SampleJob;
import cn.syrovo.xboot.quartz.jobs.SampleParamJob;
import cn.syrovo.xboot.quartz.jobs.SyncCounterpartJob;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 定时任务：每个任务一个 JobDetail 和按 quartz.cron.* 设置触发的 Trigger，由 Spring Boot 的 Quartz 调度器启动
 */
@Configuration
public class QuartzConfig {

    @Bean
    public JobDetail sampleJob() {
        return job(SampleJob.class).build();
    }

    @Bean
    public Trigger sampleJobTrigger(@Value("${quartz.cron.sample}") String cron) {
        // Calling sampleJob() here yields the same singleton bean, because Spring proxies
        // @Configuration bean methods.
        return trigger(sampleJob(), cron);
    }

    @Bean
    public JobDetail sampleParamJob(@Value("${quartz.sampleParam.parameter}") String parameter) {
        // The parameter property is stored under the key "parameter" in the job's data map.
        return job(SampleParamJob.class).usingJobData("parameter", parameter).build();
    }

    /**
     * The job arrives as an injected bean rather than a method call, since its factory method
     * takes the parameter value.
     */
    @Bean
    public Trigger sampleParamJobTrigger(JobDetail sampleParamJob, @Value("${quartz.cron.sampleParam}") String cron) {
        return trigger(sampleParamJob, cron);
    }

    @Bean
    public JobDetail reminderMessageJob() {
        return job(ReminderMessageJob.class).build();
    }

    @Bean
    public Trigger reminderMessageJobTrigger(@Value("${quartz.cron.reminderMessage}") String cron) {
        return trigger(reminderMessageJob(), cron);
    }

    @Bean
    public JobDetail syncCounterpartJob() {
        return job(SyncCounterpartJob.class).build();
    }

    @Bean
    public Trigger syncCounterpartJobTrigger(@Value("${quartz.cron.syncCounterpart}") String cron) {
        return trigger(syncCounterpartJob(), cron);
    }

    private static JobBuilder job(Class<? extends Job> jobClass) {
        // storeDurably keeps the JobDetail registered even when no trigger points at it.
        return JobBuilder.newJob(jobClass).withIdentity(jobClass.getSimpleName()).storeDurably();
    }

    private static Trigger trigger(JobDetail job, String cron) {
        // For example, SampleJob gets the trigger key SampleJobTrigger; an invalid cron string
        // makes cronSchedule throw, which fails startup.
        return TriggerBuilder.newTrigger().forJob(job).withIdentity(job.getKey().getName() + "Trigger")
                .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
    }
}
