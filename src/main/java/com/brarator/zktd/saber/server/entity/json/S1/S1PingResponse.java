/*
 * Heartbeat reply carrying a channel count, built from a return code, session id and sequence
 * number. It is framed into a Netty ByteBuf as an inherited header followed by a Jackson JSON
 * body. The constructor must set the object message type before encoding, because the header is
 * written from it. Equality and hashing consider channelNum alone.
 */
package com.brarator.zktd.saber.server.entity.json.S1;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * S1终端心跳应答消息
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class S1PingResponse
            extends JsonResponse
            implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(S1PingResponse.class);

    /**
     * This is the same value PingResponse uses. Java serialisation checks it against the class
     * name, so the two classes do not clash.
     */
    private static final long serialVersionUID = -3893410833076516468L;

    /** 云台控制通道数 */     private Integer channelNum;

    public S1PingResponse(String sessionId, ReturnCode returnCode, Long seq) {
        // The return code goes through the parent constructor, which Java requires to run first.
        // Session id and seq follow through the parent's setters.
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);

        this.objectMessageType = ObjectMessageType.S1_PING_RESPONSE;
    }

    /**
     * No-argument constructor for Jackson, which leaves the object message type unassigned.
     */
    public S1PingResponse() {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // With NON_NULL, an unset channelNum is left out of the JSON body.
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());

        } catch (Exception e) {
            // Only logged, so the caller cannot tell a failed encode from a successful one.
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
        if (!(o instanceof S1PingResponse)) {
            return false;
        }
        S1PingResponse other = (S1PingResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Integer thisChannelNum = getChannelNum();
        Integer otherChannelNum = other.getChannelNum();
        // The return code and session fields are not compared, so replies differing only in return
        // code are equal.
        return thisChannelNum == null ? otherChannelNum == null : thisChannelNum.equals(otherChannelNum);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof S1PingResponse;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Integer thisChannelNum = getChannelNum();
        // Hash is 59 for a null channelNum, or 59 plus its value, for example 67 for 8.
        result = result * prime + (thisChannelNum == null ? 0 : thisChannelNum.hashCode());
        return result;
    }
}
