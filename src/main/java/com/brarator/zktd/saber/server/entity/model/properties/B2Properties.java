/*
 * Keeps port, heart interval and session timeout in private fields, plus a nested GreenProperties
 * group.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class B2Properties {
    private Integer port;
    private Integer heartInterval;
    private Integer sessionTimeout;
    private GreenProperties green;
}
