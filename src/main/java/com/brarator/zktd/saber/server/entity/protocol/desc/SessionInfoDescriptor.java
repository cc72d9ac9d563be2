/*
 * Carries a SESSION_INFO descriptor's interval time, timeout and one-byte link type, and converts
 * them to and from a Netty buffer. The ByteBuf constructor relies on the Descriptor base to read
 * the head first, and reads the 9-byte body only when the tag matches. encodeAsByteBuf writes the
 * head, then the same three fields in the same order.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** 会话信息描述符
 *
 *  包含时间周期、超时时间以及连接类型（默认为 1）。
 *
 */
public class SessionInfoDescriptor extends Descriptor {
    private        long             intervalTime;
    private        long             timeout;
    private        int              linkType = 1;
    private static final TagType    TAG      = TagType.SESSION_INFO;

    public SessionInfoDescriptor(long intervalTime, long timeout) {
        this(intervalTime,timeout,1);
    }

    public SessionInfoDescriptor(long intervalTime, long timeout, int linkType) {
        this.intervalTime   = intervalTime;
        this.timeout        = timeout;
        this.linkType       = linkType;
        this.setTag(TAG);
    }

    public SessionInfoDescriptor(ByteBuf buf) {
        super(buf);
        // On another tag no body bytes are read and the fields stay 0, 0 and 1.
        if(this.getTag() != TAG){
            return;
        }
        this.intervalTime   = buf.readUnsignedInt();
        this.timeout        = buf.readUnsignedInt();
        this.linkType       = buf.readUnsignedByte();
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        // 9 = 4 + 4 + 1 body bytes. The int cast keeps the low 32 bits, so only 0..4294967295
        // reads back unchanged, and writeByte keeps only the low 8 bits of linkType.
        this.encodeHeadAsByteBuf(out,9);
        out.writeInt((int)intervalTime).
                writeInt((int)timeout).
                writeByte(linkType);
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
