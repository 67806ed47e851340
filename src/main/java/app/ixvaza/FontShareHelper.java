/*
 * Shares font files by zipping them into one archive in the default font folder and opening the
 * system share chooser for it. The zip is built on the io scheduler and the result is handled on
 * the main thread, where the path becomes a URI through the FileService from Router. That URI is
 * sent with read permission. A failure while zipping is logged and emitted as an error; the
 * subscriber's error branch logs and shows a toast.
 */
package app.ixvaza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import media.FileUtils;
import app.permission.ZipUtils;
import router.Router;
import service.FileService;

import com.fendevan.editorwidget.R;
import com.fendevan.videogenerator.font.FontHelper;
import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontShareHelper {

  @SuppressLint("CheckResult")
  public static void shareFonts(List<String> fontsPath, Activity activity) {
    Single.<String>create(emitter -> zipFontFiles(fontsPath, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(t -> mapErrorToNull(t))
        .subscribe(
            text -> shareFontFile(activity, text),
            t -> {
              t.printStackTrace();
              Toast.makeText(activity, R.string.error_toast, Toast.LENGTH_SHORT).show();
            }
        );
  }

  private static void zipFontFiles(List<String> fontPath, SingleEmitter<String> emitter)
      throws Exception {
    try {
      // The name and folder never change, so any earlier archive is deleted first and each share
      // replaces the previous file.
      String zipPath =
          FontHelper.defaultFont + File.separator + "FLOW_Font.zip";
      if (FileUtils.fileExists(zipPath)) {
        FileUtils.deleteRecursivelyByPath(zipPath);
      }
      ArrayList<File> files = new ArrayList<>();
      // Paths are not checked here; every entry is wrapped as a File and passed to createZip as
      // given.
      for (String path : fontPath) {
        files.add(new File(path));
      }
      ZipUtils.createZip(zipPath, files);
      emitter.onSuccess(zipPath);
    } catch (Exception e) {
      e.printStackTrace();
      emitter.onError(e);
    }
  }

  private static String mapErrorToNull(Throwable throwable) throws Exception {
    return null;
  }

  private static void shareFontFile(Activity activity, String path) throws Exception {
    ArrayList<Uri> list = new ArrayList<>();
    list.add(((FileService) Router.service(FileService.class).get()).toFileUri(path));
    startShareIntent(activity, list);
  }

  private static void startShareIntent(final Activity activity, final ArrayList<Uri> uris) {
    // shareFontFile always passes a one-item list, so this flow takes the single-URI branch.
    boolean multiple = uris.size() > 1;
    final Intent i = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
    if (multiple) {
      i.setType("audio/*");
      i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

    } else {
      final Uri uri = uris.get(0);
      String mimeType = activity.getContentResolver().getType(uri);

      if (mimeType == null) {
        mimeType = FileUtils.getMimeType(uri.toString());
      }

      if (mimeType == null) {
        mimeType = "audio/*";
      }

      Timber.d("Only one file, type is %1$s, uri: %2$s", mimeType, uri);

      i.setDataAndType(uri, mimeType);
      i.putExtra(Intent.EXTRA_STREAM, uri);
    }
    final String title = activity.getString(R.string.editor_share_fonts_title);
    i.putExtra(Intent.EXTRA_SUBJECT, title);
    // Lets the app chosen in the share sheet read the content URI it receives.
    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(Intent.createChooser(i, title));
  }
}
