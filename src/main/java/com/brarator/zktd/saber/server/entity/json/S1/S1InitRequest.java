/*
 * Initialisation request carrying a gateway session timeout, a channel count and a LAN IP. Jackson
 * writes these as a JSON body, leaving out null or empty values, and the body is then framed into
 * a Netty ByteBuf. The constructor fixes the object message type. The inherited header writer gets
 * the body's byte count before the body is appended. Equality and hashing cover only the three
 * fields declared here.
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
 * S1初始化请求消息
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class S1InitRequest
            extends JsonRequest
            implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(S1InitRequest.class);

    private static final long serialVersionUID = -686368407472939568L;

    /** 网关服务端时间间隔 */       private Integer gatewaySessionTimeout;
    /** s1下云台控制通道数 */      private Integer channelNum;
    /** 局域网ip地址 */            private String lanIp;

    /**
     * This is the only constructor, so Jackson uses it when reading, and a request built from JSON
     * also carries S1_INIT_REQUEST as its type.
     */
    public S1InitRequest() {
        this.objectMessageType = ObjectMessageType.S1_INIT_REQUEST;
    }

    @Override
    public String toString() {
        // Multi-line reflection output that includes inherited fields, handy for logging a whole
        // request.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Because of NON_EMPTY, a lanIp of "" is dropped from the JSON exactly as a null one
            // would be, and null Integer fields are dropped too.
            String json = mapper.writeValueAsString(this);
            // encodeHeadAsByteBuf is inherited. Its byte count comes from the same default-charset
            // conversion used for the body on the next line, so the two agree.
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());

        } catch (Exception e) {
            // Errors are logged and swallowed. When serialisation fails, buf is left without
            // header or body and the caller is not told.
            log.error("发生异常: {}", e);
        }
    }

    public Integer getGatewaySessionTimeout() { return gatewaySessionTimeout; }

    public Integer getChannelNum() { return channelNum; }

    public String getLanIp() { return lanIp; }

    public void setGatewaySessionTimeout(Integer gatewaySessionTimeout) { this.gatewaySessionTimeout = gatewaySessionTimeout; }

    public void setChannelNum(Integer channelNum) { this.channelNum = channelNum; }

    public void setLanIp(String lanIp) { this.lanIp = lanIp; }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof S1InitRequest)) {
            return false;
        }
        S1InitRequest other = (S1InitRequest) o;
        // Delegating to the other side's canEqual keeps a.equals(b) and b.equals(a) in step across
        // subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each field is compared null-safely in declaration order. Inherited values such as the
        // session id play no part in equality.
        Integer thisGatewaySessionTimeout = getGatewaySessionTimeout();
        Integer otherGatewaySessionTimeout = other.getGatewaySessionTimeout();
        if (thisGatewaySessionTimeout == null ? otherGatewaySessionTimeout != null
                : !thisGatewaySessionTimeout.equals(otherGatewaySessionTimeout)) {
            return false;
        }
        Integer thisChannelNum = getChannelNum();
        Integer otherChannelNum = other.getChannelNum();
        if (thisChannelNum == null ? otherChannelNum != null : !thisChannelNum.equals(otherChannelNum)) {
            return false;
        }
        String thisLanIp = getLanIp();
        String otherLanIp = other.getLanIp();
        return thisLanIp == null ? otherLanIp == null : thisLanIp.equals(otherLanIp);
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof S1InitRequest;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Integer thisGatewaySessionTimeout = getGatewaySessionTimeout();
        // Worked example: timeout 30, channelNum 2 and lanIp null give 1*59+30 = 89, then 89*59+2
        // = 5253, then 5253*59+0 = 309927.
        result = result * prime + (thisGatewaySessionTimeout == null ? 0 : thisGatewaySessionTimeout.hashCode());
        Integer thisChannelNum = getChannelNum();
        result = result * prime + (thisChannelNum == null ? 0 : thisChannelNum.hashCode());
        String thisLanIp = getLanIp();
        result = result * prime + (thisLanIp == null ? 0 : thisLanIp.hashCode());
        return result;
    }
}
