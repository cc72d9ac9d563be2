/*
 * Checks the colon-terminated status texts that GatewayUtils writes for green-circle, KNX and
 * music devices. For the green circle it also checks that both response classes parse the text
 * back into the same map. Each green-circle entry is three hyphen-separated fields followed by a
 * colon. Malformed entries are skipped rather than failing the parse. The KNX address test shows
 * the login response turning a list of KnxAddress into a string and back.
 */
package com.brarator.zktd.saber.server.entity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarator.zktd.saber.server.entity.json.GetStatusResponse;
import com.brarator.zktd.saber.server.entity.json.GreenCircleResponse;
import com.brarator.zktd.saber.server.entity.json.GreenValue;
import com.brarator.zktd.saber.server.entity.json.S1.gateway.S1GatewayLoginResponse;
import com.brarator.zktd.saber.server.entity.json.bean.KnxAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenCommandAddress;
import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;
import com.brarator.zktd.saber.server.entity.model.prjo.MusicYouzhuanProjo;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxTemperatureType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StatusTextTest {

    /** Both readers of the green-circle status text, GreenCircleResponse and GetStatusResponse. */
    private static List<Map<GreenCommandAddress, GreenValue>> read(String status) {
        GreenCircleResponse green = new GreenCircleResponse();
        green.setStatus(status);
        GetStatusResponse get = new GetStatusResponse();
        get.setStatus(status);
        // Both maps come from the same text, so the loops below hold each reader to the same
        // results.
        return Arrays.asList(green.getCommandMap(), get.getCommandMap());
    }

    /** Also used by the KNX model tests. */
    public static KnxAddress knxAddress(String deviceId, String mainAddress, String dpId, KnxTemperatureType type) {
        KnxAddress address = new KnxAddress();
        address.setDeviceId(deviceId);
        address.setMainAddress(mainAddress);
        address.setDpId(dpId);
        address.setKnxTemperatureType(type);
        return address;
    }

    private static MusicYouzhuanProjo music(String startStop, String playPause, String voice) {
        MusicYouzhuanProjo projo = new MusicYouzhuanProjo();
        projo.setStartStop(startStop);
        projo.setPlayPause(playPause);
        projo.setVoice(voice);
        return projo;
    }

    @Test
    public void greenCircleStatusTextReadsBack() {
        Map<GreenCommandAddress, GreenValue> map = new HashMap<>();
        map.put(GreenCommandAddress.THERMOSTAT_1, new GreenValue(GreenValueType.TEMPERATURE, 24));
        map.put(GreenCommandAddress.RESET, new GreenValue(null, 1));
        String status = GatewayUtils.getGreenCircleStatus(map);
        // Two map entries give two colon-ended entries of three fields each; the RESET entry with
        // a null value type is still written.
        assertEquals("2-0-1:48-3-24:", status);

        for (Map<GreenCommandAddress, GreenValue> back : read(status)) {
            // Besides map equality, the field checks below confirm that the null value type reads
            // back as null rather than as some default type.
            assertEquals(map, back);
            assertEquals(map.keySet(), back.keySet());
            assertEquals(GreenValueType.TEMPERATURE, back.get(GreenCommandAddress.THERMOSTAT_1).getValueType());
            assertEquals(Integer.valueOf(24), back.get(GreenCommandAddress.THERMOSTAT_1).getValue());
            assertNull(back.get(GreenCommandAddress.RESET).getValueType());
            assertEquals(Integer.valueOf(1), back.get(GreenCommandAddress.RESET).getValue());
        }
        // Blank text parses to an empty map, not an exception.
        for (Map<GreenCommandAddress, GreenValue> back : read(" ")) {
            assertTrue(back.isEmpty());
        }
        // The two-field entry, the entry with an empty field and the empty entry between two
        // colons are all dropped. Only the final three-field entry survives and is read as WET.
        for (Map<GreenCommandAddress, GreenValue> back : read("3-1:4-5--2::5-8-1:")) {
            assertEquals(1, back.size());
            assertEquals(GreenValueType.WET_MODEL, back.get(GreenCommandAddress.WET).getValueType());
        }
    }

    @Test
    public void knxAndMusicStatusTexts() {
        Map<String, String> knx = new HashMap<>();
        knx.put("b", "1");
        knx.put("a", "0");
        knx.put("10", "x");
        // The HashMap iterates "a", "b", "10", yet the text lists "10", "a", "b". The keys are
        // written in string order, each as key-value followed by a colon.
        assertEquals("10-x:a-0:b-1:", GatewayUtils.getKnxStatus(knx));

        Map<String, MusicYouzhuanProjo> music = new LinkedHashMap<>();
        music.put("0A01", music("0", "0", "5"));
        music.put("DDDD", music("1", "1", "20"));
        // Each entry is key, start/stop, play/pause and voice joined by hyphens. The entry
        // inserted second, "DDDD", is written first.
        assertEquals("DDDD-1-1-20:0A01-0-0-5:", GatewayUtils.getMusicYouzhuanStatus(music));
    }

    @Test
    public void knxAddressListTextKeepsTemperatureTypeAndDropsEntriesWithoutMainAddress() {
        KnxAddress light = knxAddress("k1", "1/0/6", "1.001", null);
        KnxAddress thermostat = knxAddress("k7", "2/1/1", "9.001", KnxTemperatureType.SET_TEMPERATURE);
        S1GatewayLoginResponse response = new S1GatewayLoginResponse();
        // The third address has no main address and is absent from the result. The other two come
        // back equal to their originals, including the light's null temperature type and the
        // thermostat's SET_TEMPERATURE.
        response.setKnxAddressShortStr(Arrays.asList(light, thermostat, knxAddress("k9", null, "1.001", null)));
        assertEquals(Arrays.asList(light, thermostat), response.getKnxAddressesList());
    }
}
