/*
 * Server's reply to a gateway ping, with no fields beyond the parent's. The constructor stores the
 * return code through the parent constructor, sets the session id and sequence number through the
 * parent's setters, and tags the reply as a ping response. encodeAsByteBuf writes the JSON form as
 * a byte-length head followed by the body bytes.
 */
package com.brarator.zktd.saber.server.entity.json.S1.gateway;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备Ping返回类
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) //不序列化值为null字段
@Data
@NoArgsConstructor
public class S1GatewayPingResponse extends JsonResponse implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(S1GatewayPingResponse.class);
    private static final long serialVersionUID = -4308950510287055846L;

    public S1GatewayPingResponse(String sessionId, ReturnCode returnCode, Long seq){
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);
        // Tagging happens only in this constructor, after the parent fields are set.
        super.objectMessageType=ObjectMessageType.SERVER_GATEWAY_PING_RESPONSE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper=new ObjectMapper();
        try {
            String json=mapper.writeValueAsString(this);
            // Length is counted in bytes so multi-byte characters are measured correctly, and the
            // body written next is that same byte sequence.
            super.encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        }catch (Exception e){
            // Any exception is logged and not rethrown, so encodeAsByteBuf returns normally
            // whether or not the body was written.
            log.error("JSON转换异常: {}",e);
        }
    }
}
