/*
 * Maps one row of tbl_green_circle_status: a room, session and node identity, device settings and
 * error flags all held as strings, plus update and create timestamps. Lombok @Data generates the
 * accessors, equals and hashCode. Six getters are written by hand so that a null value reads back
 * as an empty string. Three @Transient fields travel with the entity but are never written to the
 * table. Instances sit in Hibernate's second-level cache with read-write concurrency.
 */
package com.brarator.zktd.saber.server.entity.server;

import com.brarator.zktd.saber.server.entity.IdEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "tbl_green_circle_status")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Data
public class TblGreenCircleStatus extends IdEntity {

    @Column
    private String roomId;

    @Column
    private String sessionId;

    @Column
    private String nodeName;

    @Column
    private String nodeIp;

    @Column
    private String backLight;

    @Column
    private String reset;

    @Column
    private String model;

    @Column
    private String windSpeed;

    @Column
    private String wet;

    @Column
    private String thermostatSet;

    @Column
    private String thermostatWet;

    @Column
    private String thermostat;

    @Column
    private String errorWaterPurifer;

    /**
     * The two purification-box columns have their names given explicitly rather than derived from
     * the field names.
     */
    @Column(name = "error_purifation_box_c4")
    private String errorPurifationBoxC4;

    @Column(name = "error_purifation_box_c9")
    private String errorPurifationBoxC9;

    @Column
    private String errorElectrostaticDustRemoval;


    @Column
    private String errorHumidifierWaterOverflow;

    @Column
    private String errorHumidifierRtcOverheated;

    @Column
    private String errorWindowsMagneticDeficiency;

    @Column
    private Date updateTime;

    @Column
    private Date createTime;

    /**
     * These three fields are not mapped to columns, so whatever they hold is lost when the entity
     * is reloaded from the database.
     */
    @Transient
    private String webNormalSet;

    @Transient
    private String roomName;

    @Transient
    private String webError;

    /**
     * Lombok does not generate a getter that is already written by hand, so this null-to-empty
     * version takes its place.
     */
    public String getWebNormalSet() {
        if (null == this.webNormalSet) {
            return "";
        }
        return this.webNormalSet;
    }

    public String getWebError() {
        if (null == this.webError) {
            return "";
        }
        return this.webError;
    }

    public String getThermostatSet() {
        if (null == this.thermostatSet) {
            return "";
        }
        return this.thermostatSet;
    }

    public String getThermostatWet() {
        if (null == this.thermostatWet) {
            return "";
        }
        return this.thermostatWet;
    }

    public String getThermostat() {
        if (null == this.thermostat) {
            return "";
        }
        return this.thermostat;
    }

    public String getErrorWaterPurifer() {
        if (null == this.errorWaterPurifer) {
            return "";
        }
        return this.errorWaterPurifer;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including the @Transient ones, because JPA's @Transient
        // is not Java's transient keyword.
        return ToStringBuilder.reflectionToString(this);
    }

}
