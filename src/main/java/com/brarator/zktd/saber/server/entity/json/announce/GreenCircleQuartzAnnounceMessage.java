/*
 * Announce message that carries a free-form, string-keyed map under extInfo. It is tagged with its
 * own object type and encoded as compact JSON after the inherited header.
 */
package com.brarator.zktd.saber.server.entity.json.announce;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 绿金圈定时任务承载消息
 */
@Data
public class GreenCircleQuartzAnnounceMessage extends AnnounceMessage implements Serializable {

    private static final Logger log = LoggerFactory
            .getLogger(GreenCircleQuartzAnnounceMessage.class);

    /**
     * This map is serialized as a nested JSON object, and a null map is written as null. Every
     * value must be something Jackson can write; otherwise encoding logs the error and writes
     * nothing.
     */
    private Map<String, Object> extInfo;

    public GreenCircleQuartzAnnounceMessage() {
        objectMessageType = ObjectMessageType.GREEN_CIRCLE_QUARTZ_ANNOUNCE_MESSAGE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Unlike the base encoder, this writes single-line JSON and does not log the body.
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }

    }
}
