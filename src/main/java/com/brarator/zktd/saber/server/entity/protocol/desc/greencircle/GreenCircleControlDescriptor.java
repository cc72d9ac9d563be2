/*
 * Carries a GREEN_CIRCLE_CONTROL descriptor as a map from command address to typed value. After
 * the Descriptor base reads the head, the ByteBuf constructor turns each 2-byte address and 2-byte
 * value pair into a map entry through GreenCommandAddress.getAddress and
 * GreenCircleTool.getGreenValue. encodeAsByteBuf writes a count byte and then the pairs back out.
 * Lombok's @Data adds equals and hashCode, while the hand-written accessors and toString are kept.
 */
package com.brarator.zktd.saber.server.entity.protocol.desc.greencircle;

import com.brarator.zktd.saber.server.entity.json.GreenValue;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.protocol.desc.Descriptor;
import com.brarator.zktd.saber.server.entity.protocol.desc.TagType;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class GreenCircleControlDescriptor extends Descriptor {
    private static final TagType TAG = TagType.GREEN_CIRCLE_CONTROL;
    private Map<GreenCommandAddress, GreenValue>     commandMap = new HashMap<>();
    
    public GreenCircleControlDescriptor(Map<GreenCommandAddress, GreenValue> commandMap) {
        this.setTag(TAG);
        this.commandMap = commandMap;
    }
    
    public GreenCircleControlDescriptor(ByteBuf in) {
        super(in);
        if(this.getTag() != TAG){
            return;
        }
        // The count byte is skipped, and pairs are read until fewer than 4 bytes remain in the
        // buffer, so 1 to 3 leftover bytes stay unread. Unknown addresses are dropped, and a
        // repeated address keeps its last value.
        in.readByte();  //命令条数

        ///从缓存中读取所有的命令内容
        while(in.readableBytes() > 3){
            int address = in.readUnsignedShort();
            int value = in.readUnsignedShort();
            GreenCommandAddress greenCommandAddress = GreenCommandAddress.getAddress(address);
            if(null != greenCommandAddress){
                GreenValue greenValue = GreenCircleTool.getGreenValue(greenCommandAddress, value);
                if(null != greenValue){
                    commandMap.put(greenCommandAddress, greenValue);
                }
            }
        }

    }

    @Override
    public void encodeAsByteBuf(ByteBuf out) {
        int len = 0; //编码字节长度
        ///如果存在具体的命令，就逐个命令进行编码
        if(commandMap.size()>0){
            len = commandMap.size()*4+1;  //*4有两个字节描述地址，两个字节描述值；1 描述有几条命令
            encodeHeadAsByteBuf(out,len);
            out.writeByte(commandMap.size());
            Set<GreenCommandAddress> keySet = commandMap.keySet();
            Iterator<GreenCommandAddress> iter = keySet.iterator();
            while(iter.hasNext()){
                GreenCommandAddress greenCommandAddress = iter.next();
                GreenValue greenValue = commandMap.get(greenCommandAddress);
                out.writeShort(greenCommandAddress.getValue());
                out.writeShort(greenValue.getValue());
            }
        }

    }

    /**
     * Counts only the 4 bytes per command and leaves out the count byte, so for 2 commands it
     * returns 8 while encodeAsByteBuf announces 9.
     */
    public int getLength(){
        int length = 0;
        //有几条命令
        if(commandMap.size()>0){
            length = commandMap.size() *4;
        }
        return length;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("\n");
        Set<GreenCommandAddress> keySet = commandMap.keySet();
        Iterator<GreenCommandAddress> iter = keySet.iterator();
        while(iter.hasNext()){
            GreenCommandAddress key = iter.next();
            GreenValue value = commandMap.get(key);
            sb.append(key).append("=").append(value).append(" ");
        }
        return sb.toString();
    }

    public Map<GreenCommandAddress, GreenValue> getCommandMap() {
        return commandMap;
    }

    public void setCommandMap(Map<GreenCommandAddress, GreenValue> commandMap) {
        this.commandMap = commandMap;
    }

}
