/*
 * Announce message that reports a gateway connection status, a saber IP and a second session id
 * that is kept apart from the inherited sessionId. The constructor fixes the gateway-status object
 * type, and the encoder writes compact JSON after the inherited binary header.
 */
package com.brarator.zktd.saber.server.entity.json.announce;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.enums.ConnectStatus;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@JsonIgnoreProperties("targetIp")
public class GatewayAnnounceMessage extends AnnounceMessage implements Serializable {

    private static final Logger log = LoggerFactory
            .getLogger(GatewayAnnounceMessage.class);

    private static final long serialVersionUID = -5502428653583890237L;

    /**
     * 连接状态
     */
    private ConnectStatus connectStatus;

    /**
     * target Saber IP
     */
    private String saberIp;

    private String localSessionId;

    public GatewayAnnounceMessage() {
        objectMessageType = ObjectMessageType.GATEWAY_STATUS_ANNOUNCE_MESSAGE;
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
            // A Jackson failure here throws before the header is written, so the buffer is left
            // unchanged and only the error is logged.
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }

    }
}
