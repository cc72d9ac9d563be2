/*
 * Holds a port, heart interval and session timeout, each a nullable Integer.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class B1Properties {
    public Integer port;
    public Integer heartInterval;
    public Integer sessionTimeout;
}
