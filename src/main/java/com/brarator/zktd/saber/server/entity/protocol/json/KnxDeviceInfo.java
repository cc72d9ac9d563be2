/*
 * Holds a KNX device's state as seven string fields; Lombok generates the accessors, equals and
 * hashCode, Jackson leaves null fields out of the JSON, and toString lists every field by
 * reflection.
 */
package com.brarator.zktd.saber.server.entity.protocol.json;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@Data
@JsonSerialize(include = Inclusion.NON_NULL)
public class KnxDeviceInfo {
	private String power;
	private String startStop;
	private String airModel;
	private String currTemp;
	private String setTemp;
	private String wind;
	private String humidity;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	
}
