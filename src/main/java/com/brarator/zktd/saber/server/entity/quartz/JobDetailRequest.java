/*
 * Carries a scheduling request as a JSON message: a job, its triggers, a schedule option and a
 * repeat flag, tagged GREEN_CIRCLE_SCHEDULE_REQUEST by the constructor. The two static helpers
 * turn Quartz JobDetail and Trigger objects into a JobDO and a TriggerDO set, which a caller can
 * store with the setters before encoding. encodeAsByteBuf serialises the whole object with
 * Jackson, writes a header carrying the JSON byte length and then the JSON bytes. equals and
 * hashCode compare the four fields after a canEqual check.
 */
package com.brarator.zktd.saber.server.entity.quartz;

import com.brarator.zktd.saber.server.entity.json.JsonRequest;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ScheduleOptionType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * Null fields are left out of the JSON, so an unset jobDO or a null trigger set does not appear in
 * the encoded message.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class JobDetailRequest extends JsonRequest implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(JobDetailRequest.class);

    private JobDO jobDO;
    private Set<TriggerDO> triggerDOs;
    private ScheduleOptionType scheduleOptionType;
    private boolean repeat;

    public JobDetailRequest() {
        super();
        // The only constructor sets the inherited type tag, so every instance is encoded as a
        // schedule request.
        objectMessageType = ObjectMessageType.GREEN_CIRCLE_SCHEDULE_REQUEST;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // getBytes() is called twice with the same default charset, so the length passed to
            // the header equals the number of body bytes written next.
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            // When JSON conversion fails the exception is only logged: nothing is thrown, so the
            // caller gets no signal that buf received no message.
            log.error("JSON转换异常: {}", e);
        }
    }

    /**
     * getWithQuartzJobDetail
     *
     * @param jd JobDetail
     * @return JobDO
     */
    public static JobDO getWithQuartzJobDetail(JobDetail jd) {
        JobDO jobdo = new JobDO();
        JobKey jk = jd.getKey();
        // Spring copies each readable JobKey property, such as name and group, onto a JobDO setter
        // of the same name and type; properties JobDO lacks are skipped.
        BeanUtils.copyProperties(jk,jobdo);
        jobdo.setDescription(jd.getDescription());
        jobdo.setClazz(jd.getJobClass());
        JobDataMap jdm = jd.getJobDataMap();
        // extInfo stays unset when the job has no data map.
        if (null != jdm) {
            jobdo.setExtInfo(jdm.getWrappedMap());
        }
        return jobdo;
    }

    /**
     * getWithQuartzTriggers
     *
     * @param trList Trigger's List
     * @return TriggerDO's set
     */
    public static Set<TriggerDO> getWithQuartzTriggers(List<Trigger> trList) {

        // Null or empty input returns null rather than an empty set, which the NON_NULL setting
        // then drops from the JSON.
        if (null == trList || trList.size() == 0) {
            return null;
        }

        Set<TriggerDO> tdSet = new HashSet<TriggerDO>();
        for (int i = 0; i < trList.size(); i++) {
            Trigger tr = trList.get(i);
            TriggerDO td = new TriggerDO();

            // Only cron triggers get a cron expression; other trigger kinds carry just name, group
            // and description.
            if (tr instanceof CronTrigger) {
                CronTrigger ctr = (CronTrigger) tr;
                td.setCronExpression(ctr.getCronExpression());
            }

            TriggerKey trk = tr.getKey();
            td.setName(trk.getName());
            td.setGroup(trk.getGroup());
            td.setDescription(tr.getDescription());
            // A HashSet is used, so TriggerDOs that TriggerDO.equals treats as equal collapse into
            // one and the order of trList is not kept.
            tdSet.add(td);
        }

        return tdSet;
    }

    public JobDO getJobDO() {
        return jobDO;
    }

    public Set<TriggerDO> getTriggerDOs() {
        return triggerDOs;
    }

    public ScheduleOptionType getScheduleOptionType() {
        return scheduleOptionType;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setJobDO(JobDO jobDO) {
        this.jobDO = jobDO;
    }

    public void setTriggerDOs(Set<TriggerDO> triggerDOs) {
        this.triggerDOs = triggerDOs;
    }

    public void setScheduleOptionType(ScheduleOptionType scheduleOptionType) {
        this.scheduleOptionType = scheduleOptionType;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JobDetailRequest)) return false;
        JobDetailRequest other = (JobDetailRequest) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with this class, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$jobDO = getJobDO();
        Object other$jobDO = other.getJobDO();
        if (this$jobDO == null ? other$jobDO != null : !this$jobDO.equals(other$jobDO)) return false;
        Object this$triggerDOs = getTriggerDOs();
        Object other$triggerDOs = other.getTriggerDOs();
        if (this$triggerDOs == null ? other$triggerDOs != null : !this$triggerDOs.equals(other$triggerDOs))
            return false;
        Object this$scheduleOptionType = getScheduleOptionType();
        Object other$scheduleOptionType = other.getScheduleOptionType();
        if (this$scheduleOptionType == null ? other$scheduleOptionType != null : !this$scheduleOptionType.equals(other$scheduleOptionType))
            return false;
        if (isRepeat() != other.isRepeat()) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof JobDetailRequest;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $jobDO = getJobDO();
        result = result * PRIME + ($jobDO == null ? 0 : $jobDO.hashCode());
        Object $triggerDOs = getTriggerDOs();
        result = result * PRIME + ($triggerDOs == null ? 0 : $triggerDOs.hashCode());
        Object $scheduleOptionType = getScheduleOptionType();
        result = result * PRIME + ($scheduleOptionType == null ? 0 : $scheduleOptionType.hashCode());
        // repeat adds 79 when true and 97 when false; with all three objects null the steps give
        // 59, 3481, 205379, then 12117440 for true or 12117458 for false.
        result = result * PRIME + (isRepeat() ? 79 : 97);
        return result;
    }
}
