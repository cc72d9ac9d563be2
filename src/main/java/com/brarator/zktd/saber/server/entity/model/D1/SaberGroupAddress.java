package com.brarator.zktd.saber.server.entity.model.D1;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXFormatException;

/**
 * KNX微扩展 <br/>
 * Jackson忽略属性
 */
@JsonIgnoreProperties({"type", "mainGroup", "middleGroup", "subGroup8", "subGroup11"})
public class SaberGroupAddress extends GroupAddress {

    // Parses textual group-address notation and throws KNXFormatException on malformed input.
    public SaberGroupAddress(String address) throws KNXFormatException {
        super(address);
    }

    // Lets Jackson build an address from the JSON rawAddress integer, which is the 16-bit raw KNX
    // group address.
    @JsonCreator
    public SaberGroupAddress(@JsonProperty("rawAddress") int address) {
        super(address);
    }
}
