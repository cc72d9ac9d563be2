/*
 * Reads and writes a response block: a message-type byte, a two-byte length, a two-byte method
 * code and a four-byte return code. The tag defaults to RESPONSE and the length to 6. Decoding
 * replaces the length with the value read. encodeAsByteBuf needs msgID and returnCode set, which
 * the two-argument constructor or the setters provide.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.header.MessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MsgReturnCodeDescriptor {

    private MessageType tag = MessageType.RESPONSE;

    /**
     * 6 = 2 bytes of method code + 4 bytes of return code, so the whole block is 9 bytes.
     */
    private Integer length = 6;

    private MsgMethod msgID;

    private ReturnCode returnCode;

    public MsgReturnCodeDescriptor(ByteBuf buf) {
        Integer t = (int) buf.readUnsignedByte();
        // On a mismatch only the type byte is consumed: msgID and returnCode stay null and length
        // keeps 6.
        if (t != tag.getValue()) {
            return;
        }
        this.length = buf.readUnsignedShort();
        this.msgID = MsgMethod.getMethod(buf.readUnsignedShort());
        // readUnsignedInt yields a long, and the cast keeps its low 32 bits, which matches the
        // writeInt used when encoding.
        this.returnCode = ReturnCode.getReturnCode((int) buf.readUnsignedInt());
    }

    public MsgReturnCodeDescriptor(MsgMethod msgID, ReturnCode returnCode) {
        this.msgID = msgID;
        this.returnCode = returnCode;
    }

    /**
     * Leaves msgID and returnCode null, so both must be set before encoding.
     */
    public MsgReturnCodeDescriptor() {
    }

    public void encodeAsByteBuf(ByteBuf out) {
        // The stored length is written as is and is not recomputed from the fields.
        out.writeByte(tag.getValue()).writeShort(length).writeShort(msgID.getValue())
                .writeInt(returnCode.getValue());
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

    /**
     * @return the length
     */
    public Integer getLength() {
        return length;
    }

    /**
     * @return the msgID
     */
    public MsgMethod getMsgID() {
        return msgID;
    }

    /**
     * @param msgID
     *        the msgID to set
     */
    public void setMsgID(MsgMethod msgID) {
        this.msgID = msgID;
    }

    /**
     * @return the returnCode
     */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /**
     * @param returnCode
     *        the returnCode to set
     */
    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
