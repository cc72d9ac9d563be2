package com.brarator.zktd.saber.server.entity.protocol.desc;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Shared wire head: one tag byte, then a two-byte length of the body that follows, not counting
 * the head itself.
 */
public abstract class Descriptor {

    private TagType tag;

    public Descriptor(){

    }

    public Descriptor(ByteBuf in){
        this.tag = TagType.getTagType(in.readUnsignedByte());
        // The length is discarded. Subclasses parse the body field by field, so each must consume
        // exactly what was written.
        in.readUnsignedShort(); // skip length of descriptor
    }

    /**
     * Get the tag value of the descriptor.
     *
     * @return the tag value
     */
    public TagType getTag() {
        return tag;
    }

    /**
     * Set the tag value of the descriptor.
     *
     * @param tag the tag
     */
    public void setTag(TagType tag) {
        this.tag = tag;
    }

    /**
     * Encode the descriptor as ByteBuf.
     *
     * @param out the ByteBuf to encode to
     */
    public abstract void encodeAsByteBuf(ByteBuf out);

    /**
     * writeShort keeps only the low 16 bits of len, so a body must stay within 65535 bytes.
     */
    protected void encodeHeadAsByteBuf(ByteBuf out, Integer len) {
        out.writeByte(getTag().getValue());
        out.writeShort(len);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
