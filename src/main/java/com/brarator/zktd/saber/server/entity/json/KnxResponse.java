/*
 * Carries a KNX reply (control and command type, device address, value, name, temperature type)
 * and writes it to a Netty buffer as a header plus Jackson-generated JSON. The three-argument
 * constructor sets the return code, session id and sequence number through the parent, then tags
 * the message as a KNX response.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxTemperatureType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * knx响应类
 *
 */
@NoArgsConstructor
@Data
public class KnxResponse extends JsonResponse implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(KnxResponse.class);

	private static final long serialVersionUID = -4308950510287055846L;
	
    /**
     * KNX业务类型
     */
	private KnxControlType knxControlType;
	
	/**
	 * KNX命令类型
	 */
	private KnxCommandType knxCommandType;
	
	/**
	 * 设备地址
	 */
	private String knxAddress;
	
	/**
	 * 设置值
	 */
	private String value;
	
	/**
	 * 名称
	 */
	private String name;
	
	/**
	 * 温度类型
	 */
	private KnxTemperatureType knxTemperatureType;

	/**
	 * The Lombok no-argument constructor does not assign objectMessageType in this class, so only
	 * this constructor tags the message as a KNX response.
	 */
	public KnxResponse(String sessionId, ReturnCode rc, Long returnSeq) {
		super(rc);
		super.setSessionId(sessionId);
		super.setSeq(returnSeq);
		this.objectMessageType = ObjectMessageType.KNX_RESPONSE;
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * json对象转byte数组
	 */
	@Override
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			String json = mapper.writeValueAsString(this);
			// The header records bytes, not characters: under a UTF-8 default charset each Chinese
			// character in name adds 3 bytes to the length.
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			// Errors are only logged, so buf stays untouched when serialization fails.
			log.error("JSON转换异常: {}", e);
		}
	}
	
}
