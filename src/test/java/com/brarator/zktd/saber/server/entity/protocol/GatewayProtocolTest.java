/*
 * Round-trips each gateway protocol message and several standalone descriptors, comparing every
 * decoded field with what was sent. encode writes a message into a recorded pooled buffer,
 * consumes and checks the 11-byte head, and leaves the reader at the cipher content. Each test
 * then builds the header pieces and the message class from that same buffer, in wire order, since
 * every constructor consumes from the current reader index. The inbound list is shared state
 * between tests and the After method, which releases each recorded buffer and then requires the
 * arena to have no active allocations.
 */
package com.brarator.zktd.saber.server.entity.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarator.zktd.saber.server.entity.json.GreenValue;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;
import com.brarator.zktd.saber.server.entity.protocol.desc.AppLoginInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.CubitorControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.GatewayKnxInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.GatewayStatusDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.GetDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.KnxControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgReturnCodeDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.MusicYouzhuanControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.RegistConnectorDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.SessionIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.SessionInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.UserRoomInfoDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.greencircle.GreenCircleControlDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.enums.ConnectStatus;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorControlType;
import com.brarator.zktd.saber.server.entity.protocol.enums.CubitorValueType;
import com.brarator.zktd.saber.server.entity.protocol.enums.GetKey;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxCommandType;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxControlType;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;
import com.brarator.zktd.saber.server.entity.protocol.header.Message;
import com.brarator.zktd.saber.server.entity.protocol.request.AnnounceRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.CubitorControlRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.GatewayLoginRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.GatewayPingRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.GreenCircleControlRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.KnxControlRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.MusicYouzhuanControlRequest;
import com.brarator.zktd.saber.server.entity.protocol.request.SyncKnxAddressRequest;
import com.brarator.zktd.saber.server.entity.protocol.response.AnnounceResponse;
import com.brarator.zktd.saber.server.entity.protocol.response.CubitorControlResponse;
import com.brarator.zktd.saber.server.entity.protocol.response.GatewayLoginResponse;
import com.brarator.zktd.saber.server.entity.protocol.response.KnxControlResponse;
import com.brarator.zktd.saber.server.entity.protocol.response.MusicYouzhuanControlResponse;
import com.brarator.zktd.saber.server.entity.protocol.response.PingResponse;
import com.brarator.zktd.saber.server.entity.protocol.response.ReturnCode;
import com.brarator.zktd.saber.server.entity.protocol.response.SyncKnxAddressResponse;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Each message is encoded through the constructor its sender uses, then decoded the way a caller
 * does: the 11-byte head, the cipher content, the id or return-code descriptor, the message class.
 * The bytes sit in pooled heap buffers, as a server's inbound buffers do.
 */
public class GatewayProtocolTest {

    /**
     * SESSION and ROOM go into every CipherCont built here, and assertCipher checks both come
     * back.
     */
    private static final String SESSION = "sess-01";
    private static final String ROOM = "room-101";

    private static CipherCont cipher() {
        return new CipherCont(SESSION, ROOM);
    }

    /** No thread cache, so every release is counted by the arena. */
    private final PooledByteBufAllocator pool = new PooledByteBufAllocator(false, 1, 0, 8192, 9, 0, 0, false);
    /**
     * Every buffer handed out by inbound for the current test; the After method releases each
     * exactly once.
     */
    private final List<ByteBuf> inbound = new ArrayList<>();

    private ByteBuf inbound() {
        // A heap buffer from the single heap arena, so it counts in numActiveAllocations until
        // released.
        ByteBuf in = pool.heapBuffer();
        inbound.add(in);
        return in;
    }

    /** Decoding keeps no buffer of its own, so nothing stays allocated once the inbound ones are released. */
    @After
    public void decodingLeavesNothingAllocated() {
        // Each inbound buffer holds one reference from allocation, so a single release returns its
        // memory to the arena.
        for (ByteBuf in : inbound) {
            in.release();
        }
        // Index 0 is the only heap arena this allocator has. Buffers made with Unpooled come from
        // elsewhere and are not counted. An extra retain on an inbound buffer, or a copy made
        // through its allocator, would keep the count above zero.
        assertEquals(0, pool.metric().heapArenas().get(0).numActiveAllocations());
    }

