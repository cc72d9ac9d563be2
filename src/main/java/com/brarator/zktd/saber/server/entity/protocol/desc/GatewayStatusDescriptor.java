/*
 * Encodes and decodes a gateway connection-status descriptor: the Descriptor base class writes or
 * reads the header, and the body is a single status byte. The ByteBuf constructor lets the base
 * constructor read the tag, then reads the status byte only when the tag is GATEWAY_STATUS.
 * encodeAsByteBuf declares a body length of 1 and writes the enum's value.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc;

import com.brarator.zktd.saber.server.entity.protocol.enums.ConnectStatus;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 网关状态通知
 */
public class GatewayStatusDescriptor extends Descriptor {

    private static final TagType TAG = TagType.GATEWAY_STATUS;

    /** 连接状态 */
    private ConnectStatus connectStatus;

    public GatewayStatusDescriptor(ConnectStatus connectStatus) {
        super.setTag(TAG);
        this.connectStatus = connectStatus;
    }

    public GatewayStatusDescriptor(ByteBuf in) {
        super(in);
        // On a tag mismatch the buffer is left just after the header and connectStatus stays null.
        if (this.getTag() != TAG) {
            return;
        }
        Integer value = (int) in.readUnsignedByte();
        this.connectStatus = ConnectStatus.getTypeByValue(value);
    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        int len = 0;
        // The body is one byte: the status value.
        len = len + 1;
        this.encodeHeadAsByteBuf(out, len);
        // connectStatus must be set before encoding, because its value is read here.
        out.writeByte(this.connectStatus.getValue());
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * @return the gatewayStatus
     */
    public ConnectStatus getGatewayStatus() {
        return this.connectStatus;
    }

    /**
     * @param connectStatus
     *        the gatewayStatus to set
     */
    public void setGatewayStatus(ConnectStatus connectStatus) {
        this.connectStatus = connectStatus;
    }

}
