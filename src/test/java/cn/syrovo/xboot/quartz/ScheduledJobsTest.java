/*
 * Checks that the running application's Quartz scheduler holds the four named jobs with one
 * trigger each. It then fires jobs on demand and waits for what they leave behind: console lines
 * for the logging jobs, and changed rows for the counterpart sync job. Because triggered jobs run
 * on scheduler threads, each effect is polled for through await rather than checked at once.
 */
package cn.syrovo.xboot.quartz;

import cn.syrovo.xboot.ApiTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class ScheduledJobsTest extends ApiTest {

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Polls up to 150 times with 200 ms pauses, about 30 seconds in all. The final assertion makes
     * a timeout fail the test instead of passing silently.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(200);
        }
        assertThat(condition.getAsBoolean()).isTrue();
    }

    @Test
    void everyJobIsScheduledAndTheLoggingJobsLog(CapturedOutput output) throws Exception {
        for (String job : new String[]{"SampleJob", "SampleParamJob", "ReminderMessageJob", "SyncCounterpartJob"}) {
            assertThat(scheduler.getTriggersOfJob(JobKey.jobKey(job))).hasSize(1);
        }
        // triggerJob runs each job now, outside its own schedule, and returns before the job has
        // finished.
        scheduler.triggerJob(JobKey.jobKey("SampleJob"));
        scheduler.triggerJob(JobKey.jobKey("SampleParamJob"));
        scheduler.triggerJob(JobKey.jobKey("ReminderMessageJob"));
        await(() -> output.getOut().contains("欢迎使用XBoot前后端分离开发平台!作者:DemoAuthor")
                && output.getOut().contains("Hello xboot! 欢迎使用XBoot") && output.getOut().contains("测试定时任务是否正常运行！"));
    }

    @Test
    void syncReplacesRegistryFieldsStockholdersAndLists() throws Exception {
        // Saves a counterpart whose credit code, stockholder, court announcement and penalty are
        // all stale, so that the sync visibly has to replace each of them.
        String detailId = post("jingban", "/xboot/counterpart/save", "counterpartName", "上海浦江建设股份有限公司", "flag", "add",
                "creditCode", "OLD", "stockholdersList", "[{\"name\":\"旧股东\"}]",
                "ktannouncements", "[{\"caseNo\":\"旧案号\"}]", "punishmentInfos", "[{\"punishNumber\":\"旧罚号\"}]")
                .getJSONObject("result").getString("id");
        scheduler.triggerJob(JobKey.jobKey("SyncCounterpartJob"));
        // Waits until the credit code changes to the value that the sync writes.
        await(() -> "91310000MA00000002".equals(jdbc.queryForObject(
                "SELECT credit_code FROM t_counterpart_detail WHERE id = ?", String.class, detailId)));
        assertThat(jdbc.queryForMap("SELECT legal_person_name, register_capital, enterprise_id FROM t_counterpart_detail WHERE id = ?", detailId))
                .containsEntry("legal_person_name", "李江").containsEntry("register_capital", "5000万人民币")
                .containsEntry("enterprise_id", "100302");
        // Stockholder rows are awaited on their own, because they can be written after the detail
        // row has changed.
        await(() -> jdbc.queryForList("SELECT name FROM t_counter_stockholder WHERE counterpart_id = ?", String.class, detailId).size() == 2);
        List<String> holders = jdbc.queryForList("SELECT name FROM t_counter_stockholder WHERE counterpart_id = ?", String.class, detailId);
        assertThat(holders).containsExactlyInAnyOrder("上海浦江集团", "李江");
        // The stale announcement and penalty rows are gone, and none are added for this company.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_counter_ktannouncement WHERE counterpart_id = ?", Integer.class, detailId)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_counter_punishmentinfo WHERE counterpart_id = ?", Integer.class, detailId)).isZero();
    }
}
