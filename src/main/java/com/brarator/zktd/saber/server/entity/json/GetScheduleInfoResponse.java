/*
 * Builds the reply that carries a scheduled job's details as a JobDetailRequest and writes it to a
 * Netty buffer as a binary header followed by this object's JSON. The argument constructor fills
 * in the session id, return code and sequence. encodeAsByteBuf then serializes the object with
 * Jackson and passes the byte count to the inherited header writer.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;
import com.brarator.zktd.saber.server.entity.quartz.JobDetailRequest;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;

@Data
@Slf4j
public class GetScheduleInfoResponse extends JsonResponse implements Serializable {

    private JobDetailRequest jobDetailRequest;

    public GetScheduleInfoResponse(String sessionId, ReturnCode returnCode, Long seq) {
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);
        // This runs after super(returnCode) has set the generic JSON_RESPONSE type, so it
        // overwrites that with the specific type that goes into the header.
        this.objectMessageType = ObjectMessageType.GET_SCHEDULE_INFO_RESPONSE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * The object is serialized before anything is written, so the header can carry the exact body
     * length. If serialization throws, the error is only logged, and neither header nor body
     * reaches the buffer.
     */
    public void encodeAsByteBuf(ByteBuf buf) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(this);
            encodeHeadAsByteBuf(buf, json.getBytes().length);
            buf.writeBytes(json.getBytes());
        } catch (Exception e) {
            log.error("JSON转换异常: {}", e);
        }
    }
    public GetScheduleInfoResponse() {
        super();
    }
}
