/*
 * Carries the same five Integer fields as D1Properties; unset values stay null, so unboxing them
 * to int throws.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class GatewayProperties {
    public Integer port;
    public Integer heartInterval;
    public Integer sessionTimeout;
    public Integer wetReportRegion;
    public Integer temperatureReportRegion;
}
