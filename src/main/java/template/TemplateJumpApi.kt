package template

import android.app.Activity
import io.reactivex.Completable

/**
 * Opens the online template that a share link names (by id, else by unique id); the DRouter
 * service that the command handler asks for.
 */
interface TemplateJumpApi {
    fun jumpToTemplate(activity: Activity, id: String?, uuid: String?): Completable
}
