/*
 * Round-trips each JSON request, response, announcement and custom message and asserts both the
 * frame head and the field each class adds. readBack does all framing checks and the Jackson read.
 * request stamps the shared session id on a request before delegating, and response adds a
 * return-code comparison. Responses, PingRequest and CustomDefineMessage get their session id from
 * a constructor instead. Among the announcements only the gateway one has an id set, so the others
 * compare two null ids.
 */
package com.brarator.zktd.saber.server.entity.json;

import static org.junit.Assert.assertEquals;

import com.brarator.zktd.saber.server.entity.json.S1.S1InitRequest;
import com.brarator.zktd.saber.server.entity.json.S1.S1InitResponse;
import com.brarator.zktd.saber.server.entity.json.S1.S1PingRequest;
import com.brarator.zktd.saber.server.entity.json.S1.S1PingResponse;
import com.brarator.zktd.saber.server.entity.json.S1.gateway.S1GatewayLoginRequest;
import com.brarator.zktd.saber.server.entity.json.S1.gateway.S1GatewayLoginResponse;
import com.brarator.zktd.saber.server.entity.json.S1.gateway.S1GatewayPingRequest;
import com.brarator.zktd.saber.server.entity.json.S1.gateway.S1GatewayPingResponse;
import com.brarator.zktd.saber.server.entity.json.W1.W1InitRequest;
import com.brarator.zktd.saber.server.entity.json.W1.W1InitResponse;
import com.brarator.zktd.saber.server.entity.json.W1.W1PingRequest;
import com.brarator.zktd.saber.server.entity.json.W1.W1PingResponse;
import com.brarator.zktd.saber.server.entity.json.W1.W1RestartRequest;
import com.brarator.zktd.saber.server.entity.json.W1.W1RestartResponse;
import com.brarator.zktd.saber.server.entity.json.announce.ChangeNodeAnnounceMessage;
import com.brarator.zktd.saber.server.entity.json.announce.GatewayAnnounceMessage;
import com.brarator.zktd.saber.server.entity.json.announce.GreenCircleQuartzAnnounceMessage;
import com.brarator.zktd.saber.server.entity.json.enums.DeviceType;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;
import com.brarator.zktd.saber.server.entity.json.enums.JsonMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.ObjectMessageType;
import com.brarator.zktd.saber.server.entity.json.enums.StatusType;
import com.brarator.zktd.saber.server.entity.json.header.JsonMessage;
import com.brarator.zktd.saber.server.entity.protocol.enums.ConnectStatus;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxCommandType;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;
import com.brarator.zktd.saber.server.entity.quartz.JobDetailResponse;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Collections;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

/**
 * Each message is encoded, its 10-byte head checked and its body read back with Jackson 1.x into
 * the same class, the way a receiver does.
 */
public class JsonMessagesTest {

    /**
     * Session id given to requests and responses. readBack checks that it survives, which is a
     * real check only where it was set, since an unset id is null on both sides.
     */
    private static final String SESSION = "sess-01";

    /** Also used by the schedule tests, whose messages travel the same way. */
    @SuppressWarnings("unchecked")
    public static <T extends JsonMessage> T readBack(T message, JsonMessageType type) throws Exception {
        // A fresh unpooled buffer each time, so the reads below see exactly this message's bytes
        // from index 0.
        ByteBuf in = Unpooled.buffer();
        message.encodeAsByteBuf(in);
        // Head checks in wire order: protocol 0xD1 (1 byte), version 1 (2 bytes), message type (1
        // byte), object message type (2 bytes), body length (4 bytes).
        assertEquals(0xD1, in.readUnsignedByte());
        assertEquals(1, in.readUnsignedShort());
        assertEquals(type.getValue(), in.readUnsignedByte());
        // The type code is read as an unsigned short and mapped back through ObjectMessageType, so
        // the comparison is between enum constants.
        assertEquals(message.getObjectMessageType(), ObjectMessageType.getObjectMessageType(in.readUnsignedShort()));
        int length = in.readInt();
        // The length field counts the body only: once the ten head bytes are read, it must equal
        // what is left.
        assertEquals(in.readableBytes(), length);
        byte[] body = new byte[length];
        in.readBytes(body);
        // Jackson 1.x builds a new instance from the body bytes. The unchecked cast holds because
        // the target class is message.getClass().
        T back = (T) new ObjectMapper().readValue(body, message.getClass());
        assertEquals(message.getObjectMessageType(), back.getObjectMessageType());
        assertEquals(message.getSessionId(), back.getSessionId());
        return back;
    }