    /** Encodes the message, reads its head and checks that the length field counts the rest. */
    private ByteBuf encode(Message message) {
        // Allocated from the pool and recorded, so the After check covers every encoded message.
        ByteBuf in = inbound();
        message.encodeAsByteBuf(in);
        // The head is protocol 0xD1 (1 byte), version 1 (2 bytes), CSEQ (4 bytes) and length (4
        // bytes): eleven bytes before the cipher content.
        assertEquals(0xD1, in.readUnsignedByte());
        assertEquals(1, in.readUnsignedShort());
        in.readInt(); // CSEQ
        // The length must equal every byte after the head, from the cipher content to the end of
        // the message.
        long length = in.readUnsignedInt();
        assertEquals(in.readableBytes(), length);
        // Returned with the reader index at the start of the cipher content, where every caller
        // continues decoding.
        return in;
    }

    /** Reads one tag-length-value block, header included, as the message classes do. */
    private static ByteBuf block(ByteBuf in) {
        // Byte 0 of a block is its tag, and bytes 1-2 are its length, counting only what follows
        // those three header bytes. A length of 9 therefore yields a 12-byte slice. readSlice
        // shares the buffer's memory and moves the reader past the block without allocating or
        // retaining.
        return in.readSlice(in.getUnsignedShort(in.readerIndex() + 1) + 3);
    }

    private static void assertCipher(CipherCont cipherCont) {
        // Both descriptors must be present; if either getter returned null, the chained call here
        // would throw.
        assertEquals(SESSION, cipherCont.getSessionIDDescriptor().getSessionId());
        assertEquals(ROOM, cipherCont.getRoomIdDescriptor().getRoomId());
    }

    private static void assertReturnCode(MsgMethod method, ReturnCode code, MsgReturnCodeDescriptor rc) {
        // getMsgID on a return-code descriptor names the method being answered, such as
        // LOGIN_RESPONSE.
        assertEquals(method, rc.getMsgID());
        assertEquals(code, rc.getReturnCode());
    }

    @Test
    public void gatewayLoginRequestAndResponseRoundTrip() {
        ByteBuf in = encode(new GatewayLoginRequest(cipher(), new MsgIDDescriptor(MsgMethod.LOGIN_REQUEST),
                "SCG0001", "127.0.0.1"));
        // The decoding steps follow the wire order: cipher content, then the id descriptor, then
        // the request body.
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        GatewayLoginRequest request = new GatewayLoginRequest(cipherCont, msgId, in);
        assertCipher(cipherCont);
        assertEquals(MsgMethod.LOGIN_REQUEST, msgId.getMsgId());
        assertEquals("SCG0001", request.getGatewayLoginInfoDescriptor().getScgsn());
        assertEquals("127.0.0.1", request.getGatewayLoginInfoDescriptor().getLanIp());

        GatewayLoginResponse success = new GatewayLoginResponse(SESSION, ROOM, ReturnCode.SUCCESS);
        // Session info holds two integers, read back as interval time 30 and timeout 90.
        success.setSessionInfoDescriptor(new SessionInfoDescriptor(30, 90));
        // The KNX info string is encoded with the success response but is not asserted after
        // decoding.
        success.setGatewayKnxInfoDescriptor(new GatewayKnxInfoDescriptor("k1-1/0/6-1.001-null:"));
        in = encode(success);
        cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        GatewayLoginResponse response = new GatewayLoginResponse(cipherCont, rc, in);
        assertCipher(cipherCont);
        assertReturnCode(MsgMethod.LOGIN_RESPONSE, ReturnCode.SUCCESS, rc);
        assertEquals(30, response.getSessionInfoDescriptor().getIntervalTime());
        assertEquals(90, response.getSessionInfoDescriptor().getTimeout());

        // The same session info is set, but with this return code the decoded response carries
        // none.
        GatewayLoginResponse other = new GatewayLoginResponse(SESSION, ROOM, ReturnCode.SUCCESS_GATEWAY_INVALID);
        other.setSessionInfoDescriptor(new SessionInfoDescriptor(30, 90));
        in = encode(other);
        cipherCont = new CipherCont(in);
        rc = new MsgReturnCodeDescriptor(in);
        response = new GatewayLoginResponse(cipherCont, rc, in);
        assertReturnCode(MsgMethod.LOGIN_RESPONSE, ReturnCode.SUCCESS_GATEWAY_INVALID, rc);
        assertNull(response.getSessionInfoDescriptor());
    }

