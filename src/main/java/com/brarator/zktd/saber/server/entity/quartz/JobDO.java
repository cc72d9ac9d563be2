/*
 * Serializable holder for a Quartz job's name, group, description, Job implementation class and
 * extra data map. Lombok @Data supplies accessors, equals and hashCode over all five fields, and
 * toString lists them reflectively.
 */
package com.brarator.zktd.saber.server.entity.quartz;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.quartz.Job;

/**
 * 定时任务描述: Quartz JobDetail 的可序列化形式
 */
@Data
public class JobDO implements Serializable {

    private String name;
    private String group;
    private String description;
    private Class<? extends Job> clazz;
    private Map<String, Object> extInfo;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
