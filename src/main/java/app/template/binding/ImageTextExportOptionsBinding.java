/*
 * Holds direct references to the views of the export-options layout, so callers can reach them
 * through fields instead of repeated id lookups. Control enters through inflate, which builds the
 * view tree and passes its root to bind; bind can also be called on its own for a tree inflated
 * elsewhere. bind looks up 53 ids under the root in a fixed order. Only when every one is found
 * does it pass them, with the root, to the private constructor, which stores them in final fields.
 * If any lookup returns null, bind stops at that id and throws a NullPointerException naming it,
 * so no instance ever holds a missing view.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.widget.InterceptTouchConstraintLayout;
import com.fendevan.template.R;
import com.fendevan.template.ui.export.widget.RulerSeekBar;

/**
 * Instances are immutable once built: every field is final and assigned exactly once, in the
 * constructor, from views that bind has already checked for null. An instance therefore stays tied
 * to the one view tree it was built on.
 */
public final class ImageTextExportOptionsBinding implements ViewBinding {
	/**
	 * The layout's top-level view, kept private and exposed only through getRoot. bind casts it to
	 * ConstraintLayout, so the layout's root element must be that type or a subclass of it.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Like every public view field below, this is final and non-null after bind returns. Callers
	 * can use it directly without null checks, but they cannot swap it for another view.
	 */
	@NonNull
	public final ConstraintLayout clHorizontallySplit;

	@NonNull
	public final ConstraintLayout clPremiumMaterialsCount;

	@NonNull
	public final ConstraintLayout clQuality;

	/**
	 * Declared as InterceptTouchConstraintLayout rather than a plain ConstraintLayout. The view
	 * under this id must be that class or a subclass, or the typed assignment in bind fails with a
	 * ClassCastException.
	 */
	@NonNull
	public final InterceptTouchConstraintLayout clSize;

	@NonNull
	public final ConstraintLayout clSplitImage;

	@NonNull
	public final ConstraintLayout clType;

	@NonNull
	public final ConstraintLayout clVerticalSplit;

	@NonNull
	public final EditText etHorizontallySplit;

	@NonNull
	public final EditText etQuality;

	@NonNull
	public final EditText etSize;

	@NonNull
	public final EditText etVerticalSplit;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final LinearLayout llCMYKOption;

	@NonNull
	public final LinearLayout llHorizontallySplit;

	@NonNull
	public final LinearLayout llHowSplit;

	@NonNull
	public final LinearLayout llSplitImage;

	@NonNull
	public final LinearLayout llVerticalSplit;

	/**
	 * Typed as EpoxyRecyclerView, so whatever is declared under this id in the layout must be that
	 * class or a subclass for bind to assign it.
	 */
	@NonNull
	public final EpoxyRecyclerView rvMultiPagePreview;

	@NonNull
	public final NestedScrollView scConfig;

	@NonNull
	public final SeekBar seekBarHorizontallySplit;

	@NonNull
	public final SeekBar seekBarQuality;

	/**
	 * The only seek bar typed as RulerSeekBar; the other three are plain SeekBar. The view under
	 * this id must match that narrower type.
	 */
	@NonNull
	public final RulerSeekBar seekBarSize;

	@NonNull
	public final SeekBar seekBarVerticalSplit;

	@NonNull
	public final TextView tvCompressFile;

	@NonNull
	public final TextView tvCount;

	@NonNull
	public final TextView tvCropMask;

	@NonNull
	public final TextView tvDownloadFreeWaterMarkedDraft;

	@NonNull
	public final TextView tvExport;

	@NonNull
	public final TextView tvExportCurrentPage;

	@NonNull
	public final TextView tvFileSize;

	@NonNull
	public final TextView tvFileTypeTitle;

	@NonNull
	public final TextView tvHeightBlock;

	@NonNull
	public final TextView tvHorizontallySplit;

	@NonNull
	public final TextView tvHorizontallySplitTitle;

	@NonNull
	public final TextView tvHowSplit;

	@NonNull
	public final TextView tvPremiumMaterialsCount;

	@NonNull
	public final TextView tvQualityLabel;

	@NonNull
	public final TextView tvQualityTitle;

