/*
 * Carries the reply to a restart request. The argument constructor fills the inherited return
 * code, session id and sequence number and tags W1_RESTART_RESPONSE. returnInfo adds optional
 * text, and encodeAsByteBuf writes the head with the JSON byte length, then the body.
 */
package com.brarator.zktd.saber.server.entity.json.W1;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 重启返回对象
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class W1RestartResponse extends JsonResponse implements Serializable{

  private static final Logger log = LoggerFactory.getLogger(W1RestartResponse.class);

  /**
   * Under NON_NULL a null returnInfo is left out of the JSON. It is also the only field Lombok's
   * equals and hashCode compare.
   */
  @Setter
  @Getter
  private String returnInfo;

  public W1RestartResponse(String sessionId, ReturnCode returnCode, Long seq){
    super(returnCode);
    setSessionId(sessionId);
    setSeq(seq);
    objectMessageType = ObjectMessageType.W1_RESTART_RESPONSE;
  }

  @Override
  public String toString() { return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE); }

  @Override
  public void encodeAsByteBuf(ByteBuf buf) {
    ObjectMapper objectMapper = new ObjectMapper();

    try {
      // If serialization throws, the error is only logged and the caller gets no exception.
      // getBytes() uses the default charset, so under UTF-8 each Chinese character adds three
      // bytes to the length.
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
