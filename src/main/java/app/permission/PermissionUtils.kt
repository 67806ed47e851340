/*
 * Checks and requests runtime permissions, dropping WRITE_EXTERNAL_STORAGE and
 * READ_EXTERNAL_STORAGE on Android 13 and newer. On those versions, storage access is requested
 * through READ_MEDIA_IMAGES and READ_MEDIA_VIDEO instead. Requests go through PermissionX: it
 * shows an explanation dialog for denied permissions, a settings dialog for permanently denied
 * ones, and finally passes the caller only whether every permission was granted. A request
 * proceeds only when the context is a FragmentActivity.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fendevan.vlog.base.R
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.permissionx.guolindev.PermissionX

object PermissionUtils {

    @JvmStatic
    fun hasPermissionsIgnoringLegacyStorage(context: Context, permissions: Array<String>) = mutableListOf<String>().let {
        // Copies into a mutable list so the legacy entries can be removed without touching the
        // caller's array. If nothing is left, hasAllPermissions returns true.
        it.addAll(permissions)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            it.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return@let hasAllPermissions(context, it.toTypedArray())
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {

        // Stops at the first permission that is not granted; an empty array yields true.
        for (permission in permissions) {
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun requestStoragePermissions(context: Context, callback: ((Boolean) -> Unit)?) {
        val requiredPermissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions.addAll(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO))
        } else {
            requiredPermissions.addAll(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
        }
        requestPermissions(context, requiredPermissions, callback)
    }

    @JvmStatic
    fun requestPermissions(context: Context, requiredPermissions: List<String>, callback: ((Boolean) -> Unit)?) {
        // In this case the callback is never called, so a caller waiting on it gets no answer.
        if (context !is FragmentActivity) {
            return
        }
        val newPermissions = requiredPermissions.toMutableList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Filters the same way as hasPermissionsIgnoringLegacyStorage, so callers can pass the
            // legacy storage list on any version.
            newPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            newPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionX.init(context)
            .permissions(newPermissions)
            .onExplainRequestReason { explainScope, deniedList ->
                showRationaleDialog(context, explainScope, deniedList)
            }
            .onForwardToSettings { forwardScope, deniedList ->
                showPermanentDeniedDialog(context, forwardScope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                onRequestResult(callback, allGranted, grantedList, deniedList)
            }
    }

    private fun showRationaleDialog(
        context: Context,
        explainScope: ExplainScope,
        deniedList: List<String>
    ) {
        val message = context.getString(R.string.common_rationale_message_permission)
        val allow = context.getString(R.string.frv_common_confirm)
        val deny = context.getString(R.string.frv_common_cancel)
        // The dialog names only the denied permissions, and its message and button labels come
        // from string resources.
        explainScope.showRequestReasonDialog(deniedList, message, allow, deny)
    }

    private fun showPermanentDeniedDialog(
        context: Context,
        forwardScope: ForwardScope,
        deniedList: List<String>,
    ) {
        val message = context.getString(R.string.common_rationale_message_permission_always_failed_no_format)
        val allow = context.getString(R.string.button_ok)
        val deny = context.getString(R.string.frv_common_cancel)
        // Confirming this dialog leads the user to the app's system settings, where permanently
        // denied permissions can still be granted.
        forwardScope.showForwardToSettingsDialog(deniedList, message, allow, deny)
    }

    private fun onRequestResult(
        callback: ((Boolean) -> Unit)?,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>,
    ) {
        // Only the overall result reaches the caller; the granted and denied lists are dropped
        // here.
        callback?.invoke(allGranted)
    }

}