    @Test
    public void pingRequestAndResponse() {
        // A ping request has nothing after its message id; once that is read, the buffer must be
        // empty.
        ByteBuf in = encode(new GatewayPingRequest(cipher(), new MsgIDDescriptor(MsgMethod.PING_REQUEST)));
        assertCipher(new CipherCont(in));
        assertEquals(MsgMethod.PING_REQUEST, new MsgIDDescriptor(in).getMsgId());
        assertEquals(0, in.readableBytes());

        in = encode(new PingResponse(SESSION, ROOM, ReturnCode.SESSION_TIMEOUT));
        CipherCont cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        // PingResponse keeps the CipherCont and return-code descriptor it was given, and the
        // asserts read them back through its getters.
        PingResponse response = new PingResponse(cipherCont, rc, in);
        assertCipher(response.getCipherCont());
        assertReturnCode(MsgMethod.PING_RESPONSE, ReturnCode.SESSION_TIMEOUT, response.getMsgReturnCodeDescriptor());
    }

    @Test
    public void knxControlRequestAndResponseRoundTrip() {
        // The control descriptor carries control type, command type, group address, source address
        // and raw value bytes, and each is compared after decoding.
        KnxControlRequest sent = new KnxControlRequest(cipher(), new MsgIDDescriptor(MsgMethod.KNX_CONTROL_REQUEST));
        sent.setKnxControlDescriptor(new KnxControlDescriptor(KnxControlType.WRITE, KnxCommandType.POWER,
                "1/0/6", "1.1.1", new byte[] {1}));
        ByteBuf in = encode(sent);
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        KnxControlDescriptor request = new KnxControlRequest(cipherCont, msgId, in).getKnxControlDescriptor();
        assertEquals(MsgMethod.KNX_CONTROL_REQUEST, msgId.getMsgId());
        assertEquals(KnxControlType.WRITE, request.getKnxControlType());
        assertEquals(KnxCommandType.POWER, request.getKnxCommandType());
        assertEquals("1/0/6", request.getProtocolAddr());
        assertEquals("1.1.1", request.getSrcAddr());
        // Value bytes come back unchanged: one byte here, two in the response below.
        assertArrayEquals(new byte[] {1}, request.getValue());

        KnxControlResponse answer = new KnxControlResponse(SESSION, ROOM, ReturnCode.SUCCESS);
        answer.setKnxControlDescriptor(new KnxControlDescriptor(KnxControlType.READ_RESPONSE,
                KnxCommandType.TEMPERATURE, "2/1/1", "1.1.2", new byte[] {0x0C, 0x1A}));
        in = encode(answer);
        cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        KnxControlDescriptor response = new KnxControlResponse(cipherCont, rc, in).getKnxControlDescriptor();
        assertReturnCode(MsgMethod.KNX_CONTROL_RESPONSE, ReturnCode.SUCCESS, rc);
        assertEquals(KnxControlType.READ_RESPONSE, response.getKnxControlType());
        assertEquals(KnxCommandType.TEMPERATURE, response.getKnxCommandType());
        assertEquals("2/1/1", response.getProtocolAddr());
        assertEquals("1.1.2", response.getSrcAddr());
        assertArrayEquals(new byte[] {0x0C, 0x1A}, response.getValue());
    }

