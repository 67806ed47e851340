/*
 * Static helper that writes a CloudManager into DraftApplication's package-visible field.
 */
package com.fendevan.brasanor;

import com.fendevan.common.component.cloud.CloudManager;

public final class DraftApplicationInjector {

    public static void injectCloudManager(
        DraftApplication instance, CloudManager cloudManager) {
        instance.cloudManager = cloudManager;
    }
}
