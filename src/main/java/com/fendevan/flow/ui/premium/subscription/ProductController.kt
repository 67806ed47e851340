/*
 * Epoxy controller that shows one selectable row per product. Both products and
 * currentSelectedProduct are backed by ObservableProperty delegates, which call requestModelBuild
 * after every assignment. buildModels then rebuilds all rows, marking as selected the one whose
 * sku matches. A click on a row reports that product through callback, and nothing is reported
 * while callback is null.
 */
package com.fendevan.flow.ui.premium.subscription

import com.fendevan.billing.ProductDetails
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProductController : EpoxyController() {
    interface ProductSelectionListener {
        fun onProductSelected(productDetails: ProductDetails)
    }

    var callback: ProductSelectionListener? = null

    /**
     * Assigning a list schedules a rebuild even when the new list equals the old one.
     */
    var products: List<ProductDetails> by ProductsDelegate(emptyList(), this)

    /**
     * Holds a sku. Null, or a sku that is not in products, leaves every row unselected.
     */
    var currentSelectedProduct: String? by SelectedProductDelegate(null, this)

    override fun buildModels() {
        products.forEach {
            val model = ProductModel()
            // The sku also serves as the model id, so each row's identity follows its sku.
            model.id(it.sku)
            model.product(it)
            model.selected(it.sku == currentSelectedProduct)
            model.clickListener { callback?.onProductSelected(it) }
            add(model)
        }
    }

    private class ProductsDelegate(
        value: List<ProductDetails>,
        private val controller: ProductController
    ) : ObservableProperty<List<ProductDetails>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ProductDetails>,
            newValue: List<ProductDetails>
        ) {
            // Runs after each set, so the next build reads the new value.
            controller.requestModelBuild()
        }
    }

    private class SelectedProductDelegate(
        value: String?,
        private val controller: ProductController
    ) : ObservableProperty<String?>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            controller.requestModelBuild()
        }
    }
}
