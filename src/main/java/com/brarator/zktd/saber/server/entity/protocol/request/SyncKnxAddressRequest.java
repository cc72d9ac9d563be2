/*
 * Models a request that may carry a gateway KNX info descriptor. The three-argument constructor
 * scans the remaining bytes for a matching tag-length-value element. Encoding writes the request
 * head, the cipher block, the message ID and then the optional descriptor, and afterwards patches
 * the length field in place.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.GatewayKnxInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  同步KNX地址
 *
 */
@Data
public class SyncKnxAddressRequest extends Request {
	
	private static final Logger log = LoggerFactory.getLogger(SyncKnxAddressRequest.class);
	
	/**
	 *  网关KNX信息
	 */
	private GatewayKnxInfoDescriptor gatewayKnxInfoDescriptor;
	

	public SyncKnxAddressRequest(CipherCont cipherCont,MsgIDDescriptor msgIDDescriptor) {
		super(cipherCont, msgIDDescriptor);
	}

	public SyncKnxAddressRequest(CipherCont cipherCont,MsgIDDescriptor msgIDDescriptor,ByteBuf in) {
		super(cipherCont, msgIDDescriptor);
		// A length field of 16 gives a 19-byte slice, because the 3 header bytes are included. If
		// an element declares more bytes than remain, readSlice throws IndexOutOfBoundsException.
		while (null != in && in.readableBytes()>3) {
			int postion = in.readerIndex();
			Integer tag = (int)in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			switch(tagType){
				case GATEWAY_KNX_INFO:{
					this.gatewayKnxInfoDescriptor = new GatewayKnxInfoDescriptor(bodys);
				}
				break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		encodeHeadAsByteBuf(buf,0);
		getCipherCont().encodeAsByteBuf(buf);
		getMsgIDDescriptor().encodeAsByteBuf(buf);
		if(null != gatewayKnxInfoDescriptor) {
			gatewayKnxInfoDescriptor.encodeAsByteBuf(buf);
		}
		// Stores how many bytes were written after the 4-byte int at LENGTH_OFFSET: with 30
		// readable bytes and an offset of 7 this is 19. The buffer must start empty with reader
		// index 0, because readableBytes is relative while setInt uses an absolute index.
		buf.setInt(LENGTH_OFFSET, buf.readableBytes() - LENGTH_OFFSET -4);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	
	
}
