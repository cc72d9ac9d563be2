/*
 * Gateway heartbeat request with no fields of its own. The constructor fixes the ping-request
 * message type, and encodeAsByteBuf serializes the object with Jackson. It passes the JSON byte
 * length to the parent's head encoder and then appends the same bytes as the body.
 */
package com.brarator.zktd.saber.server.entity.json.S1.gateway;

import com.brarator.zktd.saber.server.entity.json.JsonRequest;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备Ping请求类
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) //不序列化值为null字段
@Data
public class S1GatewayPingRequest extends JsonRequest implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(S1GatewayPingRequest.class);
    private static final long serialVersionUID = -686368407472939568L;

    public S1GatewayPingRequest(){
        // Set in the constructor so each ping request is tagged without the caller's help.
        super.objectMessageType=ObjectMessageType.SERVER_GATEWAY_PING_REQUEST;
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
            // Head first, then body. The length given is the byte count of exactly the JSON that
            // follows the head.
            super.encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        }catch (Exception e){
            // Serialization or write failures are only logged, so the method returns normally
            // either way.
            log.error("发生异常: {}",e);
        }
    }
}