    @Test
    public void announceRequestCarriesStatusAndResponseAnswersIt() {
        AnnounceRequest sent = new AnnounceRequest(cipher(), new MsgIDDescriptor(MsgMethod.ANNOUNCE_REQUEST));
        // DISCONNECT is sent in the gateway status descriptor and must map back to the same
        // constant.
        sent.setGatewayStatusDescriptor(new GatewayStatusDescriptor(ConnectStatus.DISCONNECT));
        ByteBuf in = encode(sent);
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        AnnounceRequest request = new AnnounceRequest(cipherCont, msgId, in);
        assertEquals(MsgMethod.ANNOUNCE_REQUEST, msgId.getMsgId());
        assertEquals(ConnectStatus.DISCONNECT, request.getGatewayStatusDescriptor().getGatewayStatus());

        in = encode(new AnnounceResponse(SESSION, ROOM, ReturnCode.SUCCESS));
        cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        // AnnounceResponse is built without the buffer, since all it holds sits in the cipher
        // content and return code.
        AnnounceResponse response = new AnnounceResponse(cipherCont, rc);
        assertCipher(response.getCipherCont());
        assertReturnCode(MsgMethod.ANNOUNCE_RESPONSE, ReturnCode.SUCCESS, response.getMsgReturnCodeDescriptor());
        // Nothing remains after the return code, so this response has no body on the wire.
        assertEquals(0, in.readableBytes());
    }

    @Test
    public void greenCircleControlRoundTripTypesValuesAndDropsUnknownAddresses() {
        Map<GreenCommandAddress, GreenValue> commands = new EnumMap<>(GreenCommandAddress.class);
        // Values are sent with no type. The decoded values carry a type derived from the command
        // address: MODEL gives MODEL and THERMOSTAT_SET_3 gives TEMPERATURE.
        commands.put(GreenCommandAddress.MODEL, new GreenValue(null, 2));
        commands.put(GreenCommandAddress.THERMOSTAT_SET_3, new GreenValue(null, 26));
        GreenCircleControlRequest sent = new GreenCircleControlRequest(cipher(),
                new MsgIDDescriptor(MsgMethod.GREEN_CIRCLE_CONTROL_REQUEST));
        sent.setGreenCircleControlDescriptor(new GreenCircleControlDescriptor(commands));
        ByteBuf in = encode(sent);
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        Map<GreenCommandAddress, GreenValue> received = new GreenCircleControlRequest(cipherCont, msgId, in)
                .getGreenCircleControlDescriptor().getCommandMap();
        assertEquals(MsgMethod.GREEN_CIRCLE_CONTROL_REQUEST, msgId.getMsgId());
        // Both commands survive, keyed by address in the returned map.
        assertEquals(2, received.size());
        assertEquals(GreenValueType.MODEL, received.get(GreenCommandAddress.MODEL).getValueType());
        assertEquals(Integer.valueOf(2), received.get(GreenCommandAddress.MODEL).getValue());
        assertEquals(GreenValueType.TEMPERATURE, received.get(GreenCommandAddress.THERMOSTAT_SET_3).getValueType());
        assertEquals(Integer.valueOf(26), received.get(GreenCommandAddress.THERMOSTAT_SET_3).getValue());

        // tag, length, count, then (address, value) pairs; 0x0013 is no command address
        ByteBuf block = Unpooled.buffer().writeByte(6).writeShort(9).writeByte(2)
                .writeShort(0x0013).writeShort(5).writeShort(GreenCommandAddress.WET.getValue()).writeShort(1);
        // The block is handed over with its header. Its length of 9 is the count byte plus two
        // 4-byte address-value pairs. The pair at 0x0013 is dropped, and only WET is kept, typed
        // as WET_MODEL.
        Map<GreenCommandAddress, GreenValue> kept = new GreenCircleControlDescriptor(block).getCommandMap();
        assertEquals(1, kept.size());
        assertEquals(GreenValueType.WET_MODEL, kept.get(GreenCommandAddress.WET).getValueType());
    }

