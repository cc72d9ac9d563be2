/*
 * Enumerates scheduler kinds by integer code; getMessageType scans every constant for a matching
 * code, so 1 gives GREEN_CIRCLE and any other value gives null.
 */
package com.brarator.zktd.saber.server.entity.quartz;

public enum QuartzType {

    GREEN_CIRCLE(1);

    private int value;

    private QuartzType(final int value) {
        this.value = value;
    }

    public static QuartzType getMessageType(final int value) {
        for (final QuartzType mt : values()) {
            if (mt.value == value) {
                return mt;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
