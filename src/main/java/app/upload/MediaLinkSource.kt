/*
 * Declares one operation that creates a media link from a parameter builder, reporting only
 * completion or error.
 */
package app.upload

import com.fendevan.common.model.ImmutableGetMediaLinkParam
import io.reactivex.Completable

interface MediaLinkSource {
    fun createMediaLink(builder: ImmutableGetMediaLinkParam.Builder): Completable
}
