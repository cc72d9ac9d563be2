/*
 * Reads and writes a session-id block with its own header: a tag byte (1 by default), a two-byte
 * length, a one-byte string length, the id bytes and a terminating zero. The two-byte length is n
 * + 2 (length byte, id and terminator), and the one-byte length is n + 1 (id and terminator). The
 * ByteBuf constructor reads the fields in that order without checking the tag. getSessionId turns
 * a blank id into "0", and both the encoder and getLength use it, so a blank session is sent as
 * "0".
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionIDDescriptor {

    private static final Logger log = LoggerFactory.getLogger(SessionIDDescriptor.class);

    private int tag = 1;

    private String sessionId;

    public SessionIDDescriptor() {
    }

    public SessionIDDescriptor(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionIDDescriptor(ByteBuf buf) {
        // Whatever tag the buffer holds is kept, and the following fields are parsed regardless.
        tag = buf.readUnsignedByte();
        buf.readUnsignedShort(); // 长度
        // len includes the terminator: "abc" arrives as 4, three bytes are read, and the zero is
        // skipped below.
        int len = buf.readByte();
        if (buf.hasArray()) {
            this.sessionId = new String(ByteBufUtil.getBytes(buf.readSlice(len - 1)));
        } else {
            ByteBuf bf = buf.readSlice(len - 1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.sessionId = new String(dst);
        }
        buf.readUnsignedByte(); // skip
    }

    /**
     * @return the sessionId
     */
    public String getSessionId() {
        // Null, empty or whitespace ids are reported as "0".
        if (StringUtils.isBlank(this.sessionId)) {
            return "0";
        }
        return this.sessionId;
    }

    /**
     * @param sessionId
     *            the sessionId to set
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void encodeAsByteBuf(ByteBuf out) {
        // The default-charset bytes of the effective id are used, so an unset id encodes as "0".
        byte[] sessionIds = getSessionId().getBytes();
        out.writeByte(this.tag);
        // For "abc" this writes a short of 5 and a length byte of 4, for 8 bytes overall.
        out.writeShort(sessionIds.length + 2);
        out.writeByte(sessionIds.length + 1);
        out.writeBytes(sessionIds);
        out.writeByte(0);
    }

    /**
     * @return the tag
     */
    public int getTag() {
        return tag;
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getLength() {
        int length = 0;
        byte[] sessionIds = getSessionId().getBytes();
        // 1 tag + 2 length + 1 string length + the id bytes + 1 terminator; "abc" gives 8, equal
        // to the bytes written by encodeAsByteBuf.
        length = 4 + sessionIds.length + 1;
        return length;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
