/*
 * Turns a share argument into a finished share-card bitmap. Each create method inflates a card
 * layout and lays it out once at share size before any image work starts. It then fills text and
 * visibility from the argument and zips a QR-code bitmap with one Glide load per image view. When
 * every source has emitted, it draws the laid-out view into a bitmap on the main thread and hands
 * it to the BitmapLoadCallback. The returned Disposable is the only handle for cancelling that
 * pipeline.
 */
package com.fendevan.common.component.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.permission.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import app.ext.dpToPixelsInt
import com.fendevan.common.R
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import image.BitmapLoadCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import imageloader.ImageLoaderCallback
import qrcode.QrCodeBitmapEncoder

/**
 * Stateless singleton: every call inflates and owns its own view tree, so concurrent share
 * requests share no fields.
 */
object ShareCreateUtils {

    /**
     * Per-image hook fired by loadImage before its observable emits; the create methods use it to
     * show or hide the avatar frame.
     */
    interface ShareBitmapCallback {
        fun onFailure()

        fun onSuccess()
    }

    /**
     * Parcelable input for both cards; qrCodeContent must be non-empty or the create methods
     * return null, and the null-or-empty text fields decide which rows are shown.
     */
    @Parcelize
    data class ShareQRCodeArgument(
        val vnCodeType: VNCodeType,
        val defaultTypeIcon: Int?,
        val qrCodeContent: String?,
        val nickname: String?,
        val title: String?,
        val desc: String?,
        val avatar: String?,
        val coverUri: Uri?,
        val defaultCoverColor: Int,
        val duration: String?,
        val cutCount: Int
    ) : Parcelable

