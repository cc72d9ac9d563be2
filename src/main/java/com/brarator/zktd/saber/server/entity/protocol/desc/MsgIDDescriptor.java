/*
 * Reads and writes a fixed five-byte message-ID block with its own header. The block is a
 * message-type byte, a two-byte length that is written as 2, and a two-byte method code mapped
 * through MsgMethod. The decoding constructor fills msgId only when the first byte equals the
 * REQUEST value held in tag.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.header.MessageType;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MsgIDDescriptor {

    private MessageType tag = MessageType.REQUEST;

    private MsgMethod msgId;

    public MsgIDDescriptor(ByteBuf buf) {
        Integer t = (int) buf.readByte();
        // On a mismatch only the type byte has been consumed and msgId stays null.
        if (t != tag.getValue()) {
            return;
        }
        // The length is read only to advance past it; the method code always occupies the next two
        // bytes.
        buf.readUnsignedShort(); // 长度
        this.msgId = MsgMethod.getMethod(buf.readUnsignedShort());
    }

    public MsgIDDescriptor(MsgMethod msgId) {
        this.msgId = msgId;
    }

    /**
     * @return the msgId
     */
    public MsgMethod getMsgId() {
        return msgId;
    }

    /**
     * @param msgId
     *        the msgId to set
     */
    public void setMsgId(MsgMethod msgId) {
        this.msgId = msgId;
    }

    /**
     * @return the tag
     */
    public MessageType getTag() {
        return tag;
    }

    /**
     * @param tag
     *        the tag to set
     */
    public void setTag(MessageType tag) {
        this.tag = tag;
    }

    public void encodeAsByteBuf(ByteBuf out) {
        // The output is 1 + 2 + 2 = 5 bytes, matching getLength. The declared length of 2 covers
        // just the method code.
        out.writeByte(tag.getValue()).writeShort(2).writeShort(msgId.getValue());
    }

    public int getLength() {
        return 5;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
