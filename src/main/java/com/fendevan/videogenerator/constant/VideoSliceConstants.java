/*
 * Defines constants for video slices; BuiltingSubType gives each built-in kind a fixed integer
 * code, read back through getValue.
 */
package com.fendevan.videogenerator.constant;

public class VideoSliceConstants {
    /**
     * 内设模板类型
     */
    public enum BuiltingSubType {
        /**
         * The codes keep the kinds apart: 0 for none, 9998 and 9999 for the placeholders, 10000
         * and up for the solid colours.
         */
        NONE(0), COLOR_BLACK(10000), COLOR_WHITE(10001), COLOR_CLEAR(10002), PLACEHOLDER_TEMPLATE(9999), PLACEHOLDER_COMPONENT(9998);
        private final int value;

        BuiltingSubType(int value) {
            this.value = value;
        }

        public int getValue() { return value; }

    }
}
