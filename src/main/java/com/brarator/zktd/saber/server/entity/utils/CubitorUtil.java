/*
 * Validates an incoming Cubitor request field by field and returns the ReturnCode for the first
 * required field that is missing, or SUCCESS when none is. Which fields count as required depends
 * on the request's control type.
 */
package com.brarator.zktd.saber.server.entity.utils;

import com.brarator.zktd.saber.server.entity.json.CubitorRequest;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorValueType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * "背景音乐方块管理器"工具类.
 */
public class CubitorUtil {

  private static final Logger log = LoggerFactory.getLogger(CubitorUtil.class);

  /**
   * Checks run in a fixed order: sessionId, roomId, control type, command type, address, value
   * type. The first failure returns at once, so a request missing several fields reports only the
   * earliest one. Blank here means null, empty or whitespace only, as StringUtils.isBlank defines
   * it.
   */
  public static ReturnCode checkCubitorRequest(CubitorRequest request) {
    String sessionId = request.getSessionId();
    String roomId = request.getRoomId();
    CubitorControlType cubitorControlType = request.getCubitorControlType();
    CubitorCommandType cubitorCommandType = request.getCubitorCommandType();
    Integer cubitorAddress = request.getCubitorAddress();
    CubitorValueType cubitorValueType = request.getCubitorValueType();

    if (StringUtils.isBlank(sessionId)) {
      log.error("数据错误,SessionId为空");
      return ReturnCode.SESSIONID_NOT_EMPTY;
    }

    if (StringUtils.isBlank(roomId)) {
      log.warn("数据错误,roomId为空");
      return ReturnCode.ROOMID_NOT_EMPTY;
    }

    if (null == cubitorControlType) {
      log.warn("数据错误,cubitorControlType为空");
      return ReturnCode.CUBITOR_CONTROL_TYPE_NOT_EMPTY;
    }

    // REGIST_START and NET_INIT requests need only session, room and control type. For example, a
    // NET_INIT request with null command type, address and value type still reaches SUCCESS.
    if (cubitorControlType != CubitorControlType.REGIST_START
        && cubitorControlType != CubitorControlType.NET_INIT && null == cubitorCommandType) {
      log.warn("数据错误,cubitorCommandType为空");
      return ReturnCode.CUBITOR_COMMAND_TYPE_NOT_EMPTY;
    }

    if (cubitorControlType != CubitorControlType.REGIST_START
        && cubitorControlType != CubitorControlType.NET_INIT && null == cubitorAddress) {
      log.warn("数据错误,cubitorAddress为空");
      return ReturnCode.CUBITOR_ADDRESS_NOT_EMPTY;
    }

    // CHECK_STATUS_ONLINE is also exempt here, so it may omit the value type but must still carry
    // a command type and an address.
    if (cubitorControlType != CubitorControlType.REGIST_START
        && cubitorControlType != CubitorControlType.NET_INIT
        && cubitorControlType != CubitorControlType.CHECK_STATUS_ONLINE && null == cubitorValueType) {
      log.warn("数据错误,cubitorValueType为空");
      return ReturnCode.CUBITOR_VALUE_TYPE_NOT_EMPTY;
    }

    return ReturnCode.SUCCESS;
  }

}