    private static <T extends JsonMessage> T request(T message) throws Exception {
        // Set before encoding so the session comparison in readBack checks a real value rather
        // than two nulls.
        message.setSessionId(SESSION);
        return readBack(message, JsonMessageType.REQUEST);
    }

    private static <T extends JsonResponse> T response(T message) throws Exception {
        T back = readBack(message, JsonMessageType.RESPONSE);
        // Compared here rather than in readBack because only JsonResponse subtypes are given a
        // return code through this helper.
        assertEquals(message.getReturnCode(), back.getReturnCode());
        return back;
    }

    @Test
    public void requestsEncodeTheirHeadAndReadBack() throws Exception {
        ConnectRequest connect = new ConnectRequest();
        connect.setDeviceType(DeviceType.IOS);
        // Each request sets one field of its own and asserts that it survives the JSON round trip;
        // head and session are checked inside readBack.
        assertEquals(DeviceType.IOS, request(connect).getDeviceType());

        KnxRequest knx = new KnxRequest();
        knx.setKnxCommandType(KnxCommandType.DIMMING);
        assertEquals(KnxCommandType.DIMMING, request(knx).getKnxCommandType());

        GreenCircleRequest green = new GreenCircleRequest();
        // A new GreenCircleRequest already holds a map to add to. The enum key, the GreenValue's
        // type and its number must all come back.
        green.getCommandMap().put(GreenCommandAddress.WIND_SPEED, new GreenValue(GreenValueType.WIND_SPEED, 3));
        GreenValue speed = request(green).getCommandMap().get(GreenCommandAddress.WIND_SPEED);
        assertEquals(GreenValueType.WIND_SPEED, speed.getValueType());
        assertEquals(Integer.valueOf(3), speed.getValue());

        CubitorRequest cubitor = new CubitorRequest();
        cubitor.setCubitorControlType(CubitorControlType.NET_INIT);
        assertEquals(CubitorControlType.NET_INIT, request(cubitor).getCubitorControlType());

        MusicYouzhuanRequest music = new MusicYouzhuanRequest();
        music.setAddressCode("DDDD");
        assertEquals("DDDD", request(music).getAddressCode());

        GetStatusRequest status = new GetStatusRequest();
        status.setStatusType(StatusType.KNX);
        assertEquals(StatusType.KNX, request(status).getStatusType());

        S1InitRequest s1Init = new S1InitRequest();
        s1Init.setChannelNum(4);
        assertEquals(Integer.valueOf(4), request(s1Init).getChannelNum());

        S1PingRequest s1Ping = new S1PingRequest();
        s1Ping.setChannelNum(2);
        assertEquals(Integer.valueOf(2), request(s1Ping).getChannelNum());

        S1GatewayLoginRequest gatewayLogin = new S1GatewayLoginRequest();
        gatewayLogin.setScgSn("SCG0001");
        assertEquals("SCG0001", request(gatewayLogin).getScgSn());

        // These requests set no field of their own, so only the head, type code and session id are
        // checked.
        request(new S1GatewayPingRequest());
        request(new W1InitRequest());
        request(new W1PingRequest());
        request(new W1RestartRequest());
    }

