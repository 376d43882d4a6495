/*
 * Demo Quartz job that logs a welcome line ending with the current time from hutool's
 * DateUtil.now(), in yyyy-MM-dd HH:mm:ss form.
 */
package cn.syrovo.xboot.quartz.jobs;

import cn.hutool.core.date.DateUtil;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SampleJob implements Job{

    private static final Logger log = LoggerFactory.getLogger(SampleJob.class);

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        log.info(String.format("欢迎使用XBoot前后端分离开发平台!作者:DemoAuthor 时间:"+DateUtil.now()));
    }
}
