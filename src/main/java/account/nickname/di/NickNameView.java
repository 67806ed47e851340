/*
 * Callbacks for the nickname view side: show an error, show or hide progress, and finish2.
 */
package account.nickname.di;

import app.util.ColorPaletteBinding;

public interface NickNameView extends ColorPaletteBinding {

    void finish2();

    void showError();

    void showProgress();

    void hideProgress();
}
