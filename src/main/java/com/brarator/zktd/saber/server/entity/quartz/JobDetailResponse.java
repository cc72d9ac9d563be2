/*
 * Carries the reply to a schedule request as a JSON message tagged GREEN_CIRCLE_SCHEDULE_RESPONSE,
 * built from a return code, session id and sequence number held by the superclass. Encoding
 * follows the request's pattern: Jackson JSON, a header with the byte length, then the bytes, with
 * failures only logged. equals treats any two instances as equal and hashCode is the constant 1,
 * so the inherited values play no part in either.
 */
package com.brarator.zktd.saber.server.entity.quartz;

import com.brarator.zktd.saber.server.entity.json.JsonResponse;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobDetailResponse extends JsonResponse implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(JobDetailResponse.class);

    public JobDetailResponse(String sessionId, ReturnCode returnCode, Long seq) {
        // The return code goes to the superclass constructor, while session id and seq are set
        // through superclass setters before the type tag is set.
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);
        objectMessageType = ObjectMessageType.GREEN_CIRCLE_SCHEDULE_RESPONSE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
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

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JobDetailResponse)) return false;
        JobDetailResponse other = (JobDetailResponse) o;
        // No field is compared after the canEqual check, so a reply with a different session id or
        // return code still counts as equal.
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof JobDetailResponse;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    /**
     * This constructor does not set objectMessageType, unlike the three-argument one.
     */
    public JobDetailResponse() {
    }
}
