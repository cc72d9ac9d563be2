/*
 * Heartbeat reply that turns itself into a JSON body with Jackson and writes it into a Netty
 * ByteBuf behind a fixed binary header. The three-argument constructor sets the session id and
 * sequence number through the parent's setters. It also sets the return code and both message-type
 * codes, which encodeHeadAsByteBuf reads later. encodeAsByteBuf first builds the JSON, then writes
 * the header sized from the body's byte count, then the body itself. Equality and hashing look
 * only at the return code.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * S1终端心跳应答消息
 */
//@formatter:off
@JsonIgnoreProperties({"roomId"})
public class PingResponse
        extends JsonMessage
        implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(PingResponse.class);

    private static final long serialVersionUID = -3893410833076516468L;
    /** 返回码 */                               private ReturnCode returnCode;

    public PingResponse(String sessionId, ReturnCode returnCode, Long seq) {

        //设置会话ID和序列号
        super.setSessionId(sessionId);
        super.setSeq(seq);

        this.returnCode = returnCode;
        this.jsonMessageType = JsonMessageType.RESPONSE;
        this.objectMessageType = ObjectMessageType.PING_RESPONSE;
    }

    // Jackson's data binding needs a no-argument constructor to build the object when reading
    // JSON. Unlike the constructor above, this one assigns neither message-type code.
    public PingResponse() {
    }

    @Override
    public String toString() {
        // Reflection picks up inherited fields too, while static fields such as the logger and
        // serialVersionUID are left out.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * 编码:将对象编码成ByteBuf
     * @param buf ByteBuf
     */
    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        // A new ObjectMapper is made on every call. The string is turned into bytes twice with the
        // platform default charset, and header length and body agree only because both calls use
        // that same charset.
        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(this);
            // The header must come first because it carries the body length; the body bytes follow
            // directly after it.
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());

        } catch (Exception e) {
            // The failure is only logged, and the caller gets no exception. If writeValueAsString
            // throws, nothing has been written to buf yet.
            log.error("JSON转换异常: {}", e);
        }
    }

    private void encodeHeadAsByteBuf(ByteBuf out, Integer len) {
        // LENGTH_OFFSET (6) covers the protocol byte, the version short, the type byte and the
        // object-type short that come before the length field. For example, a 20-byte body gives
        // length 26, and 30 bytes are written in all.
        this.length = len + LENGTH_OFFSET;
        out.writeByte(PROTOCOL);
        out.writeShort(VERSION);
        out.writeByte(jsonMessageType.getValue());
        out.writeShort(objectMessageType.getValue());
        out.writeInt(len);
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PingResponse)) {
            return false;
        }
        PingResponse other = (PingResponse) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to reject plain PingResponse instances.
        if (!other.canEqual(this)) {
            return false;
        }
        ReturnCode thisReturnCode = getReturnCode();
        ReturnCode otherReturnCode = other.getReturnCode();
        // Only returnCode is compared, not sessionId, seq or the type codes, so replies to two
        // different sessions with the same code are equal.
        return thisReturnCode == null ? otherReturnCode == null : thisReturnCode.equals(otherReturnCode);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PingResponse;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        ReturnCode thisReturnCode = getReturnCode();
        // With a null returnCode the hash is 1*59+0 = 59. The hash depends only on returnCode,
        // which matches equals.
        result = result * prime + (thisReturnCode == null ? 0 : thisReturnCode.hashCode());
        return result;
    }
}
