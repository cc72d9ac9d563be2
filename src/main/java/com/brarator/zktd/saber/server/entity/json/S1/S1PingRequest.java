/*
 * Heartbeat request carrying an optional channel count. Jackson serialises it into a JSON body,
 * which is written into a Netty ByteBuf behind the inherited header. Both constructors set the
 * object message type, and the one-argument form also stores the session id. Neither constructor
 * sets a sequence number. Equality and hashing use only channelNum.
 */
package com.brarator.zktd.saber.server.entity.json.S1;

import com.brarator.zktd.saber.server.entity.json.JsonRequest;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * S1终端心跳请求消息
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class S1PingRequest
        extends JsonRequest
        implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(S1PingRequest.class);

    private static final long serialVersionUID = -2648729426935812788L;

    /** s1下云台控制通道数 */       private Integer channelNum;

    public S1PingRequest() {
        this.objectMessageType = ObjectMessageType.S1_PING_REQUEST;
    }

    public S1PingRequest(String sessionId) {
        this.objectMessageType = ObjectMessageType.S1_PING_REQUEST;
        // The session id is stored through the inherited setter after the type is set, and no
        // sequence number is assigned here.
        this.setSessionId(sessionId);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * 编码:将对象编码成ByteBuf
     * @param buf ByteBuf
     */
    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // NON_NULL drops a null channelNum, so a heartbeat without a channel count carries no
            // such property.
            String json = mapper.writeValueAsString(this);
            // The header goes first with the body's byte count, and the same bytes are then
            // appended as the body.
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());

        } catch (Exception e) {
            // Failures end here, logged and swallowed, with nothing written to buf when
            // serialisation throws.
            log.error("JSON转换异常: {}", e);
        }
    }

    public Integer getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof S1PingRequest)) {
            return false;
        }
        S1PingRequest other = (S1PingRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Integer thisChannelNum = getChannelNum();
        Integer otherChannelNum = other.getChannelNum();
        // Only channelNum decides equality, so heartbeats from two sessions with the same count
        // are equal.
        return thisChannelNum == null ? otherChannelNum == null : thisChannelNum.equals(otherChannelNum);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof S1PingRequest;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Integer thisChannelNum = getChannelNum();
        // With channelNum 4 the hash is 1*59+4 = 63, and with null it is 59.
        result = result * prime + (thisChannelNum == null ? 0 : thisChannelNum.hashCode());
        return result;
    }
}
