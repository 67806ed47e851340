/*
 * Binds the two views of PostsDetailActivity by numeric id through ViewFinder.findViewAsType. In
 * unbind it clears them along with its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.fendevan.flow.ui.tutorial.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.flow.ui.tutorial.video.FrvDetailVideoPlayer;
import com.fendevan.flow.ui.tutorial.widget.PullBackLayout;

import bindings.ViewFinder;

public class PostsDetailActivity_ViewBinding implements Unbinder {
    private PostsDetailActivity target;

    @UiThread
    public PostsDetailActivity_ViewBinding(PostsDetailActivity target, View source) {
        this.target = target;

        // The same numbers appear in the @BindView annotations on these fields.
        target.videoPlayer =  ViewFinder.findViewAsType(source, 2131365042, "field 'videoPlayer'", FrvDetailVideoPlayer.class);
        target.pullLayout =  ViewFinder.findViewAsType(source, 2131363721, "field 'pullLayout'", PullBackLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostsDetailActivity target = this.target;
        // target is nulled before the views, so unbind works once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.pullLayout = null;
    }
}
