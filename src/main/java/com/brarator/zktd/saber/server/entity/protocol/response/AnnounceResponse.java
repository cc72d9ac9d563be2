/*
 * An announce reply that adds no fields of its own and overrides only toString. One constructor
 * builds an outgoing reply from a session id, an scg id and a return code. The other wraps a
 * cipher block and return-code descriptor that were already decoded.
 */
package com.brarator.zktd.saber.server.entity.protocol.response;

import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 通告响应
 *
 */
public class AnnounceResponse extends Response {
	public AnnounceResponse(String sessionId,String scgId,ReturnCode returnCode) {
		super(sessionId,scgId, MsgMethod.ANNOUNCE_RESPONSE, returnCode);
	}

	public AnnounceResponse(CipherCont cipherCont, MsgReturnCodeDescriptor msgReturnCodeDescriptor) {
		super(cipherCont, msgReturnCodeDescriptor);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	
}