	@NonNull
	public final TextView tvQuantityHorizontallyBlock;

	@NonNull
	public final TextView tvQuantityVerticalBlock;

	@NonNull
	public final TextView tvSizeLabel;

	@NonNull
	public final TextView tvSizeTitle;

	@NonNull
	public final TextView tvSplitBothGrid;

	@NonNull
	public final TextView tvSplitHorizontal;

	@NonNull
	public final TextView tvSplitImage;

	@NonNull
	public final TextView tvSplitVertical;

	@NonNull
	public final TextView tvTransparentBackground;

	@NonNull
	public final TextView tvType;

	/**
	 * Typed as ImageView even though the other tv-prefixed fields are TextView; bind looks it up
	 * as ImageView too. A change to the layout element under this id must keep it an ImageView.
	 */
	@NonNull
	public final ImageView tvTypePro;

	@NonNull
	public final TextView tvTypeSuggestedLabel;

	@NonNull
	public final TextView tvVerticalSplit;

	@NonNull
	public final TextView tvVerticalSplitTitle;

	@NonNull
	public final TextView tvWidthBlock;

	/**
	 * Private, so bind is the only way to obtain an instance. Parameters follow the same order as
	 * the fields, and bind passes its locals in that order. Adding a view means updating the field
	 * list, this signature, the assignments and the call in bind together.
	 */
	private ImageTextExportOptionsBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout clHorizontallySplit,
			@NonNull ConstraintLayout clPremiumMaterialsCount, @NonNull ConstraintLayout clQuality,
			@NonNull InterceptTouchConstraintLayout clSize,
			@NonNull ConstraintLayout clSplitImage, @NonNull ConstraintLayout clType,
			@NonNull ConstraintLayout clVerticalSplit,
			@NonNull EditText etHorizontallySplit, @NonNull EditText etQuality,
			@NonNull EditText etSize, @NonNull EditText etVerticalSplit,
			@NonNull ImageView ivClose, @NonNull LinearLayout llCMYKOption,
			@NonNull LinearLayout llHorizontallySplit, @NonNull LinearLayout llHowSplit,
			@NonNull LinearLayout llSplitImage, @NonNull LinearLayout llVerticalSplit,
			@NonNull EpoxyRecyclerView rvMultiPagePreview, @NonNull NestedScrollView scConfig,
			@NonNull SeekBar seekBarHorizontallySplit, @NonNull SeekBar seekBarQuality,
			@NonNull RulerSeekBar seekBarSize, @NonNull SeekBar seekBarVerticalSplit,
			@NonNull TextView tvCompressFile, @NonNull TextView tvCount,
			@NonNull TextView tvCropMask, @NonNull TextView tvDownloadFreeWaterMarkedDraft,
			@NonNull TextView tvExport, @NonNull TextView tvExportCurrentPage,
			@NonNull TextView tvFileSize, @NonNull TextView tvFileTypeTitle,
			@NonNull TextView tvHeightBlock, @NonNull TextView tvHorizontallySplit,
			@NonNull TextView tvHorizontallySplitTitle, @NonNull TextView tvHowSplit,
			@NonNull TextView tvPremiumMaterialsCount, @NonNull TextView tvQualityLabel,
			@NonNull TextView tvQualityTitle, @NonNull TextView tvQuantityHorizontallyBlock,
			@NonNull TextView tvQuantityVerticalBlock, @NonNull TextView tvSizeLabel,
			@NonNull TextView tvSizeTitle, @NonNull TextView tvSplitBothGrid,
			@NonNull TextView tvSplitHorizontal, @NonNull TextView tvSplitImage,
			@NonNull TextView tvSplitVertical, @NonNull TextView tvTransparentBackground,
			@NonNull TextView tvType, @NonNull ImageView tvTypePro,
			@NonNull TextView tvTypeSuggestedLabel, @NonNull TextView tvVerticalSplit,
			@NonNull TextView tvVerticalSplitTitle, @NonNull TextView tvWidthBlock) {
		// Plain assignments with no checks. The non-null guarantee rests on bind having rejected
		// every null before calling here.
		this.rootView = rootView;
		this.clHorizontallySplit = clHorizontallySplit;
		this.clPremiumMaterialsCount = clPremiumMaterialsCount;
		this.clQuality = clQuality;
		this.clSize = clSize;
		this.clSplitImage = clSplitImage;
		this.clType = clType;
		this.clVerticalSplit = clVerticalSplit;
		this.etHorizontallySplit = etHorizontallySplit;
		this.etQuality = etQuality;
		this.etSize = etSize;
		this.etVerticalSplit = etVerticalSplit;
		this.ivClose = ivClose;
		this.llCMYKOption = llCMYKOption;
		this.llHorizontallySplit = llHorizontallySplit;
		this.llHowSplit = llHowSplit;
		this.llSplitImage = llSplitImage;
		this.llVerticalSplit = llVerticalSplit;
		this.rvMultiPagePreview = rvMultiPagePreview;
		this.scConfig = scConfig;
		this.seekBarHorizontallySplit = seekBarHorizontallySplit;
		this.seekBarQuality = seekBarQuality;
		this.seekBarSize = seekBarSize;
		this.seekBarVerticalSplit = seekBarVerticalSplit;
		this.tvCompressFile = tvCompressFile;
		this.tvCount = tvCount;
		this.tvCropMask = tvCropMask;
		this.tvDownloadFreeWaterMarkedDraft = tvDownloadFreeWaterMarkedDraft;
		this.tvExport = tvExport;
		this.tvExportCurrentPage = tvExportCurrentPage;
		this.tvFileSize = tvFileSize;
		this.tvFileTypeTitle = tvFileTypeTitle;
		this.tvHeightBlock = tvHeightBlock;
		this.tvHorizontallySplit = tvHorizontallySplit;
		this.tvHorizontallySplitTitle = tvHorizontallySplitTitle;
		this.tvHowSplit = tvHowSplit;
		this.tvPremiumMaterialsCount = tvPremiumMaterialsCount;
		this.tvQualityLabel = tvQualityLabel;
		this.tvQualityTitle = tvQualityTitle;
		this.tvQuantityHorizontallyBlock = tvQuantityHorizontallyBlock;
		this.tvQuantityVerticalBlock = tvQuantityVerticalBlock;
		this.tvSizeLabel = tvSizeLabel;
		this.tvSizeTitle = tvSizeTitle;
		this.tvSplitBothGrid = tvSplitBothGrid;
		this.tvSplitHorizontal = tvSplitHorizontal;
		this.tvSplitImage = tvSplitImage;
		this.tvSplitVertical = tvSplitVertical;
		this.tvTransparentBackground = tvTransparentBackground;
		this.tvType = tvType;
		this.tvTypePro = tvTypePro;
		this.tvTypeSuggestedLabel = tvTypeSuggestedLabel;
		this.tvVerticalSplit = tvVerticalSplit;
		this.tvVerticalSplitTitle = tvVerticalSplitTitle;
		this.tvWidthBlock = tvWidthBlock;
	}

	/**
	 * Returns the same root view passed to the constructor, narrowed to ConstraintLayout. This is
	 * how a caller hands the inflated tree to a fragment or parent.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates the export-options layout and binds it in one step. When attachToParent is true,
	 * parent must be non-null, because it is dereferenced to add the root. When attachToParent is
	 * false, parent may be null.
	 */
	@NonNull
	public static ImageTextExportOptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false here makes the inflater return the inflated root itself rather than
		// parent. This matters because bind needs the layout's own root. The attach step is done
		// separately below when requested.
		View root = inflater.inflate(R.layout.template_fragment_image_text_export_options, parent, false);
		// Attaching happens before bind, so the view joins parent even if bind later throws over a
		// missing id.
		if (attachToParent) {
			parent.addView(root);
		}
		// The returned binding wraps the root just inflated, not parent, whether or not it was
		// attached.
		return bind(root);
	}

	/**
	 * Resolves every required view under rootView and builds the binding. It throws a
	 * NullPointerException naming the first id that is absent.
	 */
	@NonNull
	public static ImageTextExportOptionsBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so it still holds the id of the failed lookup after a
		// break. The error message below reads it from here.
		int id;
		// Each lookup that returns null leaves this block via break. That skips the constructor
		// call and falls through to the throw after it. The block is exited normally only through
		// its return statement.
		missingId: {
			// Lookups run in the same order as the fields, so the reported id is the first missing
			// one in this order, not necessarily the only one. Each lookup searches the views
			// under rootView for the given id.
			id = R.id.clHorizontallySplit;
			ConstraintLayout clHorizontallySplit = ViewBindings.findChildViewById(rootView, id);
			if (clHorizontallySplit == null) {
				break missingId;
			}

			id = R.id.clPremiumMaterialsCount;
			ConstraintLayout clPremiumMaterialsCount = ViewBindings.findChildViewById(rootView, id);
			if (clPremiumMaterialsCount == null) {
				break missingId;
			}

			id = R.id.clQuality;
			ConstraintLayout clQuality = ViewBindings.findChildViewById(rootView, id);
			if (clQuality == null) {
				break missingId;
			}

			id = R.id.clSize;
			// findChildViewById is generic over the view type, so the result is cast to the
			// declared local type. A view found under this id that is not an
			// InterceptTouchConstraintLayout fails with a ClassCastException, not the missing-view
			// error.
			InterceptTouchConstraintLayout clSize = ViewBindings.findChildViewById(rootView, id);
			if (clSize == null) {
				break missingId;
			}

			id = R.id.clSplitImage;
			ConstraintLayout clSplitImage = ViewBindings.findChildViewById(rootView, id);
			if (clSplitImage == null) {
				break missingId;
			}

			id = R.id.clType;
			ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
			if (clType == null) {
				break missingId;
			}

			id = R.id.clVerticalSplit;
			ConstraintLayout clVerticalSplit = ViewBindings.findChildViewById(rootView, id);
			if (clVerticalSplit == null) {
				break missingId;
			}

			// Each step reassigns id before its lookup, so id always names the view currently
			// being sought. Example: if the layout lacks etQuality, every earlier lookup succeeds,
			// this one returns null, and id still equals R.id.etQuality when control reaches the
			// throw.
			id = R.id.etHorizontallySplit;
			EditText etHorizontallySplit = ViewBindings.findChildViewById(rootView, id);
			if (etHorizontallySplit == null) {
				break missingId;
			}

			id = R.id.etQuality;
			EditText etQuality = ViewBindings.findChildViewById(rootView, id);
			if (etQuality == null) {
				break missingId;
			}

			id = R.id.etSize;
			EditText etSize = ViewBindings.findChildViewById(rootView, id);
			if (etSize == null) {
				break missingId;
			}

			id = R.id.etVerticalSplit;
			EditText etVerticalSplit = ViewBindings.findChildViewById(rootView, id);
			if (etVerticalSplit == null) {
				break missingId;
			}

			id = R.id.ivClose;
			ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.llCMYKOption;
			LinearLayout llCMYKOption = ViewBindings.findChildViewById(rootView, id);
			if (llCMYKOption == null) {
				break missingId;
			}

			id = R.id.llHorizontallySplit;
			LinearLayout llHorizontallySplit = ViewBindings.findChildViewById(rootView, id);
			if (llHorizontallySplit == null) {
				break missingId;
			}

			id = R.id.llHowSplit;
			LinearLayout llHowSplit = ViewBindings.findChildViewById(rootView, id);
			if (llHowSplit == null) {
				break missingId;
			}

			id = R.id.llSplitImage;
			LinearLayout llSplitImage = ViewBindings.findChildViewById(rootView, id);
			if (llSplitImage == null) {
				break missingId;
			}

			id = R.id.llVerticalSplit;
			LinearLayout llVerticalSplit = ViewBindings.findChildViewById(rootView, id);
			if (llVerticalSplit == null) {
				break missingId;
			}

			id = R.id.rvMultiPagePreview;
			EpoxyRecyclerView rvMultiPagePreview = ViewBindings.findChildViewById(rootView, id);
			if (rvMultiPagePreview == null) {
				break missingId;
			}

			id = R.id.scConfig;
			NestedScrollView scConfig = ViewBindings.findChildViewById(rootView, id);
			if (scConfig == null) {
				break missingId;
			}

			id = R.id.seekBarHorizontallySplit;
			SeekBar seekBarHorizontallySplit = ViewBindings.findChildViewById(rootView, id);
			if (seekBarHorizontallySplit == null) {
				break missingId;
			}

			id = R.id.seekBarQuality;
			SeekBar seekBarQuality = ViewBindings.findChildViewById(rootView, id);
			if (seekBarQuality == null) {
				break missingId;
			}

			id = R.id.seekBarSize;
			// Same narrowing as the clSize lookup: a view under this id that is a plain SeekBar
			// would fail the cast to RulerSeekBar.
			RulerSeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
			if (seekBarSize == null) {
				break missingId;
			}

			id = R.id.seekBarVerticalSplit;
			SeekBar seekBarVerticalSplit = ViewBindings.findChildViewById(rootView, id);
			if (seekBarVerticalSplit == null) {
				break missingId;
			}

			id = R.id.tvCompressFile;
			TextView tvCompressFile = ViewBindings.findChildViewById(rootView, id);
			if (tvCompressFile == null) {
				break missingId;
			}

			id = R.id.tvCount;
			TextView tvCount = ViewBindings.findChildViewById(rootView, id);
			if (tvCount == null) {
				break missingId;
			}

			id = R.id.tvCropMask;
			TextView tvCropMask = ViewBindings.findChildViewById(rootView, id);
			if (tvCropMask == null) {
				break missingId;
			}

			id = R.id.tvDownloadFreeWaterMarkedDraft;
			TextView tvDownloadFreeWaterMarkedDraft = ViewBindings.findChildViewById(rootView, id);
			if (tvDownloadFreeWaterMarkedDraft == null) {
				break missingId;
			}

			id = R.id.tvExport;
			TextView tvExport = ViewBindings.findChildViewById(rootView, id);
			if (tvExport == null) {
				break missingId;
			}

			id = R.id.tvExportCurrentPage;
			TextView tvExportCurrentPage = ViewBindings.findChildViewById(rootView, id);
			if (tvExportCurrentPage == null) {
				break missingId;
			}

			id = R.id.tvFileSize;
			TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
			if (tvFileSize == null) {
				break missingId;
			}

			id = R.id.tvFileTypeTitle;
			TextView tvFileTypeTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvFileTypeTitle == null) {
				break missingId;
			}

			id = R.id.tvHeightBlock;
			TextView tvHeightBlock = ViewBindings.findChildViewById(rootView, id);
			if (tvHeightBlock == null) {
				break missingId;
			}

			id = R.id.tvHorizontallySplit;
			TextView tvHorizontallySplit = ViewBindings.findChildViewById(rootView, id);
			if (tvHorizontallySplit == null) {
				break missingId;
			}

			id = R.id.tvHorizontallySplitTitle;
			TextView tvHorizontallySplitTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvHorizontallySplitTitle == null) {
				break missingId;
			}

			id = R.id.tvHowSplit;
			TextView tvHowSplit = ViewBindings.findChildViewById(rootView, id);
			if (tvHowSplit == null) {
				break missingId;
			}

			id = R.id.tvPremiumMaterialsCount;
			TextView tvPremiumMaterialsCount = ViewBindings.findChildViewById(rootView, id);
			if (tvPremiumMaterialsCount == null) {
				break missingId;
			}

			id = R.id.tvQualityLabel;
			TextView tvQualityLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvQualityLabel == null) {
				break missingId;
			}

			id = R.id.tvQualityTitle;
			TextView tvQualityTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvQualityTitle == null) {
				break missingId;
			}

			id = R.id.tvQuantityHorizontallyBlock;
			TextView tvQuantityHorizontallyBlock = ViewBindings.findChildViewById(rootView, id);
			if (tvQuantityHorizontallyBlock == null) {
				break missingId;
			}

			id = R.id.tvQuantityVerticalBlock;
			TextView tvQuantityVerticalBlock = ViewBindings.findChildViewById(rootView, id);
			if (tvQuantityVerticalBlock == null) {
				break missingId;
			}

			id = R.id.tvSizeLabel;
			TextView tvSizeLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvSizeLabel == null) {
				break missingId;
			}

			id = R.id.tvSizeTitle;
			TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvSizeTitle == null) {
				break missingId;
			}

			id = R.id.tvSplitBothGrid;
			TextView tvSplitBothGrid = ViewBindings.findChildViewById(rootView, id);
			if (tvSplitBothGrid == null) {
				break missingId;
			}

			id = R.id.tvSplitHorizontal;
			TextView tvSplitHorizontal = ViewBindings.findChildViewById(rootView, id);
			if (tvSplitHorizontal == null) {
				break missingId;
			}

			id = R.id.tvSplitImage;
			TextView tvSplitImage = ViewBindings.findChildViewById(rootView, id);
			if (tvSplitImage == null) {
				break missingId;
			}

			id = R.id.tvSplitVertical;
			TextView tvSplitVertical = ViewBindings.findChildViewById(rootView, id);
			if (tvSplitVertical == null) {
				break missingId;
			}

			id = R.id.tvTransparentBackground;
			TextView tvTransparentBackground = ViewBindings.findChildViewById(rootView, id);
			if (tvTransparentBackground == null) {
				break missingId;
			}

			id = R.id.tvType;
			TextView tvType = ViewBindings.findChildViewById(rootView, id);
			if (tvType == null) {
				break missingId;
			}

			id = R.id.tvTypePro;
			// Looked up as ImageView to match the field type, despite the tv prefix shared with
			// the TextView lookups around it.
			ImageView tvTypePro = ViewBindings.findChildViewById(rootView, id);
			if (tvTypePro == null) {
				break missingId;
			}

			id = R.id.tvTypeSuggestedLabel;
			TextView tvTypeSuggestedLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvTypeSuggestedLabel == null) {
				break missingId;
			}

			id = R.id.tvVerticalSplit;
			TextView tvVerticalSplit = ViewBindings.findChildViewById(rootView, id);
			if (tvVerticalSplit == null) {
				break missingId;
			}

			id = R.id.tvVerticalSplitTitle;
			TextView tvVerticalSplitTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvVerticalSplitTitle == null) {
				break missingId;
			}

			// Last lookup. Reaching the return below means all 53 ids resolved to non-null views
			// of the expected types.
			id = R.id.tvWidthBlock;
			TextView tvWidthBlock = ViewBindings.findChildViewById(rootView, id);
			if (tvWidthBlock == null) {
				break missingId;
			}

			// The cast assumes the layout's root element is a ConstraintLayout. If it is not, bind
			// throws a ClassCastException here after all lookups have succeeded.
			return new ImageTextExportOptionsBinding((ConstraintLayout) rootView,
					clHorizontallySplit, clPremiumMaterialsCount, clQuality, clSize, clSplitImage,
					clType, clVerticalSplit, etHorizontallySplit, etQuality, etSize, etVerticalSplit,
					ivClose, llCMYKOption, llHorizontallySplit, llHowSplit, llSplitImage,
					llVerticalSplit, rvMultiPagePreview, scConfig, seekBarHorizontallySplit,
					seekBarQuality, seekBarSize, seekBarVerticalSplit, tvCompressFile, tvCount,
					tvCropMask, tvDownloadFreeWaterMarkedDraft, tvExport, tvExportCurrentPage,
					tvFileSize, tvFileTypeTitle, tvHeightBlock, tvHorizontallySplit,
					tvHorizontallySplitTitle, tvHowSplit, tvPremiumMaterialsCount, tvQualityLabel,
					tvQualityTitle, tvQuantityHorizontallyBlock, tvQuantityVerticalBlock,
					tvSizeLabel, tvSizeTitle, tvSplitBothGrid, tvSplitHorizontal, tvSplitImage,
					tvSplitVertical, tvTransparentBackground, tvType, tvTypePro,
					tvTypeSuggestedLabel, tvVerticalSplit, tvVerticalSplitTitle, tvWidthBlock);
		}
		// Reached only through a break, with id set to the failed lookup. getResourceName turns
		// the numeric id into its readable "package:type/entry" form, for example
		// "<package>:id/etQuality". This makes the error name the view rather than a raw number.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown instead of returning null, so callers of bind and inflate never receive a partly
		// bound object. A layout that drops or renames any of these ids fails here as soon as it
		// is bound, not later when a field is used.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
