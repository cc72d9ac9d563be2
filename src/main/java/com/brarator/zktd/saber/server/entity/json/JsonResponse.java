/*
 * Base class for reply messages. It stores the return code and a Saber IP and marks the message
 * kind as RESPONSE. It also writes the fixed binary header that subclasses place before their JSON
 * body: a subclass computes its body bytes, calls encodeHeadAsByteBuf with their count, then
 * writes the bytes.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>Json响应</p>
 * <p>Json消息基类</p>
 */
@Data
public class JsonResponse extends JsonMessage {

    // 执行结果
    private ReturnCode returnCode;

    // SaberIP
    private String saberIp;

    public JsonResponse(ReturnCode returnCode) {
        super();
        this.returnCode = returnCode;
        this.jsonMessageType = JsonMessageType.RESPONSE;
        // Subclass constructors call this first and then overwrite objectMessageType with their
        // own type.
        this.objectMessageType = ObjectMessageType.JSON_RESPONSE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Writes a 10-byte header: protocol (1 byte), version (2), message kind (1), object type (2)
     * and body length (4). The stored length field is the body length plus LENGTH_OFFSET.
     */
    public void encodeHeadAsByteBuf(ByteBuf out, Integer len) {
        this.length = len + LENGTH_OFFSET;
        out.writeByte(PROTOCOL);
        out.writeShort(VERSION);
        out.writeByte(jsonMessageType.getValue());
        out.writeShort(objectMessageType.getValue());
        out.writeInt(len);
    }

    /**
     * The shown subclasses override this to write the header and body. A plain JsonResponse writes
     * nothing.
     */
    public void encodeAsByteBuf(ByteBuf out) {
        // do nothing
    }

    public JsonResponse() {
        super();
    }

}
