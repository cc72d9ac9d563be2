/*
 * Lombok generates accessors, equals, hashCode and toString for a gateway's identifiers and its
 * GatewayModel.
 */
package com.brarator.zktd.saber.server.entity.model.D1;

import lombok.Data;

@Data
public class Gateway {
	private String roomId;
	private String regionId;
	private String scgSn;
	private String sessionId;
	private GatewayModel gatewayModel;
}
