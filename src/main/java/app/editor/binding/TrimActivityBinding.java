/*
 * Binds trim_activity to typed references. inflate builds the layout without a parent and passes
 * its root to bind. bind resolves videoContainer and then videoView below the root and throws if
 * either is missing, so a returned binding holds both views.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.editorwidget.R;
import com.fendevan.videoplayer.EditorVideoView;

/**
 * View binding of layout trim_activity (a LinearLayout root with videoContainer and videoView; the trim panel, trimMenu, is found by id).
 */
public final class TrimActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final EditorVideoView videoView;

    private TrimActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoContainer, @NonNull EditorVideoView videoView) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrimActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Only a parentless inflate is offered here. The root gets no container layout params, and
        // the caller must attach it itself.
        return bind(inflater.inflate(R.layout.trim_activity, null, false));
    }

    @NonNull
    public static TrimActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing view breaks out with id still set to that view's id. This skips
        // the constructor and falls through to the error.
        missingId: {
            id = R.id.videoContainer;
            // Searches the views below rootView for the container. A null result ends the block
            // right away.
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.videoView;
            EditorVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            // Casting fails with a ClassCastException if the root passed in is not a LinearLayout.
            return new TrimActivityBinding((LinearLayout) rootView, videoContainer, videoView);
        }
        // Turns the failed id into its full resource name so the NullPointerException says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
