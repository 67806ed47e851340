/*
 * Injects a UserSession and a DebugPreference into a DraftMoreActionDialog, each by direct field
 * assignment with no checks.
 */
package app.binding;

import app.account.UserSession;

import app.preference.DebugPreference;

public final class ModelBinder {
    public static void bindFlagText(DraftMoreActionDialog target, UserSession accountManager) {
        target.accountManager = accountManager;
    }

    public static void bindTarget(DraftMoreActionDialog target, DebugPreference debugPreference) {
        target.debugPreference = debugPreference;
    }
}
