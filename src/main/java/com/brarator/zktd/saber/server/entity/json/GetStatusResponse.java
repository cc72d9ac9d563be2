/*
 * Reply to a status query that holds the queried statusType and a packed status string. It
 * serializes itself as a header plus JSON, like the other messages. getCommandMap unpacks the
 * string into values keyed by command address. Only status goes into the JSON, because the map is
 * marked @JsonIgnore and is rebuilt from status on every call.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.StatusType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.ObjectMapper;

@Data
@Slf4j
public class GetStatusResponse extends JsonResponse implements Serializable {

    private StatusType statusType;
    private String status;

    public GetStatusResponse(String sessionId, ReturnCode returnCode, Long seq) {
        super(returnCode);
        super.setSessionId(sessionId);
        super.setSeq(seq);
        // This runs after the superclass has set the generic response type, so this line decides
        // the object type written in the header.
        this.objectMessageType = ObjectMessageType.GET_STATUS_RESPONSE;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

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

    /**
     * Parses status entries of the form "address-type-value", separated by ':'.
     */
    @JsonIgnore
    public Map<GreenCommandAddress,GreenValue> getCommandMap(){
        // A fresh map is built on each call, and an empty or blank status gives an empty map. For
        // example, "1-2-30:4-5-6" gives address 1 → (type 2, 30) and address 4 → (type 5, 6). If
        // an address appears twice, the later entry wins.
        Map<GreenCommandAddress,GreenValue> commandMap = new HashMap<>();
        if(StringUtils.isNotBlank(status)){
            String[] arrs = status.split(":");
            if(arrs.length>0){
                for(int i=0;i<arrs.length;i++){
                    String arr = arrs[i];
                    if(StringUtils.isNotBlank(arr)){
                        String[] carrs = arr.split("-");
                        // An entry is silently skipped unless it splits into exactly three parts.
                        // "1-2--5" splits into four parts. "1-2-" has its trailing empty part
                        // dropped by split and leaves only two.
                        if(carrs.length == 3){
                            String greenCommandAddressStr = carrs[0];
                            String greenValueTypeStr = carrs[1];
                            String valueStr = carrs[2];
                            // A non-numeric part makes Integer.valueOf throw
                            // NumberFormatException, which aborts the whole parse instead of
                            // skipping that entry.
                            GreenCommandAddress greenCommandAddress = GreenCommandAddress.getAddress(Integer.valueOf(greenCommandAddressStr));
                            GreenValueType greenValueType = GreenValueType.getType(Integer.valueOf(greenValueTypeStr));
                            Integer value = Integer.valueOf(valueStr);
                            GreenValue greenValue = new GreenValue(greenValueType,value);
                            commandMap.put(greenCommandAddress,greenValue);
                        }
                    }
                }
            }
        }
        return commandMap;
    }

    public GetStatusResponse() {
        super();
    }
}
