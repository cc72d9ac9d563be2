/*
 * Announce message that carries a single saberIp value and is tagged with the change-node object
 * type. Its encoder writes compact JSON without logging the body, after the same binary header the
 * base class writes. If serialization fails, the error is logged and nothing is written.
 */
package com.brarator.zktd.saber.server.entity.json.announce;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
public class ChangeNodeAnnounceMessage extends AnnounceMessage implements Serializable {

    private static final Logger log = LoggerFactory
            .getLogger(ChangeNodeAnnounceMessage.class);

    private static final long serialVersionUID = -5502428653583890237L;

    private String saberIp;

    /**
     * The implicit super() call sets the ANNOUNCE JSON type first; this constructor then fixes the
     * object type that goes into the header.
     */
    public ChangeNodeAnnounceMessage() {
        objectMessageType = ObjectMessageType.CHANGE_NODE_ANNOUNCE_MESSAGE;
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
            // Jackson reads the Lombok getters, so inherited fields such as sessionId and
            // announceType appear in the JSON alongside saberIp.
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }

    }
}
