/*
 * Groups port, heart interval, session timeout and security port as Integers, which stay null when
 * unset.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class AppProperties {
    public Integer port;
    public Integer heartInterval;
    public Integer sessionTimeout;
    public Integer securityPort;
}
