/*
 * Serializable record tying a room to the gateway and target server that serve it, with session,
 * serial, region and creation time, all as strings.
 */
package com.brarator.zktd.saber.server.entity.server.redis;

import java.io.Serializable;

import lombok.Data;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Data
public class RedisRoomidToGateway implements Serializable {

    private static final long serialVersionUID = -4567235888962183298L;

    private String targetServerIp;
    private String internetSaberIp;
    private String targetServerName;
    private String gatewayIp;
    private String sessionId;
    private String roomId;
    private String scgSn;
    private String regionId;
    private String createTime;

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
