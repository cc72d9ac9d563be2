/*
 * Models the reply to a green-circle control request: a return code plus a green-circle control
 * descriptor when one is present. The three-argument constructor finds that descriptor among
 * tag-length-value elements, and the two-argument one wraps decoded parts without a body. Encoding
 * writes the response head, a zero int, the cipher block, the return code and the optional
 * descriptor, then patches the length in the buffer.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.desc.greencircle.GreenCircleControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 绿环控制响应
 *
 */
@Getter
@Setter
public class GreenCircleControlResponse extends Response {
	
	private static final Logger log = LoggerFactory.getLogger(GreenCircleControlResponse.class);
	
	/**
	 *  绿环控制
	 */
	private GreenCircleControlDescriptor greenCircleControlDescriptor;

	public GreenCircleControlResponse(String sessionId,String roomId,ReturnCode returnCode) {
		super(sessionId,roomId, MsgMethod.GREEN_CIRCLE_CONTROL_RESPONSE, returnCode);
	}

	public GreenCircleControlResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont, msgReturnCodeDescriptor);
	}
	
	
	public GreenCircleControlResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor,ByteBuf in) {
		super(cipherCont, msgReturnCodeDescriptor);
		// A tag is peeked at the reader index, and the unsigned big-endian length after it is
		// peeked too. The reader then moves past all 3+length bytes; for example, a length of 12
		// moves it 15 bytes. Fewer than four remaining bytes ends the loop, and a declared length
		// longer than the data makes readSlice throw.
		while (null != in && in.readableBytes()>3) {
			int postion = in.readerIndex();
			Integer tag = (int)in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			switch(tagType){
				case GREEN_CIRCLE_CONTROL:{
					this.greenCircleControlDescriptor = new GreenCircleControlDescriptor(bodys);
				}
				break;
				default:
					break;
			}
		}
	}
	
	
	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		// Reply bodies have no message-ID descriptor; the return-code descriptor comes right after
		// the cipher block. The length written last counts every byte after the int at
		// LENGTH_OFFSET, so it covers both blocks and the optional descriptor.
		encodeHeadAsByte(out);
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		if(null != greenCircleControlDescriptor) {
			this.greenCircleControlDescriptor.encodeAsByteBuf(out);
		}
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET -4);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
