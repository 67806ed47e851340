/*
 * Mutable holder for the version, language and type of an asset delivery entry, with @Keep
 * protecting the class from removal or renaming by code shrinking.
 */
package com.fendevan.common.component.assetdelivery;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class AssetDeliveryConfig {
    @Nullable
    private String language;
    @Nullable
    private String type;
    /**
     * Stays 0 until setVersion is called.
     */
    private int version;

    @Nullable
    public String getLanguage() {
        return this.language;
    }

    @Nullable
    public String getType() {
        return this.type;
    }

    public int getVersion() {
        return this.version;
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // An unset language or type prints as the text null.
        return "AssetDeliveryConfig{version=" + this.version + " language=" + this.language + " type=" + this.type + '}';
    }
}
