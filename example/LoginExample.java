/*
 * Builds a gateway login request from the command-line values, encodes it into a growable heap
 * buffer, prints the bytes as hex and then decodes the same buffer. Decoding has to follow the
 * encoding order exactly: the four head fields, then CipherCont, then MsgIDDescriptor, then the
 * request body. Each read and each constructor consumes bytes from the buffer's current reader
 * index, so a step taken out of order would misread everything after it.
 */
import com.brarator.zktd.saber.server.entity.protocol.MsgMethod;
import com.brarator.zktd.saber.server.entity.protocol.desc.MsgIDDescriptor;
import com.brarator.zktd.saber.server.entity.protocol.header.CipherCont;
import com.brarator.zktd.saber.server.entity.protocol.request.GatewayLoginRequest;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

/**
 * Encodes a gateway login request and decodes it back the way a receiving server does.
 * Arguments: [sessionId roomId gatewaySerial lanIp].
 */
public class LoginExample {

    public static void main(String[] args) {
        // Each argument is optional and positional: running with only "s2" gives session s2 with
        // the default room, serial and LAN address.
        String sessionId = args.length > 0 ? args[0] : "session-1";
        String roomId = args.length > 1 ? args[1] : "room-101";
        String scgsn = args.length > 2 ? args[2] : "SCG0001";
        String lanIp = args.length > 3 ? args[3] : "127.0.0.1";

        GatewayLoginRequest request = new GatewayLoginRequest(new CipherCont(sessionId, roomId),
                new MsgIDDescriptor(MsgMethod.LOGIN_REQUEST), scgsn, lanIp);
        ByteBuf buf = Unpooled.buffer();
        request.encodeAsByteBuf(buf);
        // hexDump prints the readable bytes without moving the reader index, so the reads below
        // still start at the protocol byte.
        System.out.println("encoded: " + ByteBufUtil.hexDump(buf));

        // 11-byte head: protocol, version, CSEQ, length of what follows
        short protocol = buf.readUnsignedByte();
        int version = buf.readUnsignedShort();
        long cseq = buf.readUnsignedInt();
        long length = buf.readUnsignedInt();
        CipherCont cipherCont = new CipherCont(buf);
        MsgIDDescriptor msgId = new MsgIDDescriptor(buf);
        GatewayLoginRequest decoded = new GatewayLoginRequest(cipherCont, msgId, buf);

        System.out.printf("head: protocol=0x%02X version=%d cseq=%d length=%d%n", protocol, version, cseq, length);
        System.out.println("method: " + msgId.getMsgId());
        System.out.println("sessionId: " + (cipherCont.getSessionIDDescriptor() == null ? "(none)" : cipherCont.getSessionIDDescriptor().getSessionId()));
        System.out.println("roomId: " + (cipherCont.getRoomIdDescriptor() == null ? "(none)" : cipherCont.getRoomIdDescriptor().getRoomId()));
        System.out.println("gateway serial: " + decoded.getGatewayLoginInfoDescriptor().getScgsn());
        System.out.println("lan ip: " + decoded.getGatewayLoginInfoDescriptor().getLanIp());
    }
}
