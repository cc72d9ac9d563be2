/*
 * Base for request messages: it tags each message as a request and writes the binary header ahead
 * of the body, using the object type set by the subclass.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;

import io.netty.buffer.ByteBuf;

/**
 * <p>Json请求</p>
 * <p>Json请求消息基类</p>
 */
public abstract class JsonRequest extends JsonMessage {

    /**
     * Subclasses call this first and then set their own objectMessageType.
     */
    public JsonRequest() {
        super();
        this.jsonMessageType = JsonMessageType.REQUEST;
    }

    /**
     * Writes protocol byte, version short, request type byte, object type short, then len as an
     * int; objectMessageType must already be set.
     */
    public void encodeHeadAsByteBuf(ByteBuf out, Integer len) {
        this.length = len + LENGTH_OFFSET;
        out.writeByte(PROTOCOL);
        out.writeShort(VERSION);
        out.writeByte(jsonMessageType.getValue());
        out.writeShort(objectMessageType.getValue());
        out.writeInt(len);
    }

}
