package capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mediaselector.config.ActionResult;

/**
 * Takes a photo with the camera app into a new JPEG file that the capture strategy names: its
 * flag puts the file in the shared Pictures folder (else the app's own), its text is the
 * FileProvider authority that hands the file to the camera.
 */
public class CaptureHelper {
    private final Activity activity;
    /** When set, the camera and gallery results come back to this fragment instead of the activity. */
    private final Fragment fragment;
    private ActionResult captureStrategy;
    private String capturePath;

    public CaptureHelper(Activity activity) {
        this(activity, null);
    }

    public CaptureHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setCaptureStrategy(ActionResult strategy) {
        this.captureStrategy = strategy;
    }

    /** Starts the camera for a result under requestCode; nothing starts without a camera app. */
    public void startCapture(Context context, int requestCode) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        File file;
        try {
            file = createImageFile();
        } catch (IOException e) {
            return;
        }
        capturePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, captureStrategy.message, file);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(capture, requestCode);
    }

    /** Opens the gallery to pick one image for a result under requestCode. */
    public void pickFromGallery(Context context, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        if (pick.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        startForResult(pick, requestCode);
    }

    private void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public String getCapturePath() {
        return capturePath;
    }

    private File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = captureStrategy.success
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        return new File(dir, name);
    }
}
