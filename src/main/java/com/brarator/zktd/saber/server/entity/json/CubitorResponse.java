/*
 * Cubitor response mirroring the request's four fields; the constructor sets return code, session
 * id, sequence and the CUBITOR_RESPONSE tag, and encodeAsByteBuf sends pretty-printed JSON after
 * the header and logs it.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorValueType;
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
 * Cubitor 响应实体
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class CubitorResponse extends JsonResponse implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(CubitorResponse.class);

	private CubitorControlType cubitorControlType;

	private CubitorCommandType cubitorCommandType;

	private Integer cubitorAddress;

	private CubitorValueType cubitorValueType;

	/**
	 * Takes the same three values as the connection response, passing the return code to
	 * JsonResponse and the rest through setters before setting the tag.
	 */
	public CubitorResponse(String sessionId, ReturnCode returnCode, Long seq) {
		super(returnCode);
		super.setSessionId(sessionId);
		super.setSeq(seq);
		this.objectMessageType = ObjectMessageType.CUBITOR_RESPONSE;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			// Pretty printing adds line breaks and indentation, so the body is larger than compact
			// output and the header length counts those extra bytes too.
			String prettyJson = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
			// Logs at info on every encode, and the logged text is exactly the body that is sent.
			log.info("->>>{} json: \r\n{}", this.getClass().getSimpleName(), prettyJson);

			this.encodeHeadAsByteBuf(buf, prettyJson.getBytes().length);
			buf.writeBytes(prettyJson.getBytes());
		} catch (Exception e) {
			log.error("JSON转换异常: {}", e);
		}
	}

}
