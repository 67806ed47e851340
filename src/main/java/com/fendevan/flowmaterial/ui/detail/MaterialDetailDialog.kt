/*
 * Shows a bottom sheet with the details of one material: its name, author, payment type, favorite
 * state and a collapsible row of keyword tags. showMaterial picks a loading path: imported
 * materials are read from the local repository together with their category name, while online
 * ones are fetched from the server and zipped with a local favorite lookup. Both paths end in
 * displayMaterial, which binds the views, measures the sheet twice to get a collapsed and an
 * expanded peek height, wires the click listeners and then shows the dialog. The current load's
 * subscription is kept in disposable and released in dismiss.
 */
package com.fendevan.flowmaterial.ui.detail

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Mavericks
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.Tag
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.ui.report.option.ReportOptionArgument
import com.fendevan.flowmaterial.ui.report.option.ReportOptionDialogFragment
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.applySchedulers
import com.fendevan.vlog.base.models.ApiResponse
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import viewbinding.MaterialDialogDetailBinding
import app.materials.di.MaterialInjector
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.runBlocking
import ui.sheet.PeekBottomSheetDialog
import transformers.ApiResponseObservableComposer
import app.permission.DeviceUtils

/**
 * fragmentManager is used only to show the report dialog, and callback receives keywords picked
 * from the sheet unless it is read-only.
 */
