/*
 * Carries a gateway's login fields as a JSON message. The constructor fixes the message type, and
 * encodeAsByteBuf serializes the object with Jackson. It then hands the byte length of that JSON
 * to the parent's head encoder and appends the same bytes as the body.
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
 * 设备登录请求类
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL) //不序列化值为null字段
@Data
public class S1GatewayLoginRequest extends JsonRequest implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(S1GatewayLoginRequest.class);
    private static final long serialVersionUID = -686368407472939568L;


    private String scgSn;  //网关序列号
    private String lanIp;
    private Integer sessionTimeout;

    public S1GatewayLoginRequest(){
        // Set in the constructor so every instance carries the login-request type without the
        // caller setting it.
        super.objectMessageType=ObjectMessageType.SERVER_GATEWAY_LOGIN_REQUEST;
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
            // The length is counted in bytes, not characters, so non-ASCII text is measured by its
            // encoded size, matching the bytes written next.
            super.encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        }catch (Exception e){
            // Any failure is logged here and not rethrown, so encodeAsByteBuf returns normally
            // either way.
            log.error("发生异常: {}",e);
        }
    }
}
