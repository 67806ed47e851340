/*
 * Looks up the activity's videoPlayer and pullLayout by their R.id constants in the constructor,
 * with findRequiredViewAsType checking each view's presence and type, and nulls both fields in
 * unbind so the activity no longer holds them.
 */
package com.fendevan.flow.ui.tutorial.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.flow.ui.tutorial.video.FrvDetailVideoPlayer;
import com.fendevan.flow.ui.tutorial.widget.PullBackLayout;

import butterknife.internal.Utils;

public class PostsDetailActivity_ViewBinding implements Unbinder {
  private PostsDetailActivity target;

  @UiThread
  public PostsDetailActivity_ViewBinding(PostsDetailActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, com.fendevan.flow.R.id.videoPlayer, "field 'videoPlayer'", FrvDetailVideoPlayer.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, com.fendevan.flow.R.id.pullLayout, "field 'pullLayout'", PullBackLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostsDetailActivity target = this.target;
    // The first unbind nulls target, so any later call fails here with IllegalStateException
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.pullLayout = null;
  }
}
