package com.fendevan.core.constant;

/**
 * Callers use getValue, not the ordinal, so the constants can be reordered without changing their
 * codes.
 */
public enum DalnoRelConstants$BuiltingSubType {
    NONE(0),
    COLOR_BLACK(10000),
    COLOR_WHITE(10001),
    COLOR_CLEAR(10002),
    PLACEHOLDER_TEMPLATE(9999),
    PLACEHOLDER_COMPONENT(9998);

    private final int value;

    DalnoRelConstants$BuiltingSubType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