class MaterialDetailDialog(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val callback: OnKeywordClickListener
) : PeekBottomSheetDialog(context, -1, true) {
    private val detailBinding = MaterialDialogDetailBinding.inflate(layoutInflater)
    private val materialsRepository = MaterialInjector.obtainComponent(context).materialsRepository

    /**
     * Set in onSubscribe by whichever load ran last and disposed in dismiss, so a load still
     * pending when the sheet closes never calls displayMaterial.
     */
    private var disposable: Disposable? = null

    /**
     * Set by showMaterial; when true, keyword, author and see-more taps are ignored and the author
     * is shown without the view-more wording.
     */
    private var readOnly = false
    /**
     * Upper bound on how far the expanded peek height may exceed the collapsed one. For example,
     * with collapsed 400px, full 900px and 100dp equal to 300px, the expanded peek is min(900,
     * 700) = 700px.
     */
    private val maxCollapsedHeight = 100.dpToPxInt()
    /**
     * Passed to markFavoriteOnIO when the favorite button is tapped.
     */
    private var topCategory: String = ""
    /**
     * Height of a single row of tags, including the margin above and below; the tag flow layout is
     * clipped to this while collapsed.
     */
    private val tagsHeight: Int
    /**
     * Exactly the screen width, so each measure of the root wraps tags the way the sheet will;
     * heightMeasureSpec is UNSPECIFIED, so measuredHeight is the natural content height.
     */
    private val widthMeasureSpec: Int
    private val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    interface OnKeywordClickListener {
        fun onKeywordClick(keyword: String)
    }

    init {
        // The content view must be set first, because its parent container only exists afterwards.
        setContentView(detailBinding.root)
        (detailBinding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The user cannot drag the sheet; its height changes only through setSheetPeekHeight
        // calls.
        behavior.isDraggable = false
        val tagView = LayoutInflater.from(context).inflate(R.layout.material_detail_item_tag, null, false)
        // A spec of 0 is UNSPECIFIED with size 0, so the sample tag is measured at its natural
        // size. For example, a 32px tag with an 8px margin gives tagsHeight = 48.
        tagView.measure(0, 0)
        tagsHeight = (tagView.measuredHeight + 2 * context.resources.getDimensionPixelSize(R.dimen.material_detail_tag_margin))
        val flowLayoutLayoutParams = detailBinding.tagFlowLayout.layoutParams
        flowLayoutLayoutParams.height = tagsHeight
        detailBinding.tagFlowLayout.layoutParams = flowLayoutLayoutParams
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY);
    }

    private fun disposeSubscription() {
        // Can be called when nothing is subscribed or the subscription is already disposed.
        if (disposable?.isDisposed == true) {
            return
        }
        disposable?.dispose()
        disposable = null
    }

    private fun bindClickListeners(material: Material, minHeight: Int, isFavorite: Boolean, collapsedHeight: Int) {
        // Captured by the toggle listener; it restarts at false on every bind, which matches the
        // show-all text reset in bindViews and the collapsed peek set in displayMaterial.
        var isShowAll = false
        val layoutParams = detailBinding.tagFlowLayout.layoutParams
        detailBinding.tvShowAllOrFewer.setOnClickListener(
            View.OnClickListener {
                isShowAll = !isShowAll
                layoutParams.height = if (isShowAll) ViewGroup.LayoutParams.WRAP_CONTENT else tagsHeight
                detailBinding.tagFlowLayout.layoutParams = layoutParams
                detailBinding.tvShowAllOrFewer.setText(
                    if (!isShowAll) R.string.material_detail_show_all_keywords else R.string.material_detail_show_fewer_keywords
                )
                // minHeight here is the full content height already capped by maxCollapsedHeight
                // in displayMaterial.
                setSheetPeekHeight(if (!isShowAll) collapsedHeight else minHeight)
            }
        )

        // Strips every ".jpg" and ".png" from the name, so "sky.png" searches for "sky".
        detailBinding.llSeeMore.setOnClickListener(
            View.OnClickListener { selectKeyword(material.name.replace(".jpg", "").replace(".png", "")) })
        detailBinding.tagFlowLayout.setOnTagClickListener(
            TagFlowLayout.OnTagClickListener { _, position, _ ->
                selectKeyword(material.tags[position].name)
                true
            }
        )
        detailBinding.tvAuthor.setOnClickListener(
            View.OnClickListener { selectKeyword("author:${material.author}") })
        detailBinding.llReport.setOnClickListener(
            View.OnClickListener {
                // The report screen gets the material's uniqueId as its Mavericks argument.
                val dialogFragment = ReportOptionDialogFragment()
                dialogFragment.setArguments(
                    bundleOf(
                        Mavericks.KEY_ARG to ReportOptionArgument(material.uniqueId)
                    )
                )
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Material_FullScreen_Has_Title)
                dialogFragment.show(fragmentManager, "ReportOptionDialogFragment")
            }
        )
        detailBinding.llFavorite.setOnClickListener(
            View.OnClickListener {
                // Requests the opposite of the favorite state found at load time, then closes; the
                // icon is not updated because the sheet is gone.
                MaterialManager.getInstance().markFavoriteOnIO(material, !isFavorite, topCategory)
                dismiss()
            }
        )
    }

    private fun bindTags(tags: List<Tag>) {
        detailBinding.tagFlowLayout.adapter = KeywordTagAdapter(tags)
    }

    private fun bindViews(material: Material, isFavorite: Boolean) {
        detailBinding.tvName.text = material.name
        if (readOnly) {
            detailBinding.tvAuthor.text = material.author
        } else {
            detailBinding.tvAuthor.text = context.getString(R.string.material_detail_view_more_author, material.author)
        }

        detailBinding.tvPaymentType.text = material.paymentType
        // The icon is the free drawable whatever paymentType holds; tapping it opens the license
        // screen for this material.
        detailBinding.ivPaymentType.setImageResource(R.drawable.material_detail_free)
        detailBinding.ivPaymentType.setOnClickListener {
            MaterialLicenseActivity.start(context, material.uniqueId)
        }

        // Resets the toggle text to match the collapsed state that bindClickListeners starts in.
        detailBinding.tvShowAllOrFewer.setText(R.string.material_detail_show_all_keywords)
        if (isFavorite) {
            detailBinding.ivFavorite.setImageResource(R.drawable.material_manage_favorited)
            detailBinding.tvFavorite.setText(R.string.common_favorited)
        } else {
            detailBinding.ivFavorite.setImageResource(R.drawable.material_manage_favorite)
            detailBinding.tvFavorite.setText(R.string.common_favorite)
        }

        bindTags(material.tags)
    }

    private fun displayMaterial(material: Material?, isFavorite: Boolean) {
        // With no material the dialog is never shown.
        if (material == null) {
            return
        }
        bindViews(material, isFavorite)

        // full height
        val flowLayoutLayoutParams = detailBinding.tagFlowLayout.layoutParams
        // First pass: measure with every tag visible to get the full content height.
        flowLayoutLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        detailBinding.tagFlowLayout.layoutParams = flowLayoutLayoutParams
        detailBinding.root.measure(widthMeasureSpec, heightMeasureSpec)
        val minHeight = detailBinding.root.measuredHeight

        // Second pass: clip the tags to one row; this collapsed height becomes the initial peek
        // height.
        flowLayoutLayoutParams.height = tagsHeight
        detailBinding.tagFlowLayout.layoutParams = flowLayoutLayoutParams
        detailBinding.root.measure(widthMeasureSpec, heightMeasureSpec)
        val collapsedHeight = detailBinding.root.measuredHeight
        setSheetPeekHeight(collapsedHeight)

        bindClickListeners(
            material,
            minHeight.coerceAtMost(collapsedHeight + maxCollapsedHeight),
            isFavorite,
            collapsedHeight
        )

        // The sheet appears only after data has arrived and been bound.
        show()
    }

    private fun selectKeyword(name: String) {
        // Taps are ignored and the dialog stays open.
        if (readOnly) {
            // do nothing in read-only mode
            return
        }

        callback.onKeywordClick(name)
        dismiss()
    }

    fun showMaterial(
        material: Material,
        topCategory: String,
        readOnly: Boolean = false
    ) {
        // Set before loading because the listeners and bindViews read these fields when the data
        // arrives.
        this.readOnly = readOnly
        this.topCategory = topCategory

        // imported material
        if (material.resourceLibraryType == 2002) {
            detailBinding.groupOnline.visibility = View.GONE
            detailBinding.llSeeMore.visibility = View.GONE
            showByImportMaterial(material)
        } else {
            detailBinding.groupOnline.visibility = View.VISIBLE
            detailBinding.llSeeMore.visibility = if (readOnly) View.GONE else View.VISIBLE
            showByOnlineMaterial(material)
        }
    }

    private fun showByImportMaterial(material: Material) {
        // runBlocking turns the suspend repository call into a blocking one inside the emitter, so
        // it runs on whatever thread subscribes.
        val queryLocalMaterial = Observable.create<FavoriteAndMaterial>{ emitter ->
            // falls back to a copy of the given material when nothing is stored locally
            val favoriteAndMaterial = runBlocking { materialsRepository.queryFavoriteByUniqueId(material.uniqueId) } ?: FavoriteAndMaterial(material.copy(), null)
            emitter.onNext(favoriteAndMaterial)
            emitter.onComplete()
        }

        val queryLocalMaterialCategoryChildrenName = Observable.create<String> { emitter ->
            val localMaterialCategoryChildren = runBlocking { materialsRepository.getCategoryChildrenByUniqueId(material.categoryId) }
            // RxJava 2 rejects a null onNext, so a missing category is sent as an empty string.
            emitter.onNext(localMaterialCategoryChildren?.name ?: "")
            emitter.onComplete()
        }

        // zip pairs the single value from each source, giving exactly one onNext once both have
        // emitted.
        Observable.zip(queryLocalMaterial, queryLocalMaterialCategoryChildrenName, BiFunction { localMaterial: FavoriteAndMaterial, categoryName: String ->
            localMaterial to categoryName
        })
            .applySchedulers()
            .subscribe(object : Observer<Pair<FavoriteAndMaterial, String>> {

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(pair: Pair<FavoriteAndMaterial, String>) {
                    // A non-null favorite record marks the material as favorited.
                    displayMaterial(pair.first.material, pair.first.materialFavorite != null)
                    // This runs after displayMaterial, which sets the name from the material, so
                    // the category name wins. When no category is found, the material name stays.
                    if (pair.second.isNotEmpty()) {
                        detailBinding.tvName.text = pair.second
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors are only printed; the dialog is not shown.
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })

    }

    private fun showByOnlineMaterial(material: Material) {
        val queryFavorited = Observable.create<Boolean> { emitter ->
            emitter.onNext(runBlocking { materialsRepository.queryMaterialFavorite(material.uniqueId) } != null)
            emitter.onComplete()
        }
        val materialDetail = materialsRepository.getMaterial(material.uniqueId).compose(ApiResponseObservableComposer())
        Observable.zip(materialDetail, queryFavorited, BiFunction { materialServer: ApiResponse<Material> , favorited: Boolean ->
            materialServer to favorited
        })
            .applySchedulers()
            .subscribe(object: Observer<Pair<ApiResponse<Material>, Boolean>> {

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(pair: Pair<ApiResponse<Material>, Boolean>) {
                    // data may be null, in which case displayMaterial returns and the sheet stays
                    // hidden.
                    displayMaterial(pair.first.data, pair.second)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }

    override fun dismiss() {
        // Disposing after dismissing stops a pending load from reopening the sheet through show().
        super.dismiss()
        disposeSubscription()
    }

    /**
     * Inflates one tag view per Tag; the layout's root must be a TextView or the cast throws.
     */
    class KeywordTagAdapter(list: List<Tag>) : com.zhy.view.flowlayout.TagAdapter<Tag>(list) {

        override fun getView(parent: FlowLayout, position: Int, tag: Tag): View {
            return (LayoutInflater.from(parent.context).inflate(R.layout.material_detail_item_tag, parent, false) as TextView).apply {
                text = tag.name
            }
        }
    }

    companion object
}
