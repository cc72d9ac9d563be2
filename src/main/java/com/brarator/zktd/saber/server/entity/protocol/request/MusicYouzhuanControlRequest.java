/*
 * Models a request that may carry a music-youzhuan control descriptor. The three-argument
 * constructor decodes that descriptor from tag-length-value elements left in the buffer after the
 * message ID. Encoding writes the 11-byte request head, the cipher block, the message ID and then
 * the descriptor if one is set, and finally patches the length field in the buffer.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MusicYouzhuanControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  音乐游赚控制请求
 *
 */
@Data
public class MusicYouzhuanControlRequest extends Request {
	
	private static final Logger log = LoggerFactory.getLogger(MusicYouzhuanControlRequest.class);
	
	/**
	 * 音乐游赚控制描述包
	 */
	private MusicYouzhuanControlDescriptor musicYouzhuanControlDescriptor;
	

	public MusicYouzhuanControlRequest(CipherCont cipherCont,MsgIDDescriptor msgIDDescriptor) {
		super(cipherCont, msgIDDescriptor);
	}

	public MusicYouzhuanControlRequest(CipherCont cipherCont,MsgIDDescriptor msgIDDescriptor,ByteBuf in) {
		super(cipherCont, msgIDDescriptor);
		// Each element is a 1-byte tag and a 2-byte unsigned length, followed by that many body
		// bytes. Both header fields are only peeked, and readSlice then consumes 3+msgLen bytes,
		// so a length of 5 uses 8 bytes. The loop stops once three or fewer bytes remain and
		// leaves them unread.
		while (null != in && in.readableBytes()>3) {
			int postion = in.readerIndex();
			Integer tag = (int)in.getUnsignedByte(postion);
			TagType tagType = TagType.getTagType(tag);
			Integer msgLen = in.getUnsignedShort(postion+1);
			ByteBuf bodys = in.readSlice(msgLen+3);
			switch(tagType){
				// The slice handed to the descriptor still begins with its tag and length bytes.
				// Other tags are skipped, and if the tag repeats only the last element is kept.
				case MUSIC_YOUZHUAN_CONTROL:{
					this.musicYouzhuanControlDescriptor = new MusicYouzhuanControlDescriptor(bodys);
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
		if(null != musicYouzhuanControlDescriptor) {
			musicYouzhuanControlDescriptor.encodeAsByteBuf(buf);
		}
		buf.setInt(LENGTH_OFFSET, buf.readableBytes() - LENGTH_OFFSET -4);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	
	
}
