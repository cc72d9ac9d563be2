/*
 * Models the reply to a KNX address sync request, which can carry one KNX control descriptor after
 * its return-code block. Like the KNX control reply, it is built from session id, room id and
 * return code, or rebuilt from decoded parts with a buffer scan that keeps the last KNX_CONTROL
 * block. Encoding writes the header, a length placeholder, the cipher container, the return-code
 * block and the optional descriptor, then back-fills the length.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.KnxControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 同步KNX地址应答(MsgMethod.KNX_CONTROL_RESPONSE)
 */
public class SyncKnxAddressResponse extends Response {

	private static final Logger log = LoggerFactory.getLogger(SyncKnxAddressResponse.class);

	private KnxControlDescriptor knxControlDescriptor;

	public SyncKnxAddressResponse(String sessionId, String roomId, ReturnCode returnCode) {
		// The return-code block is tagged with MsgMethod.KNX_CONTROL_RESPONSE.
		super(sessionId,roomId,MsgMethod.KNX_CONTROL_RESPONSE,returnCode);
	}

	public SyncKnxAddressResponse(CipherCont cipherCont,MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont,msgReturnCodeDescriptor);
	}

	public SyncKnxAddressResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor, ByteBuf in) {
		super(cipherCont,msgReturnCodeDescriptor);
		// Needs 4 readable bytes to begin a block: 1 for the tag, 2 for the length and at least
		// one more.
		while(null != in && in.readableBytes() > 3) {
			int postion = in.readerIndex();
			Integer tag = (int) in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion + 1);
			// Takes the declared length plus the 3 header bytes, so the descriptor sees the whole
			// block; a length of 2 gives a 5-byte slice.
			ByteBuf bodys = in.readSlice(msgLen + 3);

			switch(tagType){
				case KNX_CONTROL:
					this.knxControlDescriptor = new KnxControlDescriptor(bodys);
					break;
				//其他tag,暂忽略

			}
		}
	}


	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		encodeHeadAsByte(out);
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		if (null != knxControlDescriptor) {
			knxControlDescriptor.encodeAsByteBuf(out);
		}
		// The length field gets the bytes written after it, recomputed from the buffer, not taken
		// from getLength.
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET - 4);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,ToStringStyle.MULTI_LINE_STYLE);
	}

	public KnxControlDescriptor getKnxControlDescriptor() {
		return knxControlDescriptor;
	}

	public void setKnxControlDescriptor(KnxControlDescriptor knxControlDescriptor) {
		this.knxControlDescriptor = knxControlDescriptor;
		// Besides storing the descriptor, adds its getLength to the inherited length, so the
		// argument must be non-null.
		this.setLength(this.getLength() + knxControlDescriptor.getLength());
	}
}
