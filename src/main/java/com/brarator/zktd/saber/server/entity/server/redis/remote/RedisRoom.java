/*
 * Remote room record pairing the room's location and saber fields with the gateway serial, region,
 * local address and session that link it to a gateway.
 */
package com.brarator.zktd.saber.server.entity.server.redis.remote;

import lombok.Data;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Data
public class RedisRoom {
    private String roomId;
    private String saberIp;
    private String InternetSaberIp;
    private String saberName;
    private String createTime;
    private String communityname;
    private String builname;
    private String unitname;
    private String houseID;
    private String  scgSn;
    private String  regionId;
    private String  gatewayLocalIp;
    private String  gatewaySessionId;

    public String toString(){
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
