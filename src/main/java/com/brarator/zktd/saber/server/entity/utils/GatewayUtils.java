/*
 * Builds a gateway's KNX datapoint model and turns several kinds of status maps into flat strings.
 * initKnxGateway fills the datapoint map of the gateway's own GatewayModel from a KnxAddress list
 * and returns that same model. The three status methods each write one "key-field-…:" segment per
 * map entry, ending each segment with a colon, and return an empty string for an empty map. The
 * methods share no state apart from the logger.
 */
package com.brarator.zktd.saber.server.entity.utils;

import com.brarator.zktd.saber.server.entity.json.GreenValue;
import com.brarator.zktd.saber.server.entity.json.bean.KnxAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.model.D1.Gateway;
import com.brarator.zktd.saber.server.entity.model.D1.GatewayModel;
import com.brarator.zktd.saber.server.entity.model.D1.KnxDPT;
import com.brarator.zktd.saber.server.entity.model.D1.SaberDatapoint;
import com.brarator.zktd.saber.server.entity.model.D1.SaberGroupAddress;
import com.brarator.zktd.saber.server.entity.model.prjo.MusicYouzhuanProjo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXFormatException;

public class GatewayUtils {

  private static final Logger log = LoggerFactory.getLogger(GatewayUtils.class);

  /**
   * 根据网关（Gateway）和KNX地址列表初始KNX网关物理模型（GatewayModel）.
   *
   * @param gateway gateway
   * @param knxAddressList knxAddressList
   * @return GatewayModel
   */
  public static GatewayModel initKnxGateway(Gateway gateway, List<KnxAddress> knxAddressList) {
    // The model belongs to the gateway and is changed in place, so entries added by earlier calls
    // stay and the caller gets back the gateway's own object.
    GatewayModel gatewayModel = gateway.getGatewayModel();
    Iterator<KnxAddress> iterator = knxAddressList.iterator();
    while (iterator.hasNext()) {
      KnxAddress k = iterator.next();
      try {
        String groupAddress = k.getMainAddress();
        SaberGroupAddress ga = new SaberGroupAddress(groupAddress);
        String dpId = k.getDpId();
        // dpId is split on its literal dot and the part before it becomes the subnumber, so
        // "1.001" gives 1. Only KNXFormatException is caught below, so a non-numeric prefix ends
        // the whole method instead of skipping one entry.
        String[] arr = dpId.split("\\.");
        int subnumber = Integer.valueOf(arr[0]);
        SaberDatapoint dp = new SaberDatapoint(ga, k.getDeviceId(), subnumber, dpId, null);

        // 温度传感器的类型
        if (KnxDPT.TEMPERATURE_DPT.equals(dpId)) {
          dp.setKnxTemperatureType(k.getKnxTemperatureType());
        }

        Map<GroupAddress, SaberDatapoint> map = gatewayModel.getDatapointMap();
        // The map is keyed by main group address, so a later list entry with the same address
        // replaces the earlier datapoint.
        map.put(dp.getMainAddress(), dp);

      } catch (KNXFormatException e) {
        // An address that cannot be parsed is logged and skipped, and the loop goes on with the
        // remaining entries.
        log.error("{}-->GroupAddress转换异常\r\n{}", k.getMainAddress(), e);
      }
    }
    return gatewayModel;
  }

  /**
   * 获取生态参数状态值的字符串.
   *
   * @param map map
   * @return String
   */
  public static String getGreenCircleStatus(Map<GreenCommandAddress, GreenValue> map) {
    StringBuffer sb = new StringBuffer();
    // Copying the map into a TreeMap puts the keys in their natural order, so the output order
    // does not depend on how the caller's map iterates.
    Map<GreenCommandAddress, GreenValue> treeMap = new TreeMap<GreenCommandAddress, GreenValue>(
        map);
    Set<GreenCommandAddress> keySet = treeMap.keySet();
    Iterator<GreenCommandAddress> iter = keySet.iterator();
    while (iter.hasNext()) {
      GreenCommandAddress key = iter.next();
      GreenValue value = map.get(key);
      sb.append(key.getValue());
      sb.append("-");
      // A missing value type is written as "0". For example, an entry with key value A1, no value
      // type and value 25 gives "A1-0-25:".
      if (null == value.getValueType()) {
        sb.append("0");
      } else {
        sb.append(value.getValueType().getValue());
      }
      sb.append("-");
      sb.append(value.getValue());
      sb.append(":");
    }
    return sb.toString();
  }

  /**
   * 获取KNX灯光窗帘状态值的字符串.
   *
   * @param map map
   * @return String
   */
  public static String getKnxStatus(Map<String, String> map) {
    StringBuffer sb = new StringBuffer();
    // Keys are sorted as strings, so {"b":"1","a":"0"} gives "a-0:b-1:", and "10" sorts before
    // "9".
    Map<String, String> treeMap = new TreeMap<String, String>(map);
    Set<String> keySet = treeMap.keySet();
    Iterator<String> iter = keySet.iterator();
    while (iter.hasNext()) {
      String key = iter.next();
      String value = map.get(key);
      sb.append(key);
      sb.append("-");
      sb.append(value);
      sb.append(":");
    }
    return sb.toString();
  }

  /**
   * 获取优专模块音频\视频状态值的字符串.
   *
   * @param map map
   * @return String
   */
  public static String getMusicYouzhuanStatus(Map<String, MusicYouzhuanProjo> map) {
    StringBuffer sb = new StringBuffer();
    // When the entry under this literal key is present, it is written first as
    // key-startStop-playPause-voice:.
    String model = "DDDD";
    if (map.containsKey(model)) {
      MusicYouzhuanProjo mp = map.get(model);
      sb.append(model);
      sb.append("-");
      sb.append(mp.getStartStop());
      sb.append("-");
      sb.append(mp.getPlayPause());
      sb.append("-");
      sb.append(mp.getVoice());
      sb.append(":");
    }

    // The loop skips the key already written, so that entry appears only once. The other entries
    // follow in the map's own iteration order and are not sorted.
    Set<String> keySet = map.keySet();
    Iterator<String> iterator = keySet.iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      if (model.equals(key)) {
        continue;
      }
      MusicYouzhuanProjo mp = map.get(key);
      sb.append(key);
      sb.append("-");
      sb.append(mp.getStartStop());
      sb.append("-");
      sb.append(mp.getPlayPause());
      sb.append("-");
      sb.append(mp.getVoice());
      sb.append(":");
    }
    return sb.toString();
  }
}
