/*
 * Callbacks a nickname screen exposes for its loading, error and failed-update states.
 */
package app.nickname.di;

import com.fendevan.vlog.base.EmptyMarker;

public interface NickNameView extends EmptyMarker {
    void showLoading();

    void hideLoading();

    void showError();

    void showUpdateFailed();
}
