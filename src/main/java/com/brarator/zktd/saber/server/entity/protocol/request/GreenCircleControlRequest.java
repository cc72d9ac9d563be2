/*
 * Models a GreenCircle control request. It has no Lombok annotation, so it declares its accessors
 * itself, and its setter also grows the base Request length by the block's length. Decoding walks
 * tag-length-value blocks and keeps the GREEN_CIRCLE_CONTROL one. Encoding writes header, cipher
 * part, message ID and that block, then overwrites the length field from the buffer size.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.desc.greencircle.GreenCircleControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GreenCircleControlRequest extends Request{
	private static final Logger log = LoggerFactory.getLogger(GreenCircleControlRequest.class);
	
	//GREENCIRCLE控制描述块
	private GreenCircleControlDescriptor greenCircleControlDescriptor;
	
	public GreenCircleControlRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor){
		super(cipherCont, msgIDDescriptor);
	}
	
	public GreenCircleControlRequest(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor, ByteBuf in){
		super(cipherCont, msgIDDescriptor);
		
		// A null buffer, or three bytes or fewer remaining, ends decoding with the block left
		// null.
		while(null != in && in.readableBytes() > 3){
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			
			// tag (1 byte) + length (2 bytes) header precedes the body
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			
			switch (tagType) {
				case GREEN_CIRCLE_CONTROL:
					// Assigns the field directly, so unlike the setter this does not change the
					// stored length.
					this.greenCircleControlDescriptor = new GreenCircleControlDescriptor(bodys);
					break;
			default:
				break;
			}
		}
	}

	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		this.encodeHeadAsByteBuf(buf, 0);
		
		this.getCipherCont().encodeAsByteBuf(buf);
		this.getMsgIDDescriptor().encodeAsByteBuf(buf);
		if(null != greenCircleControlDescriptor){
			greenCircleControlDescriptor.encodeAsByteBuf(buf);
		}
		
		buf.setInt(LENGTH_OFFSET, buf.readableBytes()-LENGTH_OFFSET-4);
		
	}
	@Override
	public String toString(){
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public GreenCircleControlDescriptor getGreenCircleControlDescriptor() {
		return greenCircleControlDescriptor;
	}

	public void setGreenCircleControlDescriptor(
			GreenCircleControlDescriptor greenCircleControlDescriptor) {
		this.greenCircleControlDescriptor = greenCircleControlDescriptor;
		// Adds the new block's length to the current length, so 20 plus a 12-byte block gives 32;
		// the argument must not be null, and each call adds again, even when it replaces a block.
		this.setLength(this.getLength()+this.greenCircleControlDescriptor.getLength());
	}	
}