    @Test
    public void syncKnxAddressRequestAndResponse() {
        // The KNX info is one string of colon-ended entries and must come back unchanged.
        String knxInfo = "k1-1/0/6-1.001-null:k7-2/1/1-9.001-setTemperature:";
        SyncKnxAddressRequest sent = new SyncKnxAddressRequest(cipher(),
                new MsgIDDescriptor(MsgMethod.SYNC_KNX_ADDRESS_REQUEST));
        sent.setGatewayKnxInfoDescriptor(new GatewayKnxInfoDescriptor(knxInfo));
        ByteBuf in = encode(sent);
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        SyncKnxAddressRequest request = new SyncKnxAddressRequest(cipherCont, msgId, in);
        assertEquals(MsgMethod.SYNC_KNX_ADDRESS_REQUEST, msgId.getMsgId());
        assertEquals(knxInfo, request.getGatewayKnxInfoDescriptor().getKnxInfo());

        in = encode(new SyncKnxAddressResponse(SESSION, ROOM, ReturnCode.DATA_INVALID));
        cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        // A DATA_INVALID response is sent with no control descriptor and decodes with none.
        SyncKnxAddressResponse response = new SyncKnxAddressResponse(cipherCont, rc, in);
        assertEquals(ReturnCode.DATA_INVALID, response.getMsgReturnCodeDescriptor().getReturnCode());
        assertNull(response.getKnxControlDescriptor());
    }

    @Test
    public void musicControlCodesRoundTripAndBlankGoesOutAsFfff() {
        MusicYouzhuanControlRequest sent = new MusicYouzhuanControlRequest(cipher(),
                new MsgIDDescriptor(MsgMethod.MUSIC_YOUZHUAN_REQUEST));
        // The empty value code is expected back as "FFFF", while the address and command codes
        // keep their four hex digits.
        sent.setMusicYouzhuanControlDescriptor(new MusicYouzhuanControlDescriptor("DDDD", "0A01", ""));
        ByteBuf in = encode(sent);
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        MusicYouzhuanControlDescriptor request = new MusicYouzhuanControlRequest(cipherCont, msgId, in)
                .getMusicYouzhuanControlDescriptor();
        assertEquals(MsgMethod.MUSIC_YOUZHUAN_REQUEST, msgId.getMsgId());
        assertEquals("DDDD", request.getAddressCode());
        assertEquals("0A01", request.getCommandCode());
        assertEquals("FFFF", request.getValueCode());

        MusicYouzhuanControlResponse answer = new MusicYouzhuanControlResponse(SESSION, ROOM, ReturnCode.SUCCESS);
        answer.setMusicYouzhuanControlDescriptor(new MusicYouzhuanControlDescriptor("DDDD", "0A01", "00FF"));
        in = encode(answer);
        cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        MusicYouzhuanControlResponse response = new MusicYouzhuanControlResponse(cipherCont, rc, in);
        assertEquals(ReturnCode.SUCCESS, rc.getReturnCode());
        // Whole-descriptor equality: all three codes must match the sent ones, none of them blank
        // here.
        assertEquals(answer.getMusicYouzhuanControlDescriptor(), response.getMusicYouzhuanControlDescriptor());
    }

    @Test
    public void cubitorControlRequestAndResponseRoundTrip() {
        CubitorControlRequest sent = new CubitorControlRequest(cipher(),
                new MsgIDDescriptor(MsgMethod.CUBITOR_CONTROL_REQUEST));
        sent.setCubitorControlDescriptor(new CubitorControlDescriptor(CubitorControlType.CONTROL_REQUEST,
                CubitorCommandType.CURTAINS, 0x1234, CubitorValueType.ON));
        ByteBuf in = encode(sent);
        CipherCont cipherCont = new CipherCont(in);
        MsgIDDescriptor msgId = new MsgIDDescriptor(in);
        CubitorControlDescriptor request = new CubitorControlRequest(cipherCont, msgId, in).getCubitorControlDescriptor();
        assertEquals(MsgMethod.CUBITOR_CONTROL_REQUEST, msgId.getMsgId());
        assertEquals(CubitorControlType.CONTROL_REQUEST, request.getCubitorControlType());
        assertEquals(CubitorCommandType.CURTAINS, request.getCubitorCommandType());
        // The protocol address is an integer, 0x1234 here, and returns as the same Integer.
        assertEquals(Integer.valueOf(0x1234), request.getProtocolAddr());
        // The value travels as bytes; turning them back into a string and looking that up must
        // give ON again.
        assertEquals(CubitorValueType.ON, CubitorValueType.getTypeByValue(new String(request.getValue())));

        CubitorControlResponse answer = new CubitorControlResponse(SESSION, ROOM, ReturnCode.SUCCESS);
        answer.setCubitorControlDescriptor(new CubitorControlDescriptor(CubitorControlType.RESPONSE,
                CubitorCommandType.LIGHT, 0x0042, CubitorValueType.OFF));
        in = encode(answer);
        cipherCont = new CipherCont(in);
        MsgReturnCodeDescriptor rc = new MsgReturnCodeDescriptor(in);
        CubitorControlDescriptor response = new CubitorControlResponse(cipherCont, rc, in).getCubitorControlDescriptor();
        assertEquals(ReturnCode.SUCCESS, rc.getReturnCode());
        assertEquals(CubitorControlType.RESPONSE, response.getCubitorControlType());
        assertEquals(CubitorCommandType.LIGHT, response.getCubitorCommandType());
        assertEquals(Integer.valueOf(0x0042), response.getProtocolAddr());
        // OFF comes back as the bytes of "off".
        assertEquals("off", new String(response.getValue()));
        // Encodes the descriptor alone into a separate unpooled buffer to check that getLength
        // equals its full encoded size in bytes.
        ByteBuf encoded = Unpooled.buffer();
        answer.getCubitorControlDescriptor().encodeAsByteBuf(encoded);
        assertEquals(encoded.readableBytes(), answer.getCubitorControlDescriptor().getLength());
    }

