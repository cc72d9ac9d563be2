/*
 * Initialisation reply holding a heartbeat interval, a session timeout and a channel count.
 * Jackson turns it into a JSON body, which is framed into a Netty ByteBuf after an inherited
 * header. The three-argument constructor hands the return code to the parent and sets session id,
 * sequence number and object message type before any encoding. Interval, timeout and channel count
 * are filled in through setters afterwards. Equality and hashing use only the three fields
 * declared here.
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
 * S1初始化应答消息
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class S1InitResponse
            extends JsonResponse
            implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(S1InitResponse.class);

    private static final long serialVersionUID = -4308950510287055846L;

    /** 网关心跳间隔 */     private int intervalTime;
    /** 网关会话间隔 */     private int timeout;
    /** s1下的云台控制通道数 */     private Integer channelNum;

    public S1InitResponse(String sessionId, ReturnCode returnCode, Long seq) {
        // Java requires the parent constructor call first, and the return code goes through it.
        // Session id and seq are set through the parent's setters only afterwards.
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);

        this.objectMessageType = ObjectMessageType.S1_INIT_RESPONSE;
    }

    /**
     * No-argument constructor for Jackson. Unlike the one above, it sets no object message type.
     */
    public S1InitResponse() {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // NON_NULL leaves out a null channelNum. intervalTime and timeout are primitives, so
            // they are always written, as 0 when never set.
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());

        } catch (Exception e) {
            // The exception is logged but not rethrown, so a failed encode leaves buf without this
            // message.
            log.error("JSON转换异常: {}", e);
        }
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getTimeout() {
        return timeout;
    }

    public Integer getChannelNum() {
        return channelNum;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setChannelNum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof S1InitResponse)) {
            return false;
        }
        S1InitResponse other = (S1InitResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The two int fields are compared with !=, and only channelNum needs a null check.
        if (getIntervalTime() != other.getIntervalTime()) {
            return false;
        }
        if (getTimeout() != other.getTimeout()) {
            return false;
        }
        Integer thisChannelNum = getChannelNum();
        Integer otherChannelNum = other.getChannelNum();
        return thisChannelNum == null ? otherChannelNum == null : thisChannelNum.equals(otherChannelNum);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof S1InitResponse;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        // Worked example: interval 30, timeout 60 and channelNum null give (1*59+30)=89, then
        // 89*59+60 = 5311, then 5311*59+0 = 313349.
        result = result * prime + getIntervalTime();
        result = result * prime + getTimeout();
        Integer thisChannelNum = getChannelNum();
        result = result * prime + (thisChannelNum == null ? 0 : thisChannelNum.hashCode());
        return result;
    }
}
