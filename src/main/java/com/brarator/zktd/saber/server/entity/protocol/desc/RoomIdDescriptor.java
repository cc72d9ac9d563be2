/*
 * Reads and writes a room-id block with its own header: a tag byte (2 by default), a two-byte
 * length, a one-byte string length, the id bytes and a zero. The two-byte length covers the length
 * byte, the id and the terminator (n + 2), while the one-byte length covers the id and the
 * terminator (n + 1). getRoomId substitutes "0" for a blank id, and both encodeAsByteBuf and
 * getLength go through it, so a blank id is sent as "0".
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RoomIdDescriptor {

    private int tag = 2;

    private String roomId;

    public RoomIdDescriptor() {
    }

    public RoomIdDescriptor(String roomId) {
        this.roomId = roomId;
    }

    public RoomIdDescriptor(ByteBuf buf) {
        // The tag is taken from the buffer as is, and no expected value is checked.
        tag = buf.readUnsignedByte();
        buf.readUnsignedShort(); // 长度
        // len counts the terminator, so len - 1 bytes are read and the zero is skipped below.
        int len = buf.readByte();
        if (buf.hasArray()) {
            this.roomId = new String(ByteBufUtil.getBytes(buf.readSlice(len - 1)));
        } else {
            ByteBuf bf = buf.readSlice(len - 1);
            byte[] dst = new byte[bf.readableBytes()];
            bf.readBytes(dst);
            this.roomId = new String(dst);
        }
        buf.readUnsignedByte(); // skip
    }

    /**
     * @return the roomId
     */
    public String getRoomId() {
        // Null, empty or whitespace ids read as "0".
        if (StringUtils.isBlank(this.roomId)) {
            return "0";
        }
        return this.roomId;
    }

    /**
     * @param roomId
     *            the roomId to set
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void encodeAsByteBuf(ByteBuf out) {
        byte[] roomIds = getRoomId().getBytes();
        out.writeByte(this.tag);
        // For "12" this writes a short of 4 and a length byte of 3, for 7 bytes in total.
        out.writeShort(roomIds.length + 2);
        out.writeByte(roomIds.length + 1);
        out.writeBytes(roomIds);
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
        byte[] roomIds = getRoomId().getBytes();
        // 1 tag + 2 length + 1 string length + the id bytes + 1 terminator; "12" gives 7, matching
        // what encodeAsByteBuf writes.
        length = 4 + roomIds.length + 1;
        return length;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
