/*
 * A Lombok bean with three string fields and one enum field, with generated accessors,
 * equals/hashCode and toString; when Jackson serializes it, any field that is null is left out.
 */
package com.brarator.zktd.saber.server.entity.json.bean;

import com.brarator.zktd.saber.server.entity.protocol.enums.KnxTemperatureType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@Data
@ToString
@EqualsAndHashCode
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class KnxAddress {

	private String deviceId;
	
	private String mainAddress;

	private String dpId;

	private KnxTemperatureType knxTemperatureType;
}
