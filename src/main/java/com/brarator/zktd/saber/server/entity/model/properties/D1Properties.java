/*
 * Holds port, heart interval and session timeout, plus wetReportRegion and
 * temperatureReportRegion, all as nullable Integers.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class D1Properties {
    public Integer port;
    public Integer heartInterval;
    public Integer sessionTimeout;
    public Integer wetReportRegion;
    public Integer temperatureReportRegion;
}
