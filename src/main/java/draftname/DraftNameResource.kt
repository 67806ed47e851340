/*
 * Holds one DraftNameDrawable for Glide. The reported size is the name's byte length in default
 * UTF-8, and recycling frees nothing.
 */
package draftname

import com.bumptech.glide.load.engine.Resource

class DraftNameResource(
    private val draftNameDrawable: DraftNameDrawable,
) : Resource<DraftNameDrawable> {
    override fun getResourceClass(): Class<DraftNameDrawable> = draftNameDrawable.javaClass

    override fun get(): DraftNameDrawable = draftNameDrawable

    override fun getSize(): Int {
        return draftNameDrawable.draftName.toByteArray().size
    }

    override fun recycle() {}
}
