/*
 * Builds the carousel view once per holder and fills it on each bind with the configured padding,
 * item width and child models, then clears it on unbind. The builder methods each return this, so
 * they chain before the model is added.
 */
package guide

import android.view.ViewGroup
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithView
import com.fendevan.ai.ui.guide.model.AIGuideCaseCarousel

/**
 * The AI guide sheet's row of case images: an [AIGuideCaseCarousel] with the given padding, each
 * case a square of [itemWidth].
 */
class CaseCarouselModel : EpoxyModelWithView<AIGuideCaseCarousel>() {
    private var padding: Carousel.Padding? = null
    /**
     * Stays -1 unless itemWidth is called, and bind passes it as the carousel's height.
     */
    private var itemWidth = -1
    private var models: List<EpoxyModel<*>> = emptyList()

    fun padding(padding: Carousel.Padding) = apply { this.padding = padding }

    fun itemWidth(itemWidth: Int) = apply { this.itemWidth = itemWidth }

    fun models(models: List<EpoxyModel<*>>) = apply { this.models = models }

    override fun buildView(parent: ViewGroup): AIGuideCaseCarousel =
        AIGuideCaseCarousel(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun bind(view: AIGuideCaseCarousel) {
        super.bind(view)
        // The row is made as tall as a tile is wide, which keeps each case square.
        view.setHeight(itemWidth)
        view.setPadding(padding)
        view.setModels(models)
    }

    override fun unbind(view: AIGuideCaseCarousel) {
        super.unbind(view)
        // Clearing on unbind keeps a recycled carousel from holding the previous models.
        view.clear()
    }
}
