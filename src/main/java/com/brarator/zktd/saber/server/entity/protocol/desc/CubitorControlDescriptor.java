/*
 * Encodes and decodes the CUBITOR_CONTROL descriptor: control type, command type, a 16-bit
 * protocol address, a source address string and raw value bytes. The sending constructor fills
 * defaults (address 0, empty source, empty value) so it leaves none of these null, and getLength
 * reports the whole frame including the 3-byte head. The decoding constructor reads fields in the
 * order encodeAsByteBuf writes them.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorValueType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Data
public class CubitorControlDescriptor extends Descriptor {

    private static final TagType TAG = TagType.CUBITOR_CONTROL;

    private CubitorControlType cubitorControlType;
    private CubitorCommandType cubitorCommandType;
    private Integer protocolAddr;
    private String srcAddr;
    private byte[] value;

    public CubitorControlDescriptor(CubitorControlType cubitorControlType, CubitorCommandType cubitorCommandType,
                                    Integer protocolAddr, CubitorValueType cubitorValueType){
        super();
        super.setTag(TAG);

        this.cubitorControlType = cubitorControlType;
        this.cubitorCommandType = cubitorCommandType;
        // A null address becomes 0 so writeShort in encodeAsByteBuf has a value to write.
        if (null == protocolAddr){
            this.protocolAddr = 0;
        } else {
            this.protocolAddr = protocolAddr;
        }
        this.srcAddr = "";
        if (null == cubitorValueType){
            this.value = new byte[0];
        } else {
            // Holds the bytes of the value type's getValue() text in the default charset; a null
            // type gives an empty array, encoded as a zero length byte.
            this.value = cubitorValueType.getValue().getBytes();
        }

    }

    public CubitorControlDescriptor(ByteBuf in){
        super(in);
        // On a foreign tag the fields stay null after the head is consumed.
        if (getTag() != TAG)
            return;

        Integer typeValue = (int) in.readUnsignedByte();
        this.cubitorControlType = CubitorControlType.getTypeByValue(typeValue);
        Integer commandTypeValue = (int) in.readUnsignedByte();
        this.cubitorCommandType = CubitorCommandType.getTypeByValue(commandTypeValue);
        // Skips the constant byte that encodeAsByteBuf writes as 3.
        in.readUnsignedByte();
        this.protocolAddr = in.readUnsignedShort();
        in.readByte();  // a '\0' char
        // This length byte counts the zero terminator, whereas value's length byte below does not,
        // and no terminator follows value.
        Integer srcAddrLen = (int) in.readUnsignedByte();
        if(in.hasArray()) {
            this.srcAddr = new String(ByteBufUtil.getBytes(in.readSlice(srcAddrLen - 1)));
        } else {
            ByteBuf srcAddrBuf = in.readSlice(srcAddrLen - 1);
            byte[] srcAddrBytes = new byte[srcAddrBuf.readableBytes()];
            srcAddrBuf.readBytes(srcAddrBytes);
            this.srcAddr = new String(srcAddrBytes);
        }
        in.readByte();  // a '\0' char
        Integer valueLen = (int) in.readUnsignedByte();
        if(in.hasArray()) {
            this.value = ByteBufUtil.getBytes(in.readSlice(valueLen));
        } else {
            ByteBuf valueBuf = in.readSlice(valueLen);
            byte[] valueBytes = new byte[valueBuf.readableBytes()];
            valueBuf.readBytes(valueBytes);
            this.value = valueBytes;
        }
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        // Body: 3 single-byte fields + 2 address bytes + 1 zero, then source length byte, text,
        // zero, then value length byte and value; empty source and value give 9.
        int len = 0;

        ++len;
        ++len;
        ++len;
        len += 2;
        ++len;

        byte[] srcAddrs = srcAddr.getBytes();
        ++len;
        len += srcAddrs.length;
        ++len;
        ++len;
        len += value.length;

        super.encodeHeadAsByteBuf(out, len);

        out.writeByte(this.cubitorControlType.getValue());
        // A null command type is sent as NO_TYPE rather than failing.
        if (null == cubitorCommandType){
            out.writeByte(CubitorCommandType.NO_TYPE.getValue());
        } else {
            out.writeByte(cubitorCommandType.getValue());
        }
        out.writeByte(3);
        // writeShort keeps only the low 16 bits, matching the unsigned short the decoder reads.
        out.writeShort(this.protocolAddr);
        out.writeByte(0);
        out.writeByte(srcAddrs.length + 1);
        out.writeBytes(srcAddrs);
        out.writeByte(0);
        // Its length goes into one byte, so value must stay within 255 bytes to round-trip.
        out.writeByte(value.length);
        if (value.length > 0){
            out.writeBytes(value);
        }


        return;
    }

    /**
     * Adds 3 head bytes to the 9 fixed body bytes, then source chars and value bytes; source "ab"
     * with 4 value bytes gives 18.
     */
    public int getLength(){
        int length = 0;

        length += 9;
        length += 3;
        length += this.srcAddr.length();
        if (this.value.length > 0){
            length += this.value.length;
        }

        return length;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
