package share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import media.FileUtils;

/**
 * An image to share (VlogNowShareHelper.shareImage): a local file goes out through the app's file
 * provider, anything else as the address it is.
 */
public class ImageShareContent extends ShareContent {
    public String imageUrl;

    public ImageShareContent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public Intent createIntent(Context context) {
        File file = imageUrl == null ? null : new File(imageUrl);
        Uri uri = file != null && file.exists() ? FileUtils.getFileUri(file) : Uri.parse(String.valueOf(imageUrl));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
