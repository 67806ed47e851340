/*
 * Describes one built-in filter by name, optional file name, numeric id and a short type code,
 * plus an intensity that can be changed. The type code decides whether intensity adjusting is
 * offered, and toString joins name and id, as in "Warm_12".
 */
package com.fendevan.data.bean.filter;

/**
 * Builtin Filter Information
 */
public class OldBuiltinFilterInfo {
    public OldBuiltinFilterInfo( String name, String fileName, int filterId, short filterType) {
        this.filterType = filterType;
        this.name = name;
        this.fileName = fileName;
        this.filterId = filterId;
    }

    /**
     * Leaves fileName null, so code reading fileName must allow for that when this constructor was
     * used.
     */
    public OldBuiltinFilterInfo(String name, int filterId, short filterType) {
        this.name = name;
        this.filterId = filterId;
        this.filterType = filterType;
    }

    public String name;

    public String fileName;
    public int filterId;
    private final float DEFAULT_INTENSITY = 1.0f;
    private final short filterType;
    public boolean isLastOfGroup = false;

    /**
     * Boxed, so null means never set. getCurrentIntensity fills in 1.0 on the first read, and
     * resetIntensity restores the same value.
     */
    private Float mCurrentIntensity;

    public float getCurrentIntensity() {
        if(mCurrentIntensity == null) {
            mCurrentIntensity = DEFAULT_INTENSITY;
        }

        return mCurrentIntensity;
    }

    public short getFilterType() {
        return filterType;
    }

    public String getName() {
        return name;
    }

    public void resetIntensity() {
        mCurrentIntensity = DEFAULT_INTENSITY;
    }

    public void setIntensity(float intensity) {
        mCurrentIntensity = intensity;
    }

    /**
     * Only the type codes 2000, 3000 and 4000 return true. Every other value returns false.
     */
    public boolean supportIntensityAdjusting() {
        return filterType == 2000 || filterType == 3000 || filterType == 4000;
    }

    @Override
    public String toString() {
        return name + "_" + filterId;
    }
}