    @Test
    public void otherDescriptorsRoundTrip() {
        // Four descriptors are written back to back into one buffer and must be read with block in
        // the same order.
        ByteBuf in = inbound();
        new AppLoginInfoDescriptor("bob", "pw").encodeAsByteBuf(in);
        new UserRoomInfoDescriptor("[{\"deviceId\":\"k1\"}]").encodeAsByteBuf(in);
        new GetDescriptor(GetKey.GET_DEVICES_STATUS_IN_ROOM, ROOM).encodeAsByteBuf(in);
        new RegistConnectorDescriptor("home").encodeAsByteBuf(in);

        // Each descriptor constructor gets a slice holding exactly its own block, header included.
        AppLoginInfoDescriptor login = new AppLoginInfoDescriptor(block(in));
        assertEquals("bob", login.getUserName());
        assertEquals("pw", login.getPassword());
        assertEquals("[{\"deviceId\":\"k1\"}]", new UserRoomInfoDescriptor(block(in)).getDeviceListJson());
        GetDescriptor get = new GetDescriptor(block(in));
        assertEquals(GetKey.GET_DEVICES_STATUS_IN_ROOM, get.getKey());
        assertEquals(ROOM, get.getValue());
        assertEquals("home", new RegistConnectorDescriptor(block(in)).getGroupName());
        // All four blocks are consumed, so no bytes were left between or after them.
        assertEquals(0, in.readableBytes());
    }

    @Test
    public void headerRules() {
        // CipherCont stops at a descriptor longer than its declared block and leaves it unread.
        ByteBuf in = Unpooled.buffer().writeInt(5);
        new SessionIDDescriptor("abc").encodeAsByteBuf(in);
        CipherCont cipherCont = new CipherCont(in);
        assertNull(cipherCont.getSessionIDDescriptor());
        // The 8 bytes left show that the reader stopped right after the 4-byte block length.
        assertEquals(8, in.readableBytes());

        // A return-code descriptor where a message id is expected gives no id.
        in = Unpooled.buffer();
        // Encodes a return-code descriptor on its own and then reads it back as a message id.
        new MsgReturnCodeDescriptor(MsgMethod.PING_RESPONSE, ReturnCode.SUCCESS).encodeAsByteBuf(in);
        assertNull(new MsgIDDescriptor(in).getMsgId());

        // Codes with the top bit set arrive as negative ints and must still be found.
        in = Unpooled.buffer();
        new MsgReturnCodeDescriptor(MsgMethod.LOGIN_RESPONSE, ReturnCode.SESSION_INVALID).encodeAsByteBuf(in);
        assertEquals(ReturnCode.SESSION_INVALID, new MsgReturnCodeDescriptor(in).getReturnCode());
    }
}
