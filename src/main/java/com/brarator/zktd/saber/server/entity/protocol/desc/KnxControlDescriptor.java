/*
 * Encodes and decodes a KNX device-control descriptor. After the Descriptor header come a
 * control-type byte, a command-type byte, two length-prefixed zero-terminated address strings, and
 * a length-prefixed raw value. The ByteBuf constructor reads the fields in exactly the order
 * encodeAsByteBuf writes them, so any layout change must be made in both. The string length
 * prefixes count their terminator, while the value prefix does not.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.entity.protocol.enums.KnxCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxControlType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * KNX协议设备控制描述
 * 
 */
public class KnxControlDescriptor extends Descriptor {

    private static final TagType TAG = TagType.KNX_CONTROL;

    private KnxControlType knxControlType;

    private KnxCommandType knxCommandType;

    private String protocolAddr;

    private String srcAddr;

    /**
     * Raw payload bytes with a one-byte length prefix on the wire, so only lengths up to 255
     * survive a round trip.
     */
    private byte[] value;

    public KnxControlDescriptor(KnxControlType knxControlType, KnxCommandType knxCommandType,
            String protocolAddr, String srcAddr, byte[] value) {
        super.setTag(TAG);
        this.knxControlType = knxControlType;
        this.knxCommandType = knxCommandType;
        this.protocolAddr = protocolAddr;
        this.srcAddr = srcAddr;
        this.value = value;
    }

    public KnxControlDescriptor(ByteBuf in) {
        super(in);
        if (this.getTag() != TAG) {
            return; // 标签如果不同，退出
        }
        // 控制类型
        Integer typeValue = (int) in.readUnsignedByte();
        this.knxControlType = KnxControlType.getTypeByValue(typeValue);
        // 命令类型
        Integer commandTypeValue = (int) in.readUnsignedByte();
        this.knxCommandType = KnxCommandType.getTypeByValue(commandTypeValue);
        // 协议地址
        Integer protocolAddrLen = (int) in.readUnsignedByte();
        if (in.hasArray()) {
            this.protocolAddr = new String(ByteBufUtil.getBytes(in.readSlice(protocolAddrLen - 1)));
        } else {
            ByteBuf bf = in.readSlice(protocolAddrLen - 1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.protocolAddr = new String(dst);
        }
        in.readByte(); // 结束符
        // 源地址
        Integer srcAddrLen = (int) in.readUnsignedByte();
        if (in.hasArray()) {
            this.srcAddr = new String(ByteBufUtil.getBytes(in.readSlice(srcAddrLen - 1)));
        } else {
            ByteBuf bf = in.readSlice(srcAddrLen - 1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.srcAddr = new String(dst);
        }
        in.readByte(); // 结束符
        // 长度
        Integer valueLen = (int) in.readUnsignedByte();
        if (in.hasArray()) {
            this.value = ByteBufUtil.getBytes(in.readSlice(valueLen));
        } else {
            ByteBuf bf = in.readSlice(valueLen);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.value = dst;
        }
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        // The body length is 2 type bytes + (1 + n + 1) for each address + 1 length byte + the
        // value bytes. For example, addresses of 5 bytes each and a 1-byte value give 2 + 7 + 7 +
        // 1 + 1 = 18.
        int len = 0;
        // 控制类型
        len = len + 1;
        // 命令类型
        len = len + 1;
        // 协议地址
        byte[] protocolAddrs = this.protocolAddr.getBytes();
        len = len + 1;
        len = len + protocolAddrs.length;
        len = len + 1;
        // 源地址
        byte[] srcAddrs = this.srcAddr.getBytes();
        len = len + 1;
        len = len + srcAddrs.length;
        len = len + 1;
        // 数据
        len = len + 1;
        len += this.value.length;
        this.encodeHeadAsByteBuf(out, len);
        // 写入
        out.writeByte(this.knxControlType.getValue());
        // A missing command type is sent as POWER, so a decoder reading this buffer gets POWER
        // back rather than null.
        if (null == this.knxCommandType) {
            out.writeByte(KnxCommandType.POWER.getValue());
        } else {
            out.writeByte(this.knxCommandType.getValue());
        }
        // The prefix is one larger than the bytes because of the zero written after them.
        out.writeByte(protocolAddrs.length + 1);
        out.writeBytes(protocolAddrs);
        out.writeByte(0);
        out.writeByte(srcAddrs.length + 1);
        out.writeBytes(srcAddrs);
        out.writeByte(0);
        out.writeByte(this.value.length);
        // An empty value writes only its zero length byte.
        if (this.value.length > 0) {
            out.writeBytes(this.value);
        }
    }

    public int getLength() {
        int length = 0;
        // Both branches give the same result, since value.length is zero in the else branch. They
        // count address characters, not encoded bytes: addresses of 5 characters and a 1-byte
        // value give 10 + 5 + 5 + 1 = 21.
        if (this.value.length > 0) {
            length = length + 10 + this.protocolAddr.length() + this.srcAddr.length()
                    + this.value.length;
        } else {
            length = length + 10 + this.protocolAddr.length() + this.srcAddr.length();
        }
        return length;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * @return the protocolAddr
     */
    public String getProtocolAddr() {
        return protocolAddr;
    }

    /**
     * @param protocolAddr
     *        the protocolAddr to set
     */
    public void setProtocolAddr(String protocolAddr) {
        this.protocolAddr = protocolAddr;
    }

    /**
     * @return the knxControlType
     */
    public KnxControlType getKnxControlType() {
        return knxControlType;
    }

    /**
     * @param knxControlType
     *        the knxControlType to set
     */
    public void setKnxControlType(KnxControlType knxControlType) {
        this.knxControlType = knxControlType;
    }

    /**
     * @return the value
     */
    public byte[] getValue() {
        return value;
    }

    /**
     * @param value
     *        the value to set
     */
    public void setValue(byte[] value) {
        this.value = value;
    }

    /**
     * @return the srcAddr
     */
    public String getSrcAddr() {
        return srcAddr;
    }

    /**
     * @param srcAddr
     *        the srcAddr to set
     */
    public void setSrcAddr(String srcAddr) {
        this.srcAddr = srcAddr;
    }

    /**
     * @return the knxCommandType
     */
    public KnxCommandType getKnxCommandType() {
        return knxCommandType;
    }

    /**
     * @param knxCommandType
     *        the knxCommandType to set
     */
    public void setKnxCommandType(KnxCommandType knxCommandType) {
        this.knxCommandType = knxCommandType;
    }

}
