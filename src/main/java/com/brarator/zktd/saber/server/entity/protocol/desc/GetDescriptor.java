/*
 * Carries a get request as a key byte plus a zero-terminated string, placed after the common
 * Descriptor header. The encoder and decoder mirror each other: one key byte, a two-byte length
 * that counts the string bytes plus the trailing zero, the bytes, then the zero. Both constructors
 * set the GET tag, and the decoding one stops after the header when the tag differs.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.entity.protocol.enums.GetKey;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 获取请求描述
 * 
 */
public class GetDescriptor extends Descriptor {

    private static final TagType TAG = TagType.GET;

    private GetKey key;
    private String value;

    public GetDescriptor(GetKey key, String value) {
        super.setTag(TAG);
        this.key = key;
        // A null value is stored as "" so that encodeAsByteBuf can call getBytes. It then goes out
        // as length 1 and a single zero byte.
        if (null != value) {
            this.value = value;
        } else {
            this.value = "";
        }
    }

    public GetDescriptor(ByteBuf in) {
        super(in);
        if (this.getTag() != TAG) {
            return;
        }
        Integer keyInt = (int) in.readUnsignedByte();
        this.key = GetKey.getTypeByValue(keyInt);
        // get value
        int valueLen = in.readUnsignedShort();
        // Both branches copy the same slice into a new byte array and build the String with the
        // platform default charset.
        if (in.hasArray()) {
            this.value = new String(ByteBufUtil.getBytes(in.readSlice(valueLen - 1)));
        } else {
            ByteBuf bf = in.readSlice(valueLen - 1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.value = new String(dst);
        }
        in.readByte(); // 结束符
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        int len = 0;
        // The bytes use the platform default charset, so their count can differ from
        // value.length().
        byte[] values = value.getBytes();
        len = len + 1;
        len = len + 2;
        len = len + values.length;
        // The body is 1 key byte + 2 length bytes + the string bytes + 1 terminator, so "abc"
        // gives 7.
        len = len + 1;// 结束符长度
        this.encodeHeadAsByteBuf(out, len);
        // 写入
        out.writeByte(this.key.getValue());
        out.writeShort(values.length + 1);
        out.writeBytes(values);
        out.writeByte(0); // 字符串以'\0'结束
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public int getLength() {
        int length = 0;
        // getLength adds a fixed 7 to the character count of value, so "abc" gives 10. It counts
        // characters, not encoded bytes.
        length = length + 2 + 4 + 1;
        length += value.length();
        return length;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value
     *        the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    public GetKey getKey() {
        return key;
    }

    public void setKey(GetKey key) {
        this.key = key;
    }

}
