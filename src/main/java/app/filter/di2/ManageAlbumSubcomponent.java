package app.filter.di2;

import com.fendevan.filter.manage.ui.create.manage.ManageAlbumActivity;

/**
 * Builder declares no members of its own; it targets ManageAlbumActivity.
 */
public interface ManageAlbumSubcomponent extends dagger.android.b_2<ManageAlbumActivity> {
    interface Builder extends dagger.android.b_2.a_2<ManageAlbumActivity> {
    }
}
