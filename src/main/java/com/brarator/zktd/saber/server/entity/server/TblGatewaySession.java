/*
 * Maps one row of tbl_gateway_session through JPA, with a string UUID id generated by Hibernate
 * and a read-write second-level cache. The columns hold a gateway's serial, IP and session id, the
 * room and node it is tied to, its creation time and the community, building, unit and house
 * names. Two transient fields are kept only in memory: userCount is a plain value, and
 * getRoomAddress builds its result from the four name columns. equals and hashCode cover every
 * column plus both transient values, taking the address from that getter.
 */
package com.brarator.zktd.saber.server.entity.server;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbl_gateway_session")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class TblGatewaySession implements Serializable {

    private static final long serialVersionUID = 814092842579159643L;

    /**
     * The id is assigned by Hibernate when the entity is persisted, so a new unsaved instance has
     * a null id unless one is set by hand.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column
    private String scgSn;

    @Column
    private String gatewayIp;

    @Column
    private String sessionId;

    @Column
    private String roomId;

    @Column
    private String nodeName;

    @Column
    private String nodeIp;

    @Column
    private Date createTime;

    @Column
    private String communityname;

    @Column
    private String builname;

    @Column
    private String unitname;

    @Column
    private String houseID;

    /**
     * Transient fields are not mapped to columns, so their values are gone when the entity is
     * loaded again from the database.
     */
    @Transient
    private String roomAddress;

    @Transient
    private String userCount;

    @Override
    public String toString() {
        // reflectionToString reads fields directly, so it shows the roomAddress field as set, not
        // the address getRoomAddress builds.
        return ToStringBuilder.reflectionToString(this);
    }

    public String getRoomAddress() {
        // Each non-blank part before the house is followed by "-": community "A", building "3",
        // blank unit and house "101" give "A-3-101", a blank house leaves a trailing dash as in
        // "A-3-", and all blank gives "", never null.
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotBlank(communityname)) {
            sb.append(communityname);
            sb.append("-");
        }
        if (StringUtils.isNotBlank(builname)) {
            sb.append(builname);
            sb.append("-");
        }
        if (StringUtils.isNotBlank(unitname)) {
            sb.append(unitname);
            sb.append("-");
        }
        if (StringUtils.isNotBlank(houseID)) {
            sb.append(houseID);
        }
        return sb.toString();
    }

    public String getId() {
        return id;
    }

    public String getScgSn() {
        return scgSn;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCommunityname() {
        return communityname;
    }

    public String getBuilname() {
        return builname;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getHouseID() {
        return houseID;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScgSn(String scgSn) {
        this.scgSn = scgSn;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeIp(String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public void setBuilname(String builname) {
        this.builname = builname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    /**
     * The value set here is stored in the field, while getRoomAddress derives its result from the
     * name columns and does not read it.
     */
    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Comparison is by value across all fields, not by id alone, so two instances with the
        // same id but any other differing column are unequal.
        if (!(o instanceof TblGatewaySession)) return false;
        TblGatewaySession other = (TblGatewaySession) o;
        if (!other.canEqual(this)) return false;
        Object this$id = getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$scgSn = getScgSn();
        Object other$scgSn = other.getScgSn();
        if (this$scgSn == null ? other$scgSn != null : !this$scgSn.equals(other$scgSn)) return false;
        Object this$gatewayIp = getGatewayIp();
        Object other$gatewayIp = other.getGatewayIp();
        if (this$gatewayIp == null ? other$gatewayIp != null : !this$gatewayIp.equals(other$gatewayIp)) return false;
        Object this$sessionId = getSessionId();
        Object other$sessionId = other.getSessionId();
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId)) return false;
        Object this$roomId = getRoomId();
        Object other$roomId = other.getRoomId();
        if (this$roomId == null ? other$roomId != null : !this$roomId.equals(other$roomId)) return false;
        Object this$nodeName = getNodeName();
        Object other$nodeName = other.getNodeName();
        if (this$nodeName == null ? other$nodeName != null : !this$nodeName.equals(other$nodeName)) return false;
        Object this$nodeIp = getNodeIp();
        Object other$nodeIp = other.getNodeIp();
        if (this$nodeIp == null ? other$nodeIp != null : !this$nodeIp.equals(other$nodeIp)) return false;
        Object this$createTime = getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        Object this$communityname = getCommunityname();
        Object other$communityname = other.getCommunityname();
        if (this$communityname == null ? other$communityname != null : !this$communityname.equals(other$communityname))
            return false;
        Object this$builname = getBuilname();
        Object other$builname = other.getBuilname();
        if (this$builname == null ? other$builname != null : !this$builname.equals(other$builname)) return false;
        Object this$unitname = getUnitname();
        Object other$unitname = other.getUnitname();
        if (this$unitname == null ? other$unitname != null : !this$unitname.equals(other$unitname)) return false;
        Object this$houseID = getHouseID();
        Object other$houseID = other.getHouseID();
        if (this$houseID == null ? other$houseID != null : !this$houseID.equals(other$houseID)) return false;
        // This compares the derived address, so two sessions with equal name columns always match
        // here whatever their roomAddress fields hold; the null branch is never taken because the
        // getter never returns null.
        Object this$roomAddress = getRoomAddress();
        Object other$roomAddress = other.getRoomAddress();
        if (this$roomAddress == null ? other$roomAddress != null : !this$roomAddress.equals(other$roomAddress))
            return false;
        Object this$userCount = getUserCount();
        Object other$userCount = other.getUserCount();
        if (this$userCount == null ? other$userCount != null : !this$userCount.equals(other$userCount)) return false;
        return true;
    }

    /**
     * Not marked as an override, but it follows the same pattern as the request classes: the other
     * object's canEqual is asked so that subclasses can opt out of equality.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TblGatewaySession;
    }

    @Override
    public int hashCode() {
        // Every field goes into the hash, so changing any column or the user count after putting
        // the entity in a hash-based collection changes its hashCode and the collection can no
        // longer find it.
        int PRIME = 59;
        int result = 1;
        Object $id = getId();
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        Object $scgSn = getScgSn();
        result = result * PRIME + ($scgSn == null ? 0 : $scgSn.hashCode());
        Object $gatewayIp = getGatewayIp();
        result = result * PRIME + ($gatewayIp == null ? 0 : $gatewayIp.hashCode());
        Object $sessionId = getSessionId();
        result = result * PRIME + ($sessionId == null ? 0 : $sessionId.hashCode());
        Object $roomId = getRoomId();
        result = result * PRIME + ($roomId == null ? 0 : $roomId.hashCode());
        Object $nodeName = getNodeName();
        result = result * PRIME + ($nodeName == null ? 0 : $nodeName.hashCode());
        Object $nodeIp = getNodeIp();
        result = result * PRIME + ($nodeIp == null ? 0 : $nodeIp.hashCode());
        Object $createTime = getCreateTime();
        result = result * PRIME + ($createTime == null ? 0 : $createTime.hashCode());
        Object $communityname = getCommunityname();
        result = result * PRIME + ($communityname == null ? 0 : $communityname.hashCode());
        Object $builname = getBuilname();
        result = result * PRIME + ($builname == null ? 0 : $builname.hashCode());
        Object $unitname = getUnitname();
        result = result * PRIME + ($unitname == null ? 0 : $unitname.hashCode());
        Object $houseID = getHouseID();
        result = result * PRIME + ($houseID == null ? 0 : $houseID.hashCode());
        Object $roomAddress = getRoomAddress();
        // With all four name columns blank the address is "", whose hashCode is 0, the same as a
        // null field.
        result = result * PRIME + ($roomAddress == null ? 0 : $roomAddress.hashCode());
        Object $userCount = getUserCount();
        result = result * PRIME + ($userCount == null ? 0 : $userCount.hashCode());
        return result;
    }
}
