/*
 * Starts Android share sheets for a file, a URI, a list of files, a bitmap or one or more images.
 * Each path builds an ACTION_SEND or ACTION_SEND_MULTIPLE intent that grants read access to its
 * content URIs, wraps it in a chooser titled by frv_share_to and starts it. Files become content
 * URIs through a FileProvider authority or the routed FileService, and a bitmap is first saved as
 * a PNG in the cache. Several methods catch and drop exceptions, so a failed share shows nothing.
 */
package com.fendevan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.fendevan.common.R;

import media.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import router.Router2;
import service.FileService;

/**
 * Share Helper
 */
public class ShareUtils {

    public static void shareUri(Uri fileUri, Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Read permission lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);

            Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.frv_share_to));
            // A non-Activity context has no task of its own, so the chooser needs NEW_TASK to
            // start from it.
            if (!(context instanceof Activity)) {
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooserIntent);
        } catch (Exception e) {
        }
    }

    public static void shareFile(String filePath, Context context) {
        File file = new File(filePath);
        // The authority must match a FileProvider the app declares and the file must lie under one
        // of its paths, else getUriForFile throws, and that throw is not caught in this method.
        Uri uri = FileProvider.getUriForFile(context,
                "com.fendevan.flow.flow_fileprovider", file);
        shareUri(uri, context);
    }

    private static void shareUriList(Activity activity, ArrayList<Uri> uriList) {
        // One URI goes out as ACTION_SEND, more as ACTION_SEND_MULTIPLE; an empty list makes
        // get(0) throw, which shareFileList's catch drops.
        boolean multiple = uriList.size() > 1;
        Intent intent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        Uri firstUri = uriList.get(0);
        String type = activity.getContentResolver().getType(firstUri);
        if (type == null) {
            // If the content type isn't get by content resolver, then try to get it by uri name
            type = FileUtils.getMimeType(firstUri.toString());
        }
        if (type == null) {
            // When MIME type is not got, we use audio/* as default one
            type = "audio/*";
        }
        if (multiple) {
            // With several files only the first URI's type is used for the whole list.
            intent.setType(type);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        } else {
            Logger.d("Only one file, type is %1$s, uri: %2$s", type, firstUri);
            intent.setDataAndType(firstUri, type);
            intent.putExtra(Intent.EXTRA_STREAM, firstUri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // No NEW_TASK flag is added, since the caller is always an Activity.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.frv_share_to)));
    }

    public static void shareFileList(List<String> pathList, Activity activity) {
        try {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (String filePath : pathList) {
                // The FileService is fetched from the router once for each path.
                FileService fileService = Router2.getService(FileService.class)
                        .get();
                Uri uri = fileService.toFileUri(filePath);
                uriList.add(uri);
            }
            shareUriList(activity, uriList);
        } catch (Exception e) {
        }
    }

    public static void shareBitmap(@NonNull Bitmap bitmap, @NonNull Context context) {
        try {
            File file = new File(context.getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream stream = new FileOutputStream(file + "/image.png"); // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            // The URI is built only after the stream is closed, so the shared file is complete;
            // the FileProvider has to expose this cache subfolder.
            File imagePath = new File(context.getCacheDir(), "images");
            File newFile = new File(imagePath, "image.png");
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.fendevan.flow.flow_fileprovider",
                    newFile);
            if (contentUri != null) {
                shareImage(contentUri, context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void shareImage(@NonNull Uri uri, Context context) {
        shareImageToPackage(uri, context, null);
    }

    public static void shareImageToPackage(@NonNull Uri uri, Context context, @Nullable String appPackage) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, context.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // A package limits the share to that one app.
            if (!TextUtils.isEmpty(appPackage)) {
                intent.setPackage(appPackage);
            }

            Intent chooser = Intent.createChooser(intent, context.getString(R.string.frv_share_to));
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
        }
    }

    public static void shareImagesToPackage(@NonNull ArrayList<Uri> uris, Context context, @Nullable String appPackage) {
        try {
            // A single image is sent as ACTION_SEND through shareImageToPackage; an empty list
            // falls through to ACTION_SEND_MULTIPLE with no items.
            if (uris.size() == 1) {
                shareImageToPackage(uris.get(0), context, appPackage);
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("image/*");
            if (!TextUtils.isEmpty(appPackage)) {
                intent.setPackage(appPackage);
            }

            Intent chooser = Intent.createChooser(intent, context.getString(R.string.frv_share_to));
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
        }
    }
}
