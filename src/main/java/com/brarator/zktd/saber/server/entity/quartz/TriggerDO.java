/*
 * Serializable holder for a trigger's name, group, description and cron expression string. Lombok
 * @Data generates accessors, equals and hashCode over the four fields, and toString prints them
 * reflectively in short-prefix style.
 */
package com.brarator.zktd.saber.server.entity.quartz;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 定时触发器描述: Quartz Trigger 的可序列化形式. Equal triggers collapse in a set.
 */
@Data
public class TriggerDO implements Serializable {

    private String name;
    private String group;
    private String description;
    private String cronExpression;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
