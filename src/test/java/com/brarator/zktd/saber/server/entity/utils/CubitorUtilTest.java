/*
 * Checks that CubitorUtil.checkCubitorRequest returns SUCCESS for complete requests and a distinct
 * NOT_EMPTY code for each missing field. The first test clears fields from last-checked to
 * first-checked, so each new code proves that field is tested before the ones already cleared. The
 * checks run session id, room id, control type, command type, address, value type. The second test
 * shows that some control types need only part of these fields.
 */
package com.brarator.zktd.saber.server.entity.utils;

import static org.junit.Assert.assertEquals;

import com.brarator.zktd.saber.server.entity.json.CubitorRequest;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorValueType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;

import org.junit.Test;

public class CubitorUtilTest {

    /**
     * Fills the three fields that every control type in these tests needs; callers add the rest
     * per type.
     */
    private static CubitorRequest request(CubitorControlType controlType) {
        CubitorRequest request = new CubitorRequest();
        request.setSessionId("sess-01");
        request.setRoomId("room-101");
        request.setCubitorControlType(controlType);
        return request;
    }

    @Test
    public void completeControlRequestPassesAndEachMissingFieldGivesItsCodeInOrder() {
        CubitorRequest request = request(CubitorControlType.CONTROL_REQUEST);
        request.setCubitorCommandType(CubitorCommandType.LIGHT);
        request.setCubitorAddress(0x1234);
        request.setCubitorValueType(CubitorValueType.ON);
        assertEquals(ReturnCode.SUCCESS, CubitorUtil.checkCubitorRequest(request));

        // Only the value type is missing, so its code is returned. After the address is also
        // cleared, the address code wins, showing the address is checked before the value type.
        request.setCubitorValueType(null);
        assertEquals(ReturnCode.CUBITOR_VALUE_TYPE_NOT_EMPTY, CubitorUtil.checkCubitorRequest(request));
        request.setCubitorAddress(null);
        assertEquals(ReturnCode.CUBITOR_ADDRESS_NOT_EMPTY, CubitorUtil.checkCubitorRequest(request));
        request.setCubitorCommandType(null);
        assertEquals(ReturnCode.CUBITOR_COMMAND_TYPE_NOT_EMPTY, CubitorUtil.checkCubitorRequest(request));
        request.setCubitorControlType(null);
        assertEquals(ReturnCode.CUBITOR_CONTROL_TYPE_NOT_EMPTY, CubitorUtil.checkCubitorRequest(request));
        // A single space counts as empty, so the room-id check rejects blank text, not only null.
        request.setRoomId(" ");
        assertEquals(ReturnCode.ROOMID_NOT_EMPTY, CubitorUtil.checkCubitorRequest(request));
        request.setSessionId(null);
        assertEquals(ReturnCode.SESSIONID_NOT_EMPTY, CubitorUtil.checkCubitorRequest(request));
    }

    @Test
    public void netInitAndStatusQueryNeedFewerFields() {
        // NET_INIT passes with just session, room and control type.
        assertEquals(ReturnCode.SUCCESS, CubitorUtil.checkCubitorRequest(request(CubitorControlType.NET_INIT)));

        // CHECK_STATUS_ONLINE needs a command type and address but passes without a value type.
        CubitorRequest online = request(CubitorControlType.CHECK_STATUS_ONLINE);
        online.setCubitorCommandType(CubitorCommandType.NODE_BOX);
        online.setCubitorAddress(0x0042);
        assertEquals(ReturnCode.SUCCESS, CubitorUtil.checkCubitorRequest(online));
    }
}