    /**
     * 根据 View 生成 Bitmap
     */
    private fun drawViewToBitmap(view: View, size: Size): Bitmap {
        // Both size values are packed MeasureSpecs, not raw pixels, so callers must build them
        // with makeMeasureSpec.
        view.measure(size.width, size.height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // The bitmap takes the measured size; a measured width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // Drawing through a Canvas backed by the bitmap renders the whole laid-out view tree into
        // it.
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Measures at exactly frv_share_qr_code_w by frv_share_qr_code_h; the create methods also call
     * it just to lay the card out and discard the bitmap.
     */
    fun viewToBitmap(view: View): Bitmap {
        return drawViewToBitmap(
            view,
            Size(
                View.MeasureSpec.makeMeasureSpec(
                    view.context.resources.getDimensionPixelSize(R.dimen.frv_share_qr_code_w),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    view.context.resources.getDimensionPixelSize(R.dimen.frv_share_qr_code_h),
                    View.MeasureSpec.EXACTLY
                )
            )
        )
    }

    /**
     * Wraps one Glide load in a single-item observable so it can join a zip; defaultResId 0 means
     * no placeholder and defaultRadius is in pixels, 0 meaning no rounding.
     */
    fun loadImage(
        imageView: ImageView,
        uri: Uri?,
        isCircle: Boolean,
        isCenterCrop: Boolean,
        @DrawableRes defaultResId: Int,
        defaultRadius: Int,
        callback: ShareBitmapCallback?
    ): Observable<Any> {
        // Emits exactly one Boolean, true on success and false on failure, then completes and
        // never errors, so a broken image cannot fail the zip it joins.
        return Observable.create<Any> {
            var strategy = RequestOptions()
            if (isCircle) {
                strategy = strategy.circleCrop()
            }
            if (isCenterCrop) {
                strategy = strategy.centerCrop()
            }
            // The same drawable serves as placeholder and as error image.
            if (defaultResId != 0) {
                strategy = strategy.placeholder(defaultResId)
                    .error(defaultResId)
            }
            if (defaultRadius > 0) {
                strategy = strategy.transform(RoundedCorners(defaultRadius))
            }
            // This resolves to the private into extension at the end of the object.
            // subscribeOn(mainThread) keeps this block on the main thread, which Glide's into
            // requires. Because it is closest to the source, it also outranks the computation
            // scheduler the zips ask for.
            Glide.with(imageView).load(uri).apply(strategy)
                .into(
                    imageView,
                    object : ImageLoaderCallback {
                        // The callback runs before onNext, so its view changes land before the zip
                        // combines.
                        override fun onSuccess() {
                            callback?.onSuccess()
                            it.onNext(true)
                            it.onComplete()
                        }

                        override fun onFailure() {
                            callback?.onFailure()
                            it.onNext(false)
                            it.onComplete()
                        }
                    }
                )
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pushes exactly one terminal result into the emitter: an error for null or empty content,
     * otherwise one bitmap then completion.
     */
    private fun buildQrCode(
        content: String?,
        level: ErrorCorrectionLevel,
        size: Int,
        emitter: ObservableEmitter<Bitmap>
    ) {
        if (content.isNullOrEmpty()) {
            // createQrCode is public, so this guard matters for direct callers; the create methods
            // already reject empty content before reaching here.
            emitter.onError(NullPointerException("empty content"))
            return
        }
        // UTF-8 charset so non-ASCII content encodes consistently, the caller's correction level,
        // and margin 0 so no quiet-zone border is added around the modules.
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = level
        hints[EncodeHintType.MARGIN] = 0
        val result =
            QrCodeBitmapEncoder.encode(content, size, null, 0f, hints, Color.BLACK)
        emitter.onNext(result)
        emitter.onComplete()
    }

    /**
     * Cold observable: nothing is encoded until subscription, and encoding runs on whatever thread
     * subscribes.
     */
    fun createQrCode(content: String?, heightPix: Int, errorCorrectionLevel: ErrorCorrectionLevel): Observable<Bitmap> {
        return Observable.create<Bitmap> { buildQrCode(content, errorCorrectionLevel, heightPix, it) }
    }

    /**
     * Builds the market card; returns null without ever calling the callback when context,
     * callback or QR content is missing.
     */
    fun createMarketShareImage(
        context: Context?,
        argument: ShareQRCodeArgument,
        backgroundColor: String,
        getShareBitmapCallback: BitmapLoadCallback?
    ) : Disposable? {
        if (context == null || getShareBitmapCallback == null || argument.qrCodeContent.isNullOrEmpty()) {
            return null
        }
        // 加载布局xml
        val shareView = LayoutInflater.from(context)
            .inflate(R.layout.common_share_market_qr_code, null)
        // Glide sizes each load from its view, so the card is laid out at its share size before anything loads.
        viewToBitmap(shareView)
        val userAvatarLayout = shareView.findViewById<FrameLayout>(R.id.fvUserAvatar)
        val ivCoverView = shareView.findViewById<CardView>(R.id.cvCover)
        val ivCover = shareView.findViewById<ImageView>(R.id.ivCover)
        val ivUserAvatar = shareView.findViewById<ImageView>(R.id.ivUserAvatar)
        val ivQRCode = shareView.findViewById<ImageView>(R.id.ivQRCode)
        val nickname = shareView.findViewById<TextView>(R.id.tvNickName)
        val title = shareView.findViewById<TextView>(R.id.tvTitle)
        val desc = shareView.findViewById<TextView>(R.id.tvDesc)
        nickname.text = argument.nickname
        // The color is expected without its leading '#', e.g. "FF8800" becomes "#FF8800"; an
        // unparsable value throws and runCatching swallows it, leaving the layout's card color.
        if (backgroundColor.isNotEmpty()) {
            runCatching {
                ivCoverView.setCardBackgroundColor(Color.parseColor("#$backgroundColor"))
            }
        }
        // INVISIBLE keeps the row's space; the nickname is hidden only when both nickname and
        // avatar are empty, so an avatar alone keeps an empty nickname slot visible.
        if (argument.nickname.isNullOrEmpty() && argument.avatar.isNullOrEmpty()) {
            nickname.visibility = View.INVISIBLE
        } else {
            nickname.visibility = View.VISIBLE
        }
        // This is only the starting state; the avatar load callback can still hide or show the
        // frame.
        if (argument.avatar.isNullOrEmpty()) {
            userAvatarLayout.visibility = View.GONE
        } else {
            userAvatarLayout.visibility = View.VISIBLE
        }
        if (argument.title.isNullOrEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = argument.title
        }
        if (argument.desc.isNullOrEmpty()) {
            desc.visibility = View.GONE
        } else {
            desc.visibility = View.VISIBLE
            desc.text = argument.desc
        }
        // A fixed 300dp converted to pixels, unlike the post card, which takes its size from a
        // dimen.
        val qrCodeObservable = createQrCode(
            argument.qrCodeContent,
            300.dpToPixelsInt(),
            ErrorCorrectionLevel.L
        )
        // 加载头像，也进行圆角处理
        val imageLoadAvatarObservable = loadImage(
            ivUserAvatar,
            Uri.parse(argument.avatar ?: ""),
            true,
            false,
            0,
            0,
            object : ShareBitmapCallback {
                // A failed avatar load removes the avatar frame from the card before rendering.
                override fun onFailure() {
                    userAvatarLayout.visibility = View.GONE
                }

                override fun onSuccess() {
                    userAvatarLayout.visibility = View.VISIBLE
                }
            }
        )
        // The cover is center-cropped with 10dp rounded corners; its Boolean result is ignored by
        // the zip selector.
        val loadImageCoverObservable = loadImage(
            ivCover,
            argument.coverUri,
            false,
            true,
            0,
            DeviceUtils.dpToPx(context, 10F),
            null
        )

        // zip waits for one item from each source and keeps only the QR bitmap. Every source emits
        // once, so this fires at most once. The computation scheduler applies to QR encoding, and
        // observeOn moves rendering to the main thread, where view drawing must happen.
        val observable = Observable.zip(
            qrCodeObservable,
            imageLoadAvatarObservable,
            loadImageCoverObservable,
            { t1, _, _ -> t1 }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = observable.subscribe(
            {
                // Images are already in their views here, because each load emitted only after
                // Glide finished.
                renderMarketQrCode(ivQRCode, shareView, getShareBitmapCallback, it)
            },
            {
                // A QR encoding error ends the zip and is forwarded here instead of rendering.
                reportError(getShareBitmapCallback, it)
            }
        )
        // Disposing before the zip emits cancels the work, and then neither callback method is
        // called.
        return subscribe
    }

    /**
     * Builds the post card with the same guard, layout-first order and zip as the market card,
     * plus duration, cut count, type icon and a second cover layer.
     */
    fun createPostShareImage(
        context: Context?,
        argument: ShareQRCodeArgument,
        getShareBitmapCallback: BitmapLoadCallback?
    ): Disposable? {
        if (context == null || getShareBitmapCallback == null || argument.qrCodeContent.isNullOrEmpty()) {
            return null
        }
        // 加载布局xml
        val shareView = LayoutInflater.from(context)
            .inflate(R.layout.common_share_post_qr_code, null)
        // Glide sizes each load from its view, so the card is laid out at its share size before anything loads.
        viewToBitmap(shareView)
        val clBottomQRCode = shareView.findViewById<ConstraintLayout>(R.id.clBottomQRCode)
        val userAvatarLayout = shareView.findViewById<FrameLayout>(R.id.fvUserAvatar)
        val ivTemplateType = shareView.findViewById<ImageView>(R.id.ivTemplateType)
        val ivCover = shareView.findViewById<ImageView>(R.id.ivPostCover)
        val ivCoverBg = shareView.findViewById<ImageView>(R.id.ivPostCoverBg)
        val ivUserAvatar = shareView.findViewById<ImageView>(R.id.ivUserAvatar)
        val ivQRCode = shareView.findViewById<ImageView>(R.id.ivQRCode)
        val nickname = shareView.findViewById<TextView>(R.id.tvNickName)
        val title = shareView.findViewById<TextView>(R.id.tvTitle)
        val desc = shareView.findViewById<TextView>(R.id.tvDesc)
        val duration = shareView.findViewById<TextView>(R.id.tvDuration)
        val cutCount = shareView.findViewById<TextView>(R.id.tvCutCount)
        nickname.text = argument.nickname
        when {
            argument.duration.isNullOrEmpty() -> {
                duration.visibility = View.GONE
            }
            else -> {
                duration.text = argument.duration
                duration.visibility = View.VISIBLE
            }
        }
        when {
            argument.nickname.isNullOrEmpty() && argument.avatar.isNullOrEmpty() -> {
                nickname.visibility = View.INVISIBLE
            }
            else -> {
                nickname.visibility = View.VISIBLE
            }
        }
        when {
            argument.avatar.isNullOrEmpty() -> {
                userAvatarLayout.visibility = View.GONE
            }
            else -> {
                userAvatarLayout.visibility = View.VISIBLE
            }
        }
        when {
            // A zero or negative count also strips the title's compound drawables, so any icon the
            // layout puts beside the title goes with the count.
            argument.cutCount <= 0 -> {
                title.setCompoundDrawables(null, null, null, null)
                cutCount.visibility = View.GONE
            }
            else -> {
                cutCount.visibility = View.VISIBLE
                cutCount.text = argument.cutCount.toString()
            }
        }
        when {
            argument.title.isNullOrEmpty() -> {
                title.visibility = View.GONE
            }
            else -> {
                title.visibility = View.VISIBLE
                title.text = argument.title
            }
        }
        when {
            argument.desc.isNullOrEmpty() -> {
                desc.visibility = View.GONE
            }
            else -> {
                desc.visibility = View.VISIBLE
                desc.text = argument.desc
            }
        }
        // A null icon hides the view and skips setImageResource, so no resource id of 0 is ever
        // set.
        ivTemplateType.visibility =
            if (argument.defaultTypeIcon == null) View.GONE else View.VISIBLE
        argument.defaultTypeIcon?.apply {
            ivTemplateType.setImageResource(this)
        }

        // The QR pixel size comes from frv_share_qr_code_bitmap_size here, not from dp.
        val qrCodeObservable = createQrCode(
            argument.qrCodeContent,
            context.resources.getDimensionPixelSize(R.dimen.frv_share_qr_code_bitmap_size),
            ErrorCorrectionLevel.L
        )
        // 加载头像，也进行圆角处理
        val imageLoadAvatarObservable = loadImage(
            ivUserAvatar,
            Uri.parse(argument.avatar ?: ""),
            true,
            false,
            0,
            0,
            object : ShareBitmapCallback {
                override fun onFailure() {
                    userAvatarLayout.visibility = View.GONE
                }

                override fun onSuccess() {
                    userAvatarLayout.visibility = View.VISIBLE
                }
            }
        )
        // The same cover URI is loaded twice: uncropped with rounded corners in front, and
        // center-cropped behind it in ivPostCoverBg.
        val loadImageCoverObservable = loadImage(
            ivCover,
            argument.coverUri,
            false,
            false,
            0,
            DeviceUtils.dpToPx(context, 10F),
            null
        )

        val loadImageCoverBgObservable = loadImage(
            ivCoverBg,
            argument.coverUri,
            false,
            true,
            0,
            DeviceUtils.dpToPx(context, 10F),
            null
        )

        // Four sources zip into the QR bitmap alone; the three image results only gate timing.
        val observable = Observable.zip(
            qrCodeObservable,
            imageLoadAvatarObservable,
            loadImageCoverObservable,
            loadImageCoverBgObservable,
            { t1, _, _, _ -> t1 }
        ).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = observable.subscribe(
            {
                renderPostQrCode(ivQRCode, getShareBitmapCallback, shareView, it)
            },
            {
                reportError(getShareBitmapCallback, it)
            }
        )
        return subscribe
    }

    /**
     * Sets the QR image, then re-measures at frv_share_market_qr_code_h, not the
     * frv_share_qr_code_h used for the first layout, so the market bitmap height follows that
     * dimen.
     */
    private fun renderMarketQrCode(ivQRCode: ImageView, shareView: View, bitmapCallback: BitmapLoadCallback, result: Bitmap) {
        ivQRCode.setImageBitmap(result)
        val bitmapShare = drawViewToBitmap(
            shareView,
            Size(
                View.MeasureSpec.makeMeasureSpec(
                    shareView.context.resources.getDimensionPixelSize(R.dimen.frv_share_qr_code_w),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    shareView.context.resources.getDimensionPixelSize(
                        R.dimen.frv_share_market_qr_code_h
                    ),
                    View.MeasureSpec.EXACTLY
                )
            )
        )
        bitmapCallback.onBitmapLoaded(bitmapShare)
    }

    /**
     * Re-lays out at the same size as the first layout via viewToBitmap, so the post bitmap
     * matches the share dimensions.
     */
    private fun renderPostQrCode(
        ivQRCode: ImageView,
        bitmapCallback: BitmapLoadCallback,
        shareView: View,
        result: Bitmap
    ) {
        ivQRCode.setImageBitmap(result)
        val bitmapShare = viewToBitmap(shareView)
        bitmapCallback.onBitmapLoaded(bitmapShare)
    }

    /**
     * Besides encoding errors, RxJava 2's lambda subscriber also routes any exception thrown while
     * rendering in the success handler here.
     */
    private fun reportError(bitmapCallback: BitmapLoadCallback, it: Throwable) {
        bitmapCallback.onError(it)
    }


    /** Loads the request into the view and tells the callback how it ended (a failed load still ends). */
    private fun com.bumptech.glide.RequestBuilder<Drawable>.into(imageView: ImageView, callback: ImageLoaderCallback) {
        // Both listener methods return false, so Glide still sets the loaded or error drawable
        // into the view itself. listener() replaces any listener already on the builder.
        listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback.onFailure()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback.onSuccess()
                return false
            }
        }).into(imageView)
    }
}
