/*
 * Requests a media link from built parameters, signalling only completion or error.
 */
package app.upload

import com.fendevan.common.model.ImmutableGetMediaLinkParam
import io.reactivex.Completable

interface MediaLinkService {
  fun getMediaLink(builder: ImmutableGetMediaLinkParam.Builder) : Completable
}
