/*
 * Carries the reply to a ping. The argument constructor sets the return code through the
 * superclass, then the session id, sequence number and W1_PING_RESPONSE type. encodeAsByteBuf
 * serializes the object to JSON and writes the head, sized by the body's byte count, before the
 * body.
 */
package com.brarator.zktd.saber.server.entity.json.W1;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求ping的回应对象
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class W1PingResponse extends JsonResponse implements Serializable{

  private static final Logger log = LoggerFactory.getLogger(W1PingResponse.class);
  private static final long serialVersionUID = -3893410833076516468L;

  /**
   * Lombok's no-argument constructor does not assign objectMessageType; only this constructor sets
   * it, after super(returnCode).
   */
  public W1PingResponse(String sessionId, ReturnCode returnCode, Long seq){
    super(returnCode);
    setSessionId(sessionId);
    setSeq(seq);
    objectMessageType = ObjectMessageType.W1_PING_RESPONSE;
  }

  /**
   * reflectionToString walks superclass fields too, so the multi-line output shows inherited
   * values such as the return code. Static fields like log are skipped.
   */
  @Override
  public String toString() { return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE); }

  @Override
  public void encodeAsByteBuf(ByteBuf buf) {
    ObjectMapper objectMapper = new ObjectMapper();

    try {
      String json = objectMapper.writeValueAsString(this);

      // 写入头
      encodeHeadAsByteBuf(buf, json.getBytes().length);
      // 写入消息编码
      buf.writeBytes(json.getBytes());


    } catch (Exception e) {
      log.error("JSON转换异常: {}", e);
    }
  }
}
