/*
 * Extends Calimero's state-based datapoint with a KNX temperature type. Jackson 1.x can build it
 * from JSON, and the class annotation drops several inherited properties on input.
 */
package com.brarator.zktd.saber.server.entity.model.D1;

import com.brarator.zktd.saber.server.entity.protocol.enums.KnxTemperatureType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import tuwien.auto.calimero.datapoint.StateDP;

/**
 * KNX微扩展 <br/>
 * StateBased Datapoint <br/>
 * Carries a KNX temperature type
 */
@JsonIgnoreProperties({"stateBased", "priority", "expirationTimeout"})
public class SaberDatapoint extends StateDP {

    private KnxTemperatureType knxTemperatureType;

    // Jackson maps JSON keys mainAddress, name, mainNumber, dpt and knxTemperatureType onto these
    // arguments; a missing key gives null for objects and 0 for mainNumber. mainAddress is typed
    // as SaberGroupAddress so Jackson can build it from its rawAddress.
    @JsonCreator
    public SaberDatapoint(@JsonProperty("mainAddress") SaberGroupAddress mainAddress, @JsonProperty("name") String name,
                          @JsonProperty("mainNumber") int mainNumber, @JsonProperty("dpt") String dptID,
                          @JsonProperty("knxTemperatureType") KnxTemperatureType knxTemperatureType) {
        super(mainAddress, name, mainNumber, dptID);
        this.knxTemperatureType = knxTemperatureType;
    }

    public KnxTemperatureType getKnxTemperatureType() {
        return knxTemperatureType;
    }

    public void setKnxTemperatureType(KnxTemperatureType knxTemperatureType) {
        this.knxTemperatureType = knxTemperatureType;
    }
}
