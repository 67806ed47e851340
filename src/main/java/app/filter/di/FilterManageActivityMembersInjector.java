/*
 * Sets a FilterManageActivity's factory field to the given DebugPreference by direct assignment; a
 * null argument is stored as is.
 */
package app.filter.di;

import app.preference.DebugPreference;

import com.fendevan.filter.manage.ui.FilterManageActivity;

public final class FilterManageActivityMembersInjector {
    public static void injectPresenter(FilterManageActivity instance, DebugPreference device) {
        instance.factory = device;
    }
}
