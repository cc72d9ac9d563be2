/*
 * Builds the initialization request message. The constructor tags the object with the
 * W1_INIT_REQUEST type. encodeAsByteBuf turns the object into a JSON body and writes the inherited
 * head, carrying the body's byte length, in front of it.
 */
package com.brarator.zktd.saber.server.entity.json.W1;

import com.brarator.zktd.saber.server.entity.json.JsonRequest;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求初始化对象
 */
@JsonSerialize(include= JsonSerialize.Inclusion.NON_EMPTY)
@EqualsAndHashCode(callSuper = false)
public class W1InitRequest extends JsonRequest implements Serializable{

  private static final Logger log = LoggerFactory.getLogger(W1InitRequest.class);
  private static final long serialVersionUID = -686368407472939568L;

  /**
   * Only the message type is set here. NON_EMPTY leaves null or empty values out of the JSON.
   */
  public W1InitRequest(){
    objectMessageType = ObjectMessageType.W1_INIT_REQUEST;
  }

  @Override
  public String toString() { return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE); }

  @Override
  public void encodeAsByteBuf(ByteBuf buf) {
    // A new mapper is built on every call, and the head is always written before the body bytes.
    ObjectMapper objectMapper = new ObjectMapper();

    try {
      String json = objectMapper.writeValueAsString(this);

      // 写入头
      encodeHeadAsByteBuf(buf, json.getBytes().length);
      // 写入消息编码
      buf.writeBytes(json.getBytes());


    } catch (Exception e) {
      log.error("发生异常: {}", e);
    }
  }
}
