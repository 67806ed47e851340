package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

import media.FileUtils;

/**
 * The share sheet of a finished upload (the personal center opens it when an upload succeeds): the
 * uploaded media file goes to the system's share chooser, with the title and text when given; with
 * no file (or linkOnly) the link is shared as text.
 */
public final class ShareVideoData {
    private final Activity activity;
    private String path;
    private String title;
    private String text;
    private String link;
    private boolean linkOnly;

    private ShareVideoData(Activity activity) {
        this.activity = activity;
    }

    public static ShareVideoData create(Activity activity) {
        return new ShareVideoData(activity);
    }

    /** mediaType is the upload's media type; the file's own type (from its name) is what is sent. */
    public ShareVideoData setShareInfo(String path, String title, String text, String link, boolean linkOnly, int mediaType) {
        this.path = path;
        this.title = title;
        this.text = text;
        this.link = link;
        this.linkOnly = linkOnly;
        return this;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (!linkOnly && !TextUtils.isEmpty(path) && new File(path).exists()) {
            Uri uri = FileUtils.getFileUri(new File(path));
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            send.setType(type != null ? type : "*/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!TextUtils.isEmpty(text)) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text) ? link : text + " " + link);
        }
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(Intent.createChooser(send, title));
    }
}
