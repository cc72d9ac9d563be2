/*
 * Carries a KNX control request (control and command type, device address, value) and serializes
 * it with Jackson onto a Netty buffer as a header followed by the JSON bytes.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxControlType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * KNX请求
 * 
 */
@Data
public class KnxRequest extends JsonRequest implements Serializable {

	private static final Logger log = LoggerFactory.getLogger(KnxRequest.class);

	private static final long serialVersionUID = -686368407472939568L;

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

	public KnxRequest() {
		super();
		// Assigned after super() so this type tag wins over anything the parent constructor set.
		this.objectMessageType = ObjectMessageType.KNX_REQUEST;
	}
	
	@Override
	public String toString() {
		// Reflection lists all non-static fields, inherited ones too.
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * json对象转byte数组
	 */
	public void encodeAsByteBuf(ByteBuf buf) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			String json = mapper.writeValueAsString(this);
			// The header gets the JSON's byte count in the platform default charset, not its
			// character count.
			this.encodeHeadAsByteBuf(buf, json.getBytes().length);
			buf.writeBytes(json.getBytes());
		} catch (Exception e) {
			// Failures are only logged; if serialization fails, nothing is written and the caller
			// is not told.
			log.error("JSON转换异常: {}", e);
		}
	}
}
