/*
 * Carries one KNX info string under the GATEWAY_KNX_INFO tag, written after the Descriptor head as
 * a 2-byte length, the text and a zero byte, and parsed back in the same order.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GatewayKnxInfoDescriptor extends Descriptor {

    private static final TagType TAG = TagType.GATEWAY_KNX_INFO;

    private String knxInfo;

    public GatewayKnxInfoDescriptor(String knxInfo){
        super();
        super.setTag(TAG);

        this.knxInfo = knxInfo;

    }

    public GatewayKnxInfoDescriptor(ByteBuf in){
        super(in);
        if (getTag() != TAG)
            return;

        // Unlike the one-byte prefixes of the login descriptors, this length is an unsigned short
        // that counts the zero terminator, so len - 1 text bytes are read.
        int knxInfoLen = in.readUnsignedShort();
        if(in.hasArray()) {
            this.knxInfo = new String(ByteBufUtil.getBytes(in.readSlice(knxInfoLen - 1)));
        } else {
            ByteBuf knxInfoBuf = in.readSlice(knxInfoLen - 1);
            byte[] knxInfoBytes = new byte[knxInfoBuf.readableBytes()];
            knxInfoBuf.readBytes(knxInfoBytes);
            this.knxInfo = new String(knxInfoBytes);
        }
        in.readByte();  // a '\0' char
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        // Example: "abc" gives a body of 2 + 3 + 1 = 6 and a written prefix of 4.
        int len = 0;

        byte[] knxInfos = knxInfo.getBytes();
        len += 2;
        len += knxInfos.length;
        ++len;

        super.encodeHeadAsByteBuf(out, len);

        out.writeShort(knxInfos.length + 1);
        out.writeBytes(knxInfos);
        out.writeByte(0);

        return;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public String getKnxInfo() {
        return knxInfo;
    }

    public void setKnxInfo(String knxInfo) {
        this.knxInfo = knxInfo;
    }
}
