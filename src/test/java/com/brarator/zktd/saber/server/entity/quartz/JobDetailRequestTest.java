/*
 * Checks that a Quartz job and its trigger convert into the program's JobDO and TriggerDO. It also
 * checks that a JobDetailRequest built from them survives JSON, both on its own and nested in a
 * GetScheduleInfoResponse. The converted values feed the request, so a conversion fault also
 * breaks the round-trip assertions.
 */
package com.brarator.zktd.saber.server.entity.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarator.zktd.saber.server.entity.json.GetScheduleInfoResponse;
import com.brarator.zktd.saber.server.entity.json.JsonMessagesTest;
import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ScheduleOptionType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;

public class JobDetailRequestTest {

    /**
     * Does nothing when run; JobBuilder needs a concrete Job class, and the test checks that this
     * class is carried into JobDO as its clazz.
     */
    public static class GreenCircleJob implements Job {
        @Override
        public void execute(JobExecutionContext context) {
        }
    }

    @Test
    public void quartzJobAndTriggersTravelAsJson() throws Exception {
        // The identity gives the name and group, and the one job-data entry must come back as
        // JobDO's extInfo map.
        JobDetail jobDetail = JobBuilder.newJob(GreenCircleJob.class).withIdentity("green-on", "room-101")
                .withDescription("morning").usingJobData("roomId", "room-101").build();
        // In Quartz's cron format (seconds, minutes, hours, day of month, month, day of week) this
        // fires at 7:30:00 Monday to Friday; the expression must be copied into TriggerDO
        // unchanged.
        Trigger trigger = TriggerBuilder.newTrigger().withIdentity("weekdays", "room-101").withDescription("7:30")
                .withSchedule(CronScheduleBuilder.cronSchedule("0 30 7 ? * MON-FRI")).build();

        JobDO jobDO = JobDetailRequest.getWithQuartzJobDetail(jobDetail);
        assertEquals("green-on", jobDO.getName());
        assertEquals("room-101", jobDO.getGroup());
        assertEquals("morning", jobDO.getDescription());
        assertEquals(GreenCircleJob.class, jobDO.getClazz());
        assertEquals(Collections.singletonMap("roomId", "room-101"), jobDO.getExtInfo());

        // The same trigger is passed twice but the set holds one element, so the two converted
        // TriggerDOs count as equal.
        Set<TriggerDO> triggerDOs = JobDetailRequest.getWithQuartzTriggers(Arrays.asList(trigger, trigger));
        assertEquals(1, triggerDOs.size());
        TriggerDO triggerDO = triggerDOs.iterator().next();
        assertEquals("weekdays", triggerDO.getName());
        assertEquals("room-101", triggerDO.getGroup());
        assertEquals("7:30", triggerDO.getDescription());
        assertEquals("0 30 7 ? * MON-FRI", triggerDO.getCronExpression());
        // An empty trigger list yields null rather than an empty set, so callers must check for
        // null.
        assertNull(JobDetailRequest.getWithQuartzTriggers(Collections.<Trigger>emptyList()));

        JobDetailRequest request = new JobDetailRequest();
        request.setJobDO(jobDO);
        request.setTriggerDOs(triggerDOs);
        request.setScheduleOptionType(ScheduleOptionType.ADD);
        request.setRepeat(true);
        // Passes only if every field set above survives writing and reading as a REQUEST message,
        // as judged by JobDetailRequest's equals.
        assertEquals(request, JsonMessagesTest.readBack(request, JsonMessageType.REQUEST));

        GetScheduleInfoResponse info = new GetScheduleInfoResponse("sess-01", ReturnCode.SUCCESS, 1L);
        info.setJobDetailRequest(request);
        assertEquals(request, JsonMessagesTest.readBack(info, JsonMessageType.RESPONSE).getJobDetailRequest());
    }
}
