/*
 * Holds one room's Redis record: its id, saber addresses and name, creation time, and community,
 * building, unit and house labels.
 */
package com.brarator.zktd.saber.server.entity.server.redis;

import lombok.Data;

@Data
public class RedisRoomInfo {
    private String roomId;
    private String saberIp;
    private String InternetSaberIp;
    private String saberName;
    private String createTime;
    private String communityname;
    private String builname;
    private String unitname;
    private String houseID;
}
