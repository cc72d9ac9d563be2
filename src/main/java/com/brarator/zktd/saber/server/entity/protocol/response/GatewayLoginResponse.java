/*
 * Models the reply to a gateway login, with optional session info and KNX address info. Decoding
 * reads session info from the remaining buffer only when the return code is success. KNX info is
 * never filled by decoding and can be set only through the generated setter. Encoding writes the
 * head, a zero length placeholder, the cipher block and the return code, then whichever of the two
 * descriptors are set, and patches the length last.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.GatewayKnxInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.SessionInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import io.netty.buffer.ByteBuf;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网关登录回复
 *
 */
@Getter
@Setter
public class GatewayLoginResponse extends Response {
	
	private static final Logger log = LoggerFactory.getLogger(GatewayLoginResponse.class);
	
	/**
	 * 会话信息
	 */
	private SessionInfoDescriptor sessionInfoDescriptor;

	/**
	 * KNX地址信息
	 */
	private GatewayKnxInfoDescriptor gatewayKnxInfoDescriptor;
	
	public GatewayLoginResponse(String sessionId,String roomId,ReturnCode returnCode) {
		super(sessionId,roomId, MsgMethod.LOGIN_RESPONSE, returnCode);
	}
	
	public GatewayLoginResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor,ByteBuf in) {
		super(cipherCont, msgReturnCodeDescriptor);
		// Return codes are compared by value. On any other code the body bytes are ignored and
		// sessionInfoDescriptor stays null, so a reply encoded from this object carries no session
		// info.
		if(ReturnCode.SUCCESS.getValue() == msgReturnCodeDescriptor.getReturnCode().getValue()){
			this.sessionInfoDescriptor = new SessionInfoDescriptor(in);
		}
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	

	@Override
	public void encodeAsByteBuf(ByteBuf out) {
		encodeHeadAsByte(out);
		out.writeInt(0);
		cipherCont.encodeAsByteBuf(out);
		msgReturnCodeDescriptor.encodeAsByteBuf(out);
		if(null != sessionInfoDescriptor) {
			sessionInfoDescriptor.encodeAsByteBuf(out);
		}
		// When both descriptors are set, KNX info is written after session info. Either one alone
		// is also valid.
		if(null != gatewayKnxInfoDescriptor) {
			gatewayKnxInfoDescriptor.encodeAsByteBuf(out);
		}
		out.setInt(LENGTH_OFFSET, out.readableBytes() - LENGTH_OFFSET -4);

	}
}
