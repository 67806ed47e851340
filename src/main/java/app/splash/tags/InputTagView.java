package app.splash.tags;

import app.util.BaseView;

import java.util.List;

public interface InputTagView extends BaseView {
    /**
     * Called by InputTagPresenter with the advertisement's default tags.
     */
    void showTags(List<String> tags);
}
