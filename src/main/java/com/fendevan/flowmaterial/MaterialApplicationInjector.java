/*
 * Writes a LanreZoManager straight into a MaterialApplication's lanreZoManager field, replacing
 * whatever value that field held.
 */
package com.fendevan.flowmaterial;

import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;

public final class MaterialApplicationInjector {
    /**
     * Sets lanreZoManager directly on the application instance.
     */
    public static void setLanreZoManager(
            MaterialApplication instance, LanreZoManager lanreZoManager) {

        instance.lanreZoManager = lanreZoManager;
    }
}
