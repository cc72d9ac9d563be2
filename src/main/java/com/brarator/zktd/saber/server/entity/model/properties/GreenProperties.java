/*
 * Holds the four private Integer settings nested under B2Properties: model switch, switch delay,
 * sync period and sync repeat.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class GreenProperties {
    private Integer modelSwitch;
    private Integer switchDelay;
    private Integer syncPeriod;
    private Integer syncRepeat;
}
