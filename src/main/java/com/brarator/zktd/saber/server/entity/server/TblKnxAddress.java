/*
 * Maps a row of tbl_knx_address that links a room id to one text field of KNX address information.
 */
package com.brarator.zktd.saber.server.entity.server;

import com.brarator.zktd.saber.server.entity.IdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "tbl_knx_address")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Data
public class TblKnxAddress extends IdEntity {

    private String roomId;
    /**
     * The 2048 length sets the column size used when the schema is generated.
     */
    @Column(length = 2048)
    private String knxAddressInfo;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
