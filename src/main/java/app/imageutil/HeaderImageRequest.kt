/*
 * Extends the Fresco image request with a map of header strings carried alongside it; outside code
 * builds one through the companion's create, since the constructor is protected.
 */
package app.imageutil

import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class HeaderImageRequest protected constructor(imageRequestBuilder: ImageRequestBuilder, val headers : Map<String,String>): ImageRequest(imageRequestBuilder) {


    companion object Factory {
        fun create(imageRequestBuilder: ImageRequestBuilder, header : Map<String,String>) :
            HeaderImageRequest {
            return HeaderImageRequest(imageRequestBuilder,header)

        }
    }
}
