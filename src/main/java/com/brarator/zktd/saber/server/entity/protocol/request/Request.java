/*
 * Base class for requests. It holds the message-ID descriptor, adds that descriptor's length to
 * the inherited length when constructed, and writes the fixed head that subclasses put before
 * their own fields.
 */
package com.brarator.zktd.saber.server.entity.protocol.request;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;
import com.brarator.zktd.saber.server.entity.protocol.header.Message;

import io.netty.buffer.ByteBuf;

import lombok.Getter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 请求包
 *
 */
@Getter
public class Request extends Message {

	/**
	 * 消息ID描述包
	 */
	private MsgIDDescriptor msgIDDescriptor;
	
	/**
	 * 完整的消息头
	 */
	public final static int HEADLENGTH = 11;
	
	
	public Request(CipherCont cipherCont, MsgIDDescriptor msgIDDescriptor){
		super(cipherCont);
		this.msgIDDescriptor = msgIDDescriptor;
		if(null != msgIDDescriptor) {
			this.setLength(this.getLength()+msgIDDescriptor.getLength());
		}
	}
	
	/**
	 * The descriptor is built here from the method, so the stored length always grows by that
	 * descriptor's size.
	 */
	public Request(CipherCont cipherCont, MsgMethod msgMethod){
		super(cipherCont);
		this.msgIDDescriptor = new MsgIDDescriptor(msgMethod);
		if(null != msgIDDescriptor) {
			this.setLength(this.getLength()+msgIDDescriptor.getLength());
		}
	}
	
	//编码带长度
	public void encodeHeadAsByteBuf(ByteBuf out,Integer len) {
		//长度整理出来
		this.setLength(len);
		out.writeByte(PROTOCOL);
		out.writeShort(VERSION);
		out.writeInt(CSEQ);
		out.writeInt(len);
	}
	
	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		//目前无任何可编码的内容，做为占位
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
