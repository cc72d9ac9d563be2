/*
 * Models a reply to a cubitor control request: a return code plus a cubitor control descriptor
 * when one is present. The three-argument constructor takes the descriptor from a matching
 * tag-length-value element and skips all others. Encoding writes the response head, a zero int,
 * the cipher block, the return code and the optional descriptor, then patches the length in place.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.CubitorControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 控制时空魔方响应
 *
 */
@Data
public class CubitorControlResponse extends Response {
	
	private static final Logger log = LoggerFactory.getLogger(CubitorControlResponse.class);
	

	/**
	 * 时空魔方控制
	 */
	private CubitorControlDescriptor cubitorControlDescriptor;

	public CubitorControlResponse(String sessionId,String roomId,ReturnCode returnCode) {
		super(sessionId,roomId, MsgMethod.KNX_CONTROL_RESPONSE, returnCode);
	}

	public CubitorControlResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont, msgReturnCodeDescriptor);
	}
	
	
	/**
	 * Elements are read as a tag byte, an unsigned 2-byte length and the body. The whole 3+length
	 * slice, header included, goes to the descriptor. A repeated tag overwrites the earlier
	 * descriptor.
	 */
	public CubitorControlResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor,ByteBuf in) {
		super(cipherCont, msgReturnCodeDescriptor);
		while (null != in && in.readableBytes()>3) {
			int postion = in.readerIndex();
			Integer tag = (int)in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			switch(tagType){
				case CUBITOR_CONTROL:{
					this.cubitorControlDescriptor = new CubitorControlDescriptor(bodys);
				}
				break;
				default:
					break;
			}
		}
	}
	
	
	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		// The zero int is written before the message size is known. The final setInt replaces the
		// int at LENGTH_OFFSET with the number of bytes that follow it, which assumes the buffer
		// was empty before this call.
		encodeHeadAsByte(out);
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		if(null != cubitorControlDescriptor) {
			cubitorControlDescriptor.encodeAsByteBuf(out);
		}
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET -4);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
