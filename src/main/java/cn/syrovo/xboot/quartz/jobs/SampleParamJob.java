/*
 * Demo Quartz job that logs a greeting to the value held in parameter, followed by the current
 * time.
 */
package cn.syrovo.xboot.quartz.jobs;

import cn.hutool.core.date.DateUtil;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SampleParamJob implements Job{

    private static final Logger log = LoggerFactory.getLogger(SampleParamJob.class);

    private String parameter;

    /**
     * A bean-style setter, the form a job factory uses to apply a JobDataMap entry named
     * parameter; if it is never called, the log reads Hello null!
     */
    public void setParameter(String parameter){
        this.parameter = parameter;
    }

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        log.info(String.format("Hello %s! 欢迎使用XBoot前后端分离开发平台!作者:DemoAuthor 时间:"+DateUtil.now(),parameter));
    }
}
