package prefs.orientation

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * Base of the app's small key-value stores: one preference file per name, or, when [useMmkv] is
 * set, the MMKV store of that id (MMKV is a SharedPreferences, so subclasses read both the same way).
 */
abstract class BasePreferences @JvmOverloads constructor(
    private val context: Context,
    name: String,
    useMmkv: Boolean = false
) {
    @JvmField
    protected val preferences: SharedPreferences =
        if (useMmkv) MMKV.mmkvWithID(name) else context.getSharedPreferences(name, Context.MODE_PRIVATE)

    protected val sharedPreferences: SharedPreferences
        get() = preferences

    protected fun preferences(): SharedPreferences = preferences

    protected fun editor(): SharedPreferences.Editor = preferences.edit()

    protected val editor: SharedPreferences.Editor
        get() = preferences.edit()

    /** The app's default preference file, for values kept outside this store's own file. */
    protected fun globalPreferences(): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
