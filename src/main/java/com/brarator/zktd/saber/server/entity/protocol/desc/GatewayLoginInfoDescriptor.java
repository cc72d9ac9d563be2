/*
 * Holds a gateway's scgsn and lanIp strings under the LOGIN_INFO tag, the same tag and two-string
 * wire layout as AppLoginInfoDescriptor, so the tag alone does not say which class should parse a
 * frame. Each string goes out as a one-byte length counting its trailing zero, the text and the
 * zero; the parsing constructor reads them back in that order after Descriptor takes the head.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Lombok equality compares scgsn and lanIp only; the inherited tag is not part of it.
 */
@EqualsAndHashCode
public class GatewayLoginInfoDescriptor extends Descriptor {

    private static final TagType TAG = TagType.LOGIN_INFO;

    private String scgsn;
    private String lanIp;

    public GatewayLoginInfoDescriptor(String scgsn, String lanIp){
        super();
        super.setTag(TAG);

        this.scgsn = scgsn;
        this.lanIp = lanIp;
    }

    public GatewayLoginInfoDescriptor(ByteBuf in){
        super(in);
        // With another tag both strings stay null, yet the head bytes are already read.
        if (getTag() != TAG)
            return;

        Integer scgsnLen = (int) in.readUnsignedByte();
        if(in.hasArray()) {
            this.scgsn = new String(ByteBufUtil.getBytes(in.readSlice(scgsnLen - 1)));
        } else {
            ByteBuf scgsnBuf = in.readSlice(scgsnLen - 1);
            byte[] scgsnBytes = new byte[scgsnBuf.readableBytes()];
            scgsnBuf.readBytes(scgsnBytes);
            this.scgsn = new String(scgsnBytes);
        }
        in.readByte();  // a '\0' char
        Integer lanIpLen = (int) in.readUnsignedByte();
        if(in.hasArray()) {
            this.lanIp = new String(ByteBufUtil.getBytes(in.readSlice(lanIpLen - 1)));
        } else {
            ByteBuf lanIpBuf = in.readSlice(lanIpLen - 1);
            byte[] lanIpBytes = new byte[lanIpBuf.readableBytes()];
            lanIpBuf.readBytes(lanIpBytes);
            this.lanIp = new String(lanIpBytes);
        }
        in.readByte();  // a '\0' char
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        // Example: scgsn "abc" and lanIp "de" give a body of 1 + 3 + 1 + 1 + 2 + 1 = 9.
        int len = 0;

        byte[] scgsns = scgsn.getBytes();
        byte[] lanips = lanIp.getBytes();
        ++len;
        len += scgsns.length;
        ++len;
        ++len;
        len += lanips.length;
        ++len;

        super.encodeHeadAsByteBuf(out, len);
        // A one-byte prefix limits each string to 254 bytes before the count wraps.
        out.writeByte(scgsns.length + 1);
        out.writeBytes(scgsns);
        out.writeByte(0);
        out.writeByte(lanips.length + 1);
        out.writeBytes(lanips);
        out.writeByte(0);

        return;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public String getScgsn() {
        return scgsn;
    }

    public String getLanIp() {
        return lanIp;
    }

    public void setScgsn(String scgsn) {
        this.scgsn = scgsn;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }
}