    @Test
    public void responsesEncodeTheirHeadAndReadBack() throws Exception {
        // Response constructors take the session id, return code and a sequence number; the 7 here
        // is read back through getSeq.
        ConnectResponse connect = new ConnectResponse(SESSION, ReturnCode.SUCCESS, 7L);
        connect.setIntervalTime(30);
        ConnectResponse connectBack = response(connect);
        assertEquals(30, connectBack.getIntervalTime());
        assertEquals(7, connectBack.getSeq());

        // A non-success return code serialises and is compared the same way as SUCCESS.
        KnxResponse knx = new KnxResponse(SESSION, ReturnCode.KNX_ADDRESS_NOT_EMPTY, 1L);
        knx.setName("hall");
        assertEquals("hall", response(knx).getName());

        GreenCircleResponse green = new GreenCircleResponse(SESSION, ReturnCode.SUCCESS, 1L);
        green.setStatus("3-1-2:");
        assertEquals("3-1-2:", response(green).getStatus());

        CubitorResponse cubitor = new CubitorResponse(SESSION, ReturnCode.SUCCESS, 1L);
        cubitor.setCubitorAddress(0x1234);
        assertEquals(Integer.valueOf(0x1234), response(cubitor).getCubitorAddress());

        MusicYouzhuanResponse music = new MusicYouzhuanResponse(SESSION, ReturnCode.SUCCESS, 1L);
        music.setValueCode("0A01");
        assertEquals("0A01", response(music).getValueCode());

        GetStatusResponse status = new GetStatusResponse(SESSION, ReturnCode.SUCCESS, 1L);
        status.setStatusType(StatusType.GREEN_CIRCLE);
        assertEquals(StatusType.GREEN_CIRCLE, response(status).getStatusType());

        S1InitResponse s1Init = new S1InitResponse(SESSION, ReturnCode.SUCCESS, 1L);
        s1Init.setTimeout(90);
        assertEquals(90, response(s1Init).getTimeout());

        S1PingResponse s1Ping = new S1PingResponse(SESSION, ReturnCode.SESSION_TIMEOUT, 1L);
        s1Ping.setChannelNum(2);
        assertEquals(Integer.valueOf(2), response(s1Ping).getChannelNum());

        S1GatewayLoginResponse gatewayLogin = new S1GatewayLoginResponse(SESSION, ReturnCode.SUCCESS, 1L);
        gatewayLogin.setHouseID("101");
        assertEquals("101", response(gatewayLogin).getHouseID());

        W1InitResponse w1Init = new W1InitResponse(SESSION, ReturnCode.SUCCESS, 1L);
        w1Init.setIntervalTime(15);
        assertEquals(15, response(w1Init).getIntervalTime());

        W1RestartResponse w1Restart = new W1RestartResponse(SESSION, ReturnCode.SUCCESS, 1L);
        w1Restart.setReturnInfo("restarting");
        assertEquals("restarting", response(w1Restart).getReturnInfo());

        // No own fields are set on these, so only the head, session and return code are checked.
        response(new S1GatewayPingResponse(SESSION, ReturnCode.SUCCESS, 1L));
        response(new W1PingResponse(SESSION, ReturnCode.SUCCESS, 1L));
        response(new GetScheduleInfoResponse(SESSION, ReturnCode.SUCCESS, 1L));
        response(new JobDetailResponse(SESSION, ReturnCode.SUCCESS, 1L));

        // PingRequest takes its session id in the constructor. Both ping messages go through
        // readBack directly, with the response's return code asserted by hand.
        PingRequest ping = new PingRequest(SESSION);
        ping.setDeviceType(DeviceType.ANDROID_PAD);
        assertEquals(DeviceType.ANDROID_PAD, readBack(ping, JsonMessageType.REQUEST).getDeviceType());
        PingResponse pong = new PingResponse(SESSION, ReturnCode.SECOND_LOGIN, 1L);
        assertEquals(ReturnCode.SECOND_LOGIN, readBack(pong, JsonMessageType.RESPONSE).getReturnCode());
    }

    @Test
    public void announcementsAndCustomMessage() throws Exception {
        // Announcements are framed with the ANNOUNCE type code.
        GatewayAnnounceMessage gateway = new GatewayAnnounceMessage();
        gateway.setSessionId(SESSION);
        gateway.setConnectStatus(ConnectStatus.CONNECT);
        assertEquals(ConnectStatus.CONNECT, readBack(gateway, JsonMessageType.ANNOUNCE).getConnectStatus());

        ChangeNodeAnnounceMessage changeNode = new ChangeNodeAnnounceMessage();
        changeNode.setSaberIp("node-2");
        assertEquals("node-2", readBack(changeNode, JsonMessageType.ANNOUNCE).getSaberIp());

        GreenCircleQuartzAnnounceMessage quartz = new GreenCircleQuartzAnnounceMessage();
        // Map equality compares entries, so the singleton map equals whatever map Jackson builds
        // with the same entry.
        quartz.setExtInfo(Collections.<String, Object>singletonMap("roomId", "room-101"));
        assertEquals(quartz.getExtInfo(), readBack(quartz, JsonMessageType.ANNOUNCE).getExtInfo());

        SecondLoginAnnounceMessage secondLogin = new SecondLoginAnnounceMessage();
        secondLogin.setMacAddress("00:11:22:33:44:55");
        // The whole message is compared with its own equals, so every field that equality includes
        // must survive the round trip.
        assertEquals(secondLogin, readBack(secondLogin, JsonMessageType.ANNOUNCE));

        // Custom messages travel with the MESSAGE type code and take their session id in the
        // constructor.
        CustomDefineMessage custom = new CustomDefineMessage(SESSION);
        custom.setInfo("hello");
        assertEquals("hello", readBack(custom, JsonMessageType.MESSAGE).getInfo());
    }
}
