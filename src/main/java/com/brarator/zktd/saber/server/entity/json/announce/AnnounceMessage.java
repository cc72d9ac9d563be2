/*
 * Base type for announce messages written to a Netty ByteBuf as a binary header followed by a JSON
 * body. The constructor tags each instance with the ANNOUNCE JSON type, and subclasses set
 * objectMessageType and add payload fields. Encoding serializes the object with Jackson, measures
 * it in bytes, writes the header with that count, then appends the body.
 */
package com.brarator.zktd.saber.server.entity.json.announce;

import com.brarator.zktd.saber.server.entity.json.enums.AnnounceType;
import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
public class AnnounceMessage extends JsonMessage {

    private static final Logger log = LoggerFactory
            .getLogger(AnnounceMessage.class);

    /**
     * sessionId,用于标记消息归宿
     */
    private String sessionId;

    /**
     * 通知消息类型
     */
    private AnnounceType announceType;

    /**
     * This runs after the superclass constructor, so ANNOUNCE is what goes into the header's third
     * field; subclass constructors then set their objectMessageType.
     */
    public AnnounceMessage() {
        super();
        jsonMessageType = JsonMessageType.ANNOUNCE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * 输出包头
     *
     * @param out
     * @param len
     */
    public void encodeHeadAsByteBuf(ByteBuf out, Integer len) {
        // LENGTH_OFFSET (6) equals the four fields written before the length int (1+2+1+2
        // bytes), so a 100-byte body sets length 106 while 110 bytes go to out.
        length = len + LENGTH_OFFSET;

        out.writeByte(PROTOCOL);
        out.writeShort(VERSION);
        out.writeByte(jsonMessageType.getValue());
        out.writeShort(objectMessageType.getValue());
        // The int written is the raw body byte count, so the header takes 10 bytes on the wire.
        out.writeInt(len);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {

        ObjectMapper mapper = new ObjectMapper();
        try {
            String prettyJson = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
            log.info("{} json: \r\n{}", getClass().getSimpleName(), prettyJson);
            // The count comes from the encoded bytes, not the string length, so multi-byte
            // characters are counted correctly. A serialization failure throws before any header
            // byte is written.
            encodeHeadAsByteBuf(out, prettyJson.getBytes().length);
            out.writeBytes(prettyJson.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }

    }
}
