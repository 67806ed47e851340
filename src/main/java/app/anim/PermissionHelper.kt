/*
 * Checks and requests Android runtime permissions through PermissionX, and adjusts the requested
 * set to the device's API level. requestStoragePermissions picks either the media permissions or
 * the legacy storage permissions and hands them to requestPermissions. requestPermissions removes
 * the legacy storage entries on API 33+, runs the PermissionX flow with rationale and
 * go-to-settings dialogs, and sends the outcome to handleRequestResult. A shared AtomicBoolean
 * allows one request at a time: it is set before the flow starts and cleared only when the result
 * arrives.
 */
package app.anim

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.callback.OneArgFunction
import com.fendevan.vlog.base.R
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.atomic.AtomicBoolean

object PermissionHelper {
    /**
     * True from the moment a request is launched until handleRequestResult runs; compareAndSet in
     * requestPermissions uses it to turn away overlapping requests.
     */
    private val requesting = AtomicBoolean(false)

    /**
     * 检查是否拥有所有权限，Android 13 及以上不检查旧的存储权限
     */
    @JvmStatic
    fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        // Copies the array into a mutable list so the legacy storage entries can be dropped
        // without touching the caller's array. Example: on API 33, [WRITE_EXTERNAL_STORAGE,
        // CAMERA] checks only CAMERA, and an array holding only storage entries checks nothing and
        // returns true.
        val perms: MutableList<String> = mutableListOf()
        perms.addAll(permissions)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            perms.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return areAllGranted(context, perms.toTypedArray())
    }

    /**
     * Dialogs and requests are skipped for an activity that is finishing or already destroyed.
     */
    private fun isActivityAlive(activity: FragmentActivity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /**
     * 是否拥有权限
     *
     * @param permission 权限
     * @return 是否拥有权限
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * 是否所有权限都已授予
     *
     * @param permissions 权限列表
     * @return 是否拥有权限
     */
    @JvmStatic
    fun areAllGranted(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (permission in permissions) if (!isPermissionGranted(context, permission)) return false
        return true
    }

    @JvmStatic
    fun requestStoragePermissions(context: Context, callback: OneArgFunction<Boolean, Unit>?) {
        val permissions: MutableList<String> = mutableListOf()
        // Branches are tested newest first, so API 34+ takes only the first branch, which adds
        // partial media access along with images and video.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            else -> {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // 已授予部分照片/视频访问权限时，不再请求完整的照片和视频权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Example: on API 34 with partial access already granted, the list shrinks to just
            // READ_MEDIA_VISUAL_USER_SELECTED.
            if (isPermissionGranted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                permissions.remove(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.remove(Manifest.permission.READ_MEDIA_VIDEO)
            }
        }
        requestPermissions(context, permissions, callback)
    }

    @JvmStatic
    fun requestPermissions(
        context: Context,
        permissions: List<String>,
        callback: OneArgFunction<Boolean, Unit>?
    ) {
        // A context that is not a FragmentActivity returns here without invoking the callback. The
        // casts in showRationale and showAlwaysDeniedDialog depend on this check.
        if (context !is FragmentActivity) {
            return
        }
        if (!isActivityAlive(context)) {
            callback?.invoke(false)
            return
        }
        // If another request is still pending, this call is dropped and its callback is never
        // invoked; the flag is cleared only in handleRequestResult.
        if (!requesting.compareAndSet(false, true)) {
            return
        }

        val perms: MutableList<String> = permissions.toMutableList()
        // The legacy storage permissions are removed on API 33+ even when the caller passes them
        // explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            perms.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // PermissionX calls onExplainRequestReason for denials it can still ask again,
        // onForwardToSettings for permanent denials, and request once the whole flow ends.
        PermissionX.init(context).permissions(perms).onExplainRequestReason { scope, deniedList ->
            showRationale(context, scope, deniedList)
        }.onForwardToSettings { scope, deniedList ->
            showAlwaysDeniedDialog(context, scope, deniedList)
        }.request { allGranted, grantedList, deniedList ->
            handleRequestResult(callback, allGranted, grantedList, deniedList)
        }
    }

    private fun showRationale(context: Context, scope: ExplainScope, deniedList: List<String>) {
        // The cast holds because only a FragmentActivity reaches PermissionX; no dialog is shown
        // for an activity that is finishing.
        if (!isActivityAlive(context as FragmentActivity)) return
        val message = context.getString(R.string.common_rationale_message_permission)
        val confirm = context.getString(R.string.frv_common_confirm)
        val cancel = context.getString(R.string.frv_common_cancel)
        scope.showRequestReasonDialog(deniedList, message, confirm, cancel)
    }

    private fun showAlwaysDeniedDialog(context: Context, scope: ForwardScope, deniedList: List<String>) {
        if (!isActivityAlive(context as FragmentActivity)) return
        val message: String = context.getString(R.string.common_rationale_message_permission_always_failed_no_format
        )
        val confirm = context.getString(R.string.button_ok)
        val cancel = context.getString(R.string.frv_common_cancel)
        scope.showForwardToSettingsDialog(deniedList, message, confirm, cancel)
    }

    private fun handleRequestResult(
        callback: OneArgFunction<Boolean, Unit>?,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Cleared before the callback runs, so the callback itself can start another request.
        requesting.set(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (grantedList.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                // Example: granted [READ_MEDIA_VISUAL_USER_SELECTED] with denied
                // [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] reports true. Any further denied entry
                // makes the size 3 and reports false.
                if (deniedList.contains(Manifest.permission.READ_MEDIA_IMAGES)
                    && deniedList.contains(Manifest.permission.READ_MEDIA_VIDEO)
                ) {
                    // 只授予了部分照片/视频访问权限时视为成功
                    callback?.invoke(deniedList.size == 2)
                    return
                }
            }
            callback?.invoke(allGranted)
        } else {
            callback?.invoke(allGranted)
        }
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        // Points the details screen at this app by its own package name.
        val uri = Uri.parse("package:" + activity.packageName)
        intent.data = uri
        activity.startActivity(intent)
    }
}
