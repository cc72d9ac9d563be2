/*
 * Checks that GatewayUtils.initKnxGateway turns a list of KNX address entries into datapoints
 * keyed by group address on the gateway's own model. It also checks that one such datapoint
 * survives Jackson 1.x serialisation. sampleModel feeds the shared test entries plus one malformed
 * address and one temperature address into a gateway whose model the caller has already set.
 */
package com.brarator.zktd.saber.server.entity.model;

import static com.brarator.zktd.saber.server.entity.utils.StatusTextTest.knxAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brarator.zktd.saber.server.entity.json.bean.KnxAddress;
import com.brarator.zktd.saber.server.entity.model.D1.Gateway;
import com.brarator.zktd.saber.server.entity.model.D1.GatewayModel;
import com.brarator.zktd.saber.server.entity.model.D1.SaberDatapoint;
import com.brarator.zktd.saber.server.entity.protocol.enums.KnxTemperatureType;
import com.brarator.zktd.saber.server.entity.utils.GatewayUtils;
import com.brarator.zktd.saber.server.entity.utils.KnxTestData;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

import tuwien.auto.calimero.GroupAddress;

public class KnxModelTest {

    private static GatewayModel sampleModel(Gateway gateway) {
        List<KnxAddress> addresses = new ArrayList<>();
        KnxTestData.initKnxModel(addresses);
        // "x/y/z" is not a group address, and the expected datapoint count assumes this entry is
        // left out.
        addresses.add(knxAddress("bad", "x/y/z", "1.001", null));
        addresses.add(knxAddress("k7", "2/1/1", "9.001", KnxTemperatureType.CURR_TEMPERATURE));
        // The model is already on the gateway; the first test asserts that the same instance comes
        // back.
        return GatewayUtils.initKnxGateway(gateway, addresses);
    }

    @Test
    public void initKnxGatewayFillsTheGatewaysModelAndSkipsMalformedAddresses() throws Exception {
        Gateway gateway = new Gateway();
        gateway.setGatewayModel(new GatewayModel());
        GatewayModel model = sampleModel(gateway);

        assertSame(gateway.getGatewayModel(), model);
        // The expected count covers the shared entries and k7 but not the malformed entry.
        assertEquals(7, model.getDatapointMap().size());
        // Lookup by a freshly built GroupAddress relies on group addresses comparing by value.
        SaberDatapoint light = model.getDatapointMap().get(new GroupAddress("1/0/6"));
        assertEquals("k1", light.getName());
        assertEquals(1, light.getMainNumber());
        // An entry given no temperature type keeps null on its datapoint.
        assertNull(light.getKnxTemperatureType());
        SaberDatapoint thermostat = model.getDatapointMap().get(new GroupAddress("2/1/1"));
        assertEquals("k7", thermostat.getName());
        // For k7, the DPT "9.001" is expected to give main number 9.
        assertEquals(9, thermostat.getMainNumber());
        assertEquals("9.001", thermostat.getDPT());
        assertEquals(KnxTemperatureType.CURR_TEMPERATURE, thermostat.getKnxTemperatureType());
    }

    @Test
    public void datapointReadsBackFromJson() throws Exception {
        Gateway gateway = new Gateway();
        gateway.setGatewayModel(new GatewayModel());
        SaberDatapoint datapoint = sampleModel(gateway).getDatapointMap().get(new GroupAddress("2/1/1"));

        ObjectMapper mapper = new ObjectMapper();
        // Written to a JSON string and read into a new datapoint, so every asserted field must be
        // both serialised and settable.
        SaberDatapoint back = mapper.readValue(mapper.writeValueAsString(datapoint), SaberDatapoint.class);
        assertEquals(datapoint.getMainAddress(), back.getMainAddress());
        assertEquals("k7", back.getName());
        assertEquals(9, back.getMainNumber());
        assertEquals("9.001", back.getDPT());
        assertEquals(KnxTemperatureType.CURR_TEMPERATURE, back.getKnxTemperatureType());
    }
}
