/*
 * Fills collections supplied by the caller with fixed sample data: one room record, and six KNX
 * address entries of the kind GatewayUtils.initKnxGateway reads. Both methods add to the passed
 * collections and return nothing.
 */
package com.brarator.zktd.saber.server.entity.utils;

import com.brarator.zktd.saber.server.entity.json.bean.KnxAddress;
import com.brarator.zktd.saber.server.entity.server.redis.remote.RedisRoom;

import java.util.List;
import java.util.Map;

/**
 * knxTestData.
 */
public class KnxTestData {

  /**
   * Any record already stored under roomId is replaced.
   */
  public static void initRoomInfoMap(String roomId, Map<String, RedisRoom> roomInfoMap) {
    RedisRoom redisRoom = new RedisRoom();
    redisRoom.setCommunityname("示例小区");
    redisRoom.setBuilname("8号楼");
    redisRoom.setUnitname("2单元");
    redisRoom.setHouseID("101");

    roomInfoMap.put(roomId, redisRoom);
  }

  /**
   * All six entries share dpId "1.001", so initKnxGateway gives each a subnumber of 1. Their main
   * addresses all differ, so none replaces another in the datapoint map.
   */
  public static void initKnxModel(List<KnxAddress> knxAddressList) {
    
    KnxAddress k1 = new KnxAddress();
    k1.setDeviceId("k1");
    k1.setDpId("1.001");
    k1.setMainAddress("1.0.6");

    KnxAddress k2 = new KnxAddress();
    k2.setDeviceId("k2");
    k2.setDpId("1.001");
    k2.setMainAddress("1.0.7");

    KnxAddress k3 = new KnxAddress();
    k3.setDeviceId("k3");
    k3.setDpId("1.001");
    k3.setMainAddress("1.0.8");

    KnxAddress k4 = new KnxAddress();
    k4.setDeviceId("k4");
    k4.setDpId("1.001");
    k4.setMainAddress("1.1.6");

    KnxAddress k5 = new KnxAddress();
    k5.setDeviceId("k5");
    k5.setDpId("1.001");
    k5.setMainAddress("1.1.7");

    KnxAddress k6 = new KnxAddress();
    k6.setDeviceId("k6");
    k6.setDpId("1.001");
    k6.setMainAddress("1.1.8");

    // Entries are appended as k1 to k6 after whatever the list already holds, so calling the
    // method twice adds a second set.
    knxAddressList.add(k1);
    knxAddressList.add(k2);
    knxAddressList.add(k3);
    knxAddressList.add(k4);
    knxAddressList.add(k5);
    knxAddressList.add(k6);

  }

}
