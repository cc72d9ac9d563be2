/*
 * Pairs a GreenValueType with an integer and serves as the per-address entry in the command maps.
 * equals and hashCode both use these two fields, so two instances with the same type and number
 * match as map values or set members.
 */
package com.brarator.zktd.saber.server.entity.json;

import com.brarator.zktd.saber.server.entity.json.enums.GreenValueType;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Getter
@Setter
public class GreenValue implements Serializable {
    private GreenValueType valueType;
    private Integer value;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }


    public GreenValue(GreenValueType valueType, Integer value) {
        this.valueType = valueType;
        this.value = value;
    }

    /**
     * Both fields start as null and are filled through the setters.
     */
    public GreenValue() {
    }

    /**
     * Two values are equal when they share the same valueType and the same value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GreenValue)) return false;

        GreenValue that = (GreenValue) o;

        // valueType is compared by reference, as suits enum constants. value goes through
        // Objects.equals, so two null values count as equal.
        if (valueType == that.getValueType() && Objects.equals(value, that.getValue())) {
            return true;
        }
        return false;

    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares, so equal objects always produce
        // the same hash.
        return Objects.hash(valueType, value);
    }
}
