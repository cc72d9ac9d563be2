/*
 * Connection response message: the constructor fills the inherited return code, session id and
 * sequence number and tags it CONNECT_RESPONSE, and encodeAsByteBuf writes the header then the
 * compact JSON body.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 连接请求响应实体.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ConnectResponse extends JsonResponse implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(ConnectResponse.class);

	private static final long serialVersionUID = -4308950510287055846L;

	private long intervalTime;

	private long timeout;

	public ConnectResponse(String sessionId, ReturnCode returnCode, Long seq) {
		// The return code goes through the JsonResponse constructor, session id and seq through
		// inherited setters; the type tag is assigned last so the instance is labelled before it
		// is encoded.
		super(returnCode);
		super.setSessionId(sessionId);
		super.setSeq(seq);
		this.objectMessageType = ObjectMessageType.CONNECT_RESPONSE;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();

		String json;
		try {
			json = mapper.writeValueAsString(this);

			// Jackson reads the Lombok getters, so intervalTime and timeout appear in the JSON
			// body; the header length is that body's byte count.
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			log.error("JSON转换异常: {}", e);
		}
	}

}
