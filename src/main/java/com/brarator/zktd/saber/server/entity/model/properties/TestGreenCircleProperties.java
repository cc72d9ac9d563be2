/*
 * Lombok-generated accessors hold a test flag, a room id and a period.
 */
package com.brarator.zktd.saber.server.entity.model.properties;

import lombok.Data;

@Data
public class TestGreenCircleProperties {

    private boolean test;

    private String roomId;

    private Integer period;
}
