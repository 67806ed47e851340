/*
 * Turns an Android Uri into a local file path that can be opened directly. getPath asks
 * getRealPath to resolve the Uri by provider authority or scheme and checks the result with
 * isFileAvailable. If that fails, it copies the content into a local copy directory through
 * getFilePathFromUri and copyUriToFile. On Android R and later, with a PathCallback and a
 * FragmentActivity, an unreadable path under external storage leads to a confirmation dialog and a
 * system document picker. In that case getPath returns null and the path arrives later through the
 * callback.
 */
package com.fendevan.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.fendevan.core.R;

import activityresult.RxActivityResult;
import app.base3.MustardAlertDialog;
import logging.Logger;
import streams.StreamUtils;
import app.permission.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

public class MediaUtil {

    /**
     * Uri 是否是外部文档
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Only the authority is compared, and the literal-first equals gives false for a null
        // authority; the other authority checks below work the same way.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * A path counts as usable only if it is non-empty, exists, is readable and yields at least one
     * byte, so an empty file or one that throws on open gives false. getPath uses this to choose
     * between the real path, a copy and the picker.
     */
    private static boolean isFileAvailable(String filePath) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        boolean result = file != null && file.exists() && file.canRead();
        if (!result) {
            return false;
        }
        try (FileInputStream fileIS = new FileInputStream(file)) {
            int readCount = fileIS.read();
            if (readCount < 0) {
                return false;
            }
        } catch (Exception e) {
            Logger.tag("MediaUtil").warn(e, "isFileAvailable");
            return false;
        }
        return true;
    }

    /**
     * Uri 是否是 Google 相册一部分
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Uri 是否是下载目录一部分
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Uri 是否是多媒体目录一部分
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 手机内部存储下的目录选择器
     *
     * @param relateRootPath /storage/emulated/0/
     * @param path 选择的文档路径
     * @param declaredMimeType 该文档的 MIME 类型
     */
    private static void requestFolderAccess(final FragmentActivity fragmentActivity,
        @NonNull final PathCallback callback,
        String relateRootPath,
        String path,
        @Nullable final String declaredMimeType) {
        // Makes the path relative to the storage root; e.g. root /storage/emulated/0 and path
        // /storage/emulated/0/DCIM/Test/a.jpg give DCIM/Test/a.jpg. replace removes every
        // occurrence of its target, here and in the lines below.
        String relateFilePath = path.replace(relateRootPath + File.separator, "");
        String directoryName = StoragePathUtils.getFileName(relateFilePath, true);
        String fileName = StoragePathUtils.getFileName(relateFilePath, false);
        String relateDirectoryPath = relateFilePath.replace(directoryName, "");
        Uri uri;
        // The same Uri is passed as EXTRA_INITIAL_URI to whichever picker opens, so the picker is
        // asked to start at that location.
        uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:" + relateDirectoryPath);
        // An empty relative directory or exactly Download goes to the single-document picker; any
        // other directory goes through the tree-permission check. The dialog can't be dismissed by
        // back or an outside touch, so the flow ends through one of its buttons, and cancel
        // reports null.
        if (TextUtils.isEmpty(relateDirectoryPath)
            || TextUtils.equals(relateDirectoryPath, "Download")) {
            // 根目录和 Download 目录直接拉起选择器
            MustardAlertDialog dialog = new MustardAlertDialog(fragmentActivity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent(
                fragmentActivity.getString(R.string.editor_dialog_action_open_document_title),
                fragmentActivity.getString(R.string.editor_dialog_action_open_document_content,
                    fileName),
                fragmentActivity.getString(
                    R.string.editor_dialog_action_open_document_positive),
                () -> launchDocumentPicker(fragmentActivity, callback, uri, declaredMimeType),
                fragmentActivity.getString(android.R.string.cancel),
                () -> callback.onResult(null));
            dialog.show();
            return;
        }
        checkDocumentTreeAccess(fragmentActivity,
            callback,
            uri,
            relateFilePath,
            relateDirectoryPath,
            declaredMimeType);
    }

    /**
     * 通过 DocumentTreeUri 相关方法，检查文档提供器是否授权过 relateDirectoryPath
     * 授权过即直接获取 cacheDir 文件路径
     * 未授权过弹框，让用户手动查找并授权
     * @param relateDirectoryPath /DCIM/Test/sticker/images/
     */
    private static void checkDocumentTreeAccess(final FragmentActivity fragmentActivity,
        @NonNull final PathCallback callback,
        Uri uri,
        String relateFilePath,
        String relateDirectoryPath,
        @Nullable final String declaredMimeType) {
        // lastIndexOf keeps the separator in the name; e.g. DCIM/Test/a.jpg gives /a.jpg, and
        // removing that leaves DCIM/Test as the parent tree.
        String fileName = relateFilePath.substring(relateFilePath.lastIndexOf(File.separator));
        String parentRelatePath = relateFilePath.replace(fileName, "");
        DocumentFile documentFile;
        try {
            String uriStr = "content://com.android.externalstorage.documents/tree/";
            // The colon after primary is written already encoded as %3A, while the paths go
            // through Uri.encode, which also encodes slashes; e.g. DCIM/Test becomes
            // primary%3ADCIM%2FTest. The resulting Uri names the file inside its parent tree, and
            // any exception while building it is treated like an unreadable file.
            String realTreeDocumentId = "primary%3A" + Uri.encode(parentRelatePath);
            String fileDocumentId = "primary%3A" + Uri.encode(relateFilePath);
            Uri fileDocumentUri = Uri.parse(
                uriStr + realTreeDocumentId + "/document/" + fileDocumentId);
            documentFile = DocumentFile.fromSingleUri(fragmentActivity, fileDocumentUri);
        } catch (Exception e) {
            e.printStackTrace();
            documentFile = null;
        }
        if (documentFile == null || !documentFile.canRead()) {
            // The possibly null file is passed on so launchDocumentTreePicker can test the same
            // expected document again after the user grants a folder.
            final DocumentFile treeDocumentFile = documentFile;
            MustardAlertDialog dialog = new MustardAlertDialog(fragmentActivity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent(
                fragmentActivity.getString(R.string.editor_dialog_action_open_document_tree_title),
                fragmentActivity.getString(R.string.editor_dialog_action_open_document_tree_content,
                    relateDirectoryPath),
                fragmentActivity.getString(
                    R.string.editor_dialog_action_open_document_tree_positive),
                () -> launchDocumentTreePicker(fragmentActivity,
                    callback,
                    uri,
                    treeDocumentFile,
                    declaredMimeType),
                fragmentActivity.getString(android.R.string.cancel),
                () -> callback.onResult(null));
            dialog.show();
            return;
        }
        // A readable tree document is still copied into the local copy directory, and the callback
        // runs synchronously with that copy's path or null.
        String result = getFilePathFromUri(fragmentActivity,
            documentFile.getUri(),
            declaredMimeType);
        Logger.tag("MediaUtil")
            .debug("gotoOpenDocumentTree" + "==>>can read result:" + result);
        callback.onResult(result);
    }

    @SuppressLint("CheckResult")
    private static void launchDocumentTreePicker(
        final FragmentActivity fragmentActivity,
        @NonNull final PathCallback callback,
        Uri uri,
        final DocumentFile documentFile,
        @Nullable final String declaredMimeType) {
        // Request code 1009 is shared with launchDocumentPicker. just(true).flatMap defers
        // starting the activity until subscription, which is scheduled on the main thread.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        //2、在 Observable 中执行 startActivityForResult，并返回结果
        Observable.just(true).flatMap(o -> RxActivityResult.Companion.of(fragmentActivity)
                .observeResult(intent, 1009))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityResultInfo -> {
                Logger.tag("MediaUtil")
                    .debug("realGotoOpenDocumentTree" + "==>>activityResultInfo:" + activityResultInfo);
                // Cancel or a missing result Intent ends with null. Otherwise the chosen tree's
                // grant is made persistable with the intent's flags masked to read and write,
                // which here yields read only, since only FLAG_GRANT_READ_URI_PERMISSION was
                // added.
                if (activityResultInfo.getResultCode() != Activity.RESULT_OK
                    || activityResultInfo.getData() == null) {
                    callback.onResult(null);
                    return;
                }
                //3、返回结果从这里获取
                fragmentActivity.getContentResolver()
                    .takePersistableUriPermission(activityResultInfo.getData().getData(),
                        intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                // Readability is checked on the document built earlier from the expected file
                // path, not on the tree the user picked, so picking a folder whose grant does not
                // cover that file still ends with null.
                if (documentFile == null || !documentFile.canRead()) {
                    callback.onResult(null);
                    return;
                }
                String result = getFilePathFromUri(fragmentActivity,
                    documentFile.getUri(),
                    declaredMimeType);
                Logger.tag("MediaUtil")
                    .debug("realGotoOpenDocumentTree"
                        + "==>>ActivityResult copy result:"
                        + result);
                callback.onResult(result);
            }, throwable -> {
                // Any error while launching or handling the result is logged and reported as null,
                // so the callback is still answered.
                Logger.tag("MediaUtil")
                    .error("realGotoOpenDocumentTree", throwable);
                callback.onResult(null);
            });
    }

    /**
     * 将 uri 对应的内容拷贝到 copyFile
     */
    public static void copyUriToFile(Context mContext, Uri inputUri, File copyFile)
        throws Exception {
        // Both streams are closed by try-with-resources. A null input stream returns without
        // writing or throwing, so getFilePathFromUri still returns the target path; other failures
        // are logged and rethrown.
        try (InputStream inputStream = mContext.getContentResolver().openInputStream(inputUri)) {
            if (inputStream == null) {
                Logger.tag("MediaUtil").debug("copy==>>inputStream == null");
                return;
            }
            try (FileOutputStream outputStream = new FileOutputStream(copyFile)) {
                StreamUtils.copy(inputStream, outputStream);
            }
        } catch (Exception e) {
            Logger.tag("MediaUtil").error("copy==>>e", e);
            throw e;
        }
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private static String getDataColumn(Context context,
        Uri uri,
        String selection,
        String[] selectionArgs) {
        Logger.tag("MediaUtil")
            .debug("getDataColumn==>>uri:"
                + uri
                + "==>>selection:"
                + selection
                + "==>>selectionArgs:"
                + Arrays.toString(selectionArgs));
        // Reads the _data column of the first matching row. No cursor, no row, a missing column or
        // any query exception all give null.
        String column = MediaStore.MediaColumns.DATA;
        String[] projection = {
            column
        };
        try (Cursor cursor = context.getContentResolver()
            .query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                String result = cursor.getString(column_index);
                Logger.tag("MediaUtil")
                    .debug("getDataColumn==>>result:" + result);
                return result;
            }
        } catch (Exception e) {
            Log.e("MediaUtil", "Fail to get data comlum", e);
        }
        return null;
    }

    private static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        String uriString = uri.getPath();
        // Takes the text after the last separator of the Uri path; e.g. /external/images/media/42
        // gives 42.
        int cut = uriString.lastIndexOf(File.separator);
        if (cut != -1) {
            result = uriString.substring(cut + 1);
        }
        // Non-content schemes and empty names are returned as they are, and a name with a dot is
        // taken to carry an extension. Only dotless content names such as 42 are replaced by the
        // provider's DISPLAY_NAME, and a failed query keeps the path segment.
        if (TextUtils.isEmpty(result) || !"content".equalsIgnoreCase(uri.getScheme())) {
            return result;
        }
        if (result.contains(".")) {
            return result;
        }
        // Get displayName column
        String column = OpenableColumns.DISPLAY_NAME;
        String[] projection = {
            column
        };
        try (Cursor cursor = context.getContentResolver()
            .query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                result = cursor.getString(index);
                Logger.tag("MediaUtil")
                    .debug("getFileName==>>DISPLAY_NAME:" + result);
            }
        } catch (Exception e) {
            Log.e("MediaUtil", "getFileName==>>Fail to get display_name column", e);
        }
        return result;
    }

    /**
     * 通过 uri 拷贝 到本地文件夹 拿到可读本地文件地址
     */
    public static String getFilePathFromUri(Context context,
        Uri contentUri,
        @Nullable String declaredMimeType) {
        Logger.tag("MediaUtil")
            .debug("getFilePathFromURI==>>contentUri:"
                + contentUri
                + "==>>:mimeType:"
                + declaredMimeType);
        String fileName = getFileName(context, contentUri);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Only the last name component is kept, and . or .. are rejected, so the copy target is a
        // single file name inside the copy directory.
        fileName = new File(fileName).getName();
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        Logger.tag("MediaUtil")
            .debug("getFilePathFromURI==>>fileName:" + fileName);
        String ex = StoragePathUtils.getFileExtension(fileName, false);
        // Without an extension, the declared MIME type supplies one through MimeTypeMap; e.g. 42
        // with image/png becomes 42.png. No MIME type, or one the map doesn't know, gives null and
        // nothing is copied.
        if (TextUtils.isEmpty(ex)) {
            //获取文件后缀 确保文件可以拷贝到本地
            if (!TextUtils.isEmpty(declaredMimeType)) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String extension = mime.getExtensionFromMimeType(declaredMimeType);
                Logger.tag("MediaUtil")
                    .debug("getExtensionFromMimeType==>>mimeType:"
                        + declaredMimeType
                        + "==>>extension:"
                        + extension);
                if (TextUtils.isEmpty(extension)) {
                    return null;
                }
                fileName = fileName + "." + extension;
                Logger.tag("MediaUtil")
                    .debug("getFilePathFromURI==>>fileName:" + fileName);
            } else {
                return null;
            }
        }
        // The copy path depends only on the file name, so two Uris with the same name share one
        // target, and the later copy replaces the earlier content. Any copy failure returns null.
        File copyFile = new File(StoragePathUtils.getCopyDirPath(context) + File.separator + fileName);
        StoragePathUtils.prepareFile(copyFile);
        try {
            copyUriToFile(context, contentUri, copyFile);
            Logger.tag("MediaUtil")
                .debug("getFilePathFromURI==>>copyFile.exists:" + copyFile.exists());
            Logger.tag("MediaUtil")
                .debug("getFilePathFromURI==>>copyFile.length:" + copyFile.length());
        } catch (Exception e) {
            return null;
        }
        String result = copyFile.getAbsolutePath();
        Logger.tag("MediaUtil")
            .debug("getFilePathFromURI==>>result:" + result);
        return result;
    }

    /**
     * 文档提供器选择文档
     */
    @SuppressLint("CheckResult")
    private static void launchDocumentPicker(final FragmentActivity fragmentActivity,
        @NonNull final PathCallback callback,
        Uri uri,
        @Nullable final String declaredMimeType) {
        // Picks one openable document of any type, on the main thread with request code 1009. The
        // chosen Uri is copied locally at once, and that copy's path goes to the callback, or null
        // on cancel, an empty result or an error.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        //2、在 Observable 中执行 startActivityForResult，并返回结果
        Observable.just(true).flatMap(o -> RxActivityResult.Companion.of(fragmentActivity)
                .observeResult(intent, 1009))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityResultInfo -> {
                Logger.tag("MediaUtil")
                    .debug("gotoOpenDocument" + "==>>activityResultInfo:" + activityResultInfo);
                if (activityResultInfo.getResultCode() != Activity.RESULT_OK
                    || activityResultInfo.getData() == null
                    || activityResultInfo.getData().getData() == null) {
                    callback.onResult(null);
                    return;
                }
                //3、返回结果从这里获取
                String result = getFilePathFromUri(fragmentActivity,
                    activityResultInfo.getData().getData(),
                    declaredMimeType);
                Logger.tag("MediaUtil")
                    .debug("gotoOpenDocument" + "==>> copy result:" + result);
                callback.onResult(result);
            }, throwable -> {
                Logger.tag("MediaUtil").error("gotoOpenDocument", throwable);
                callback.onResult(null);
            });
    }

    public static String getPath(Context context, Uri uri) {
        // With no callback, the picker branch in getPath is never taken, so the result is the real
        // path, a copy or null, returned synchronously.
        return getPath(context, uri, null, null);
    }

    public static String getPath(Context context, Uri uri, @Nullable String declaredMimeType) {
        // The MIME type lets an extensionless copy still get a file extension.
        return getPath(context, uri, declaredMimeType, null);
    }

    /**
     * 通过 uri 获取 File 文件的真实地址
     *
     * Path 路径 优先正常访问 其次拷贝访问 或者拉起 pickers
     */
    @SuppressLint("CheckResult")
    public static String getPath(final Context context,
        final Uri uri,
        @Nullable String declaredMimeType,
        @Nullable PathCallback pathCallback) {
        // Resolution order is the real path first, then one copy attempt if that path is unusable
        // and getRealPath didn't already copy, then the picker flow on Android R and later, and
        // finally the unverified real path. Each branch invokes pathCallback at most once.
        GetPathResult getPathResult = getRealPath(context, uri, declaredMimeType);
        Logger.tag("MediaUtil")
            .debug("getPath==>>result:" + getPathResult);
        // 真实路径不可访问且未拷贝过时，先尝试拷贝
        boolean isRealPathFileAvailable = isFileAvailable(getPathResult.path);
        // hasCopyFile skips a second copy when getRealPath already copied a content Uri; a copy
        // that isn't readable falls through to the later branches.
        if (!isRealPathFileAvailable && !getPathResult.hasCopyFile) {
            Logger.tag("MediaUtil")
                .debug("getPath"
                    + "==>>!isRealPathFileAvailable && !getPathResult.hasCopyFile");
            String copyPath = getFilePathFromUri(context, uri, declaredMimeType);
            boolean isCopyPathAvailable = isFileAvailable(copyPath);
            if (isCopyPathAvailable) {
                Logger.tag("MediaUtil")
                    .debug("getPath==>>first copy result:" + copyPath);
                if (pathCallback != null) {
                    pathCallback.onResult(copyPath);
                }
                return copyPath;
            }
        }
        // Android R 及以上真实路径仍不可访问时，通过文档选择器让用户授权
        if (!TextUtils.isEmpty(getPathResult.path)
            && !isRealPathFileAvailable
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && pathCallback != null
            && context instanceof FragmentActivity) {
            Logger.tag("MediaUtil")
                .debug("getPath" + "==>>!isRealPathFileAvailable && >=Android R");
            // This branch needs a non-empty real path that is still unusable, Android R or later,
            // a callback for the delayed answer and a FragmentActivity to host the dialog and
            // pickers.
            String realPath = getPathResult.path;
            File rootFile = Environment.getExternalStorageDirectory();
            // 默认假设空能返回的是这个路径
            final String entryRootPath =
                rootFile == null ? "/storage/emulated/0" : rootFile.getAbsolutePath();
            final String dataPath = entryRootPath + File.separator + "Android" + File.separator + "data";
            final String obbPath = entryRootPath + File.separator + "Android" + File.separator + "obb";
            // Paths not containing the storage root, or containing its Android/data or Android/obb
            // directories, get a toast and a null result instead of a picker. contains matches
            // anywhere in the path, not only at its start.
            if (!realPath.contains(entryRootPath)
                || realPath.contains(dataPath)
                || realPath.contains(obbPath)) {
                ToastHelper.from(context).showToast(R.string.editor_share_file_provider_tips);
                pathCallback.onResult(null);
                return null;
            }
            // Records the caller's thread. The picked path then goes to main-thread callers on the
            // main thread, and to other callers on Schedulers.io().
            final boolean isInMainThread =
                Looper.getMainLooper().getThread() == Thread.currentThread();
            // The dialog and pickers always start on the main thread, whatever thread called
            // getPath; exceptions in this chain are only printed.
            Observable.just(true)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> requestFolderAccess((FragmentActivity) context,
                    path -> {
                        if (!isInMainThread) {
                            Observable.just(true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(
                                    temp -> pathCallback.onResult(path),
                                    Throwable::printStackTrace);
                        } else {
                            pathCallback.onResult(path);
                        }
                    },
                    entryRootPath,
                    realPath,
                    declaredMimeType), Throwable::printStackTrace);
            // 空是因为需要异步回来
            return null;
        }
        // Fallback: the real path is returned and reported even when it is null or failed
        // isFileAvailable.
        if (pathCallback != null) {
            pathCallback.onResult(getPathResult.path);
        }
        return getPathResult.path;
    }

    @SuppressLint("NewApi")
    @NonNull
    private static GetPathResult getRealPath(Context context,
        Uri uri,
        @Nullable String declaredMimeType) {
        // hasCopyFile starts false and is set only by the plain content branch; every branch that
        // resolves nothing leaves path null.
        GetPathResult getPathResult = new GetPathResult();
        getPathResult.hasCopyFile = false;
        Logger.tag("MediaUtil")
            .debug("getRealPath==>>uri:" + uri);
        if (uri == null) {
            return getPathResult;
        }
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            Logger.tag("MediaUtil")
                .debug("getRealPath" + "==>>isDocumentUri");
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                Logger.tag("MediaUtil")
                    .debug("getRealPath" + "==>>isExternalStorageDocument");
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                Logger.tag("MediaUtil")
                    .debug("getRealPath==>>type:" + type);
                // Only the primary volume is mapped, as the storage root plus the part after the
                // colon; e.g. primary:DCIM/a.jpg becomes <root>/DCIM/a.jpg. Other volumes fall
                // through with a null path.
                if ("primary".equalsIgnoreCase(type)) {
                    getPathResult.path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return getPathResult;
                }
            } else if (isDownloadsDocument(uri)) {
                Logger.tag("MediaUtil")
                    .debug("getRealPath" + "==>>isDownloadsDocument");
                String id = DocumentsContract.getDocumentId(uri);
                Logger.tag("MediaUtil").debug("getRealPath==>>id:" + id);
                if (id.startsWith("raw:")) {
                    getPathResult.path = id.replaceFirst("raw:", "");
                    return getPathResult;
                } else if (id.startsWith("msf:") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Logger.tag("MediaUtil")
                        .debug("getRealPath"
                            + "==>>id.startsWith(\"msf:\") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q");
                    // The array holds a single id, so Downloads is queried once by _ID; if that
                    // finds nothing, the method goes on to its end with path null.
                    String[] contentUriPrefixesToTry = new String[] {
                        id.split(":")[1]
                    };
                    for (String contentUriPrefix : contentUriPrefixesToTry) {
                        final Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        getPathResult.path = getDataColumn(context,
                            contentUri,
                            MediaStore.Downloads._ID
                                + "=?",
                            new String[] {
                                contentUriPrefix
                            });
                        if (getPathResult.path != null) {
                            return getPathResult;
                        }
                    }
                } else {
                    try {
                        final Uri contentUri =
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(id));
                        Logger.tag("MediaUtil")
                            .debug("getRealPathg==>>contentUri:" + contentUri);
                        getPathResult.path = getDataColumn(context, contentUri, null, null);
                        return getPathResult;
                    } catch (NumberFormatException e) {
                        Log.e("MediaUtil", "Unexpected id: " + id, e);
                    }
                }
            } else if (isMediaDocument(uri)) {
                Logger.tag("MediaUtil")
                    .debug("getRealPath" + "==>>isMediaDocument");
                final String docId = DocumentsContract.getDocumentId(uri);
                Logger.tag("MediaUtil").debug("getRealPath==>>docId:" + docId);
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                // In ids like image:42 the prefix selects the MediaStore table and the number
                // after the colon is the _ID. An unknown prefix leaves contentUri null, and the
                // lookup returns null.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = MediaStore.MediaColumns._ID + "=?";
                final String[] selectionArgs = new String[] {
                    split[1]
                };
                getPathResult.path = getDataColumn(context, contentUri, selection, selectionArgs);
                return getPathResult;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) { // MediaStore (and general)
            Logger.tag("MediaUtil")
                .debug("getRealPath" + "==>>content.equalsIgnoreCase(uri.getScheme())");
            // 单独处理 Google 相册
            if (isGooglePhotosUri(uri)) {
                Logger.tag("MediaUtil")
                    .debug("getRealPath" + "==>>isGooglePhotosUri");
                // Google Photos Uris take their last path segment as the path without a query;
                // getPath later checks whether it can be read.
                getPathResult.path = uri.getLastPathSegment();
                return getPathResult;
            }
            //通过 _data 列查询
            String result = getDataColumn(context, uri, null, null);
            if (!TextUtils.isEmpty(result)) {
                getPathResult.path = result;
                return getPathResult;
            }
            //拷贝获取 缓存目录
            String copyPath = getFilePathFromUri(context, uri, declaredMimeType);
            getPathResult.hasCopyFile = true;
            getPathResult.path = copyPath;
            return getPathResult;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) { // File
            Logger.tag("MediaUtil")
                .debug("getRealPath" + "==>>file.equalsIgnoreCase(uri.getScheme())");
            // file Uris use their path directly; any other scheme returns an empty result.
            getPathResult.path = uri.getPath();
        }
        return getPathResult;
    }

    /**
     * Carries getRealPath's answer to getPath: path may be null or unreadable, and hasCopyFile
     * marks that a local copy was already made or tried.
     */
    private static class GetPathResult {

        String path;

        boolean hasCopyFile;

        @Override
        public String toString() {
            return "GetPathResult{"
                + "path='"
                + path
                + '\''
                + ", hasCopyFile="
                + hasCopyFile
                + '}';
        }
    }

    /**
     * Result sink for getPath; a null argument means cancelled, refused or failed.
     */
    public interface PathCallback {

        void onResult(@Nullable String realPath);
    }
}
