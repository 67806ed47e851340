/*
 * Drives a subtitle style panel whose pager pages edit the text colour, active-word colour,
 * stroke, shadow and label background of one LabelStyled object held in currentSubtitle.
 * setSubtitle stores that object and rebuilds the page titles. Each page's views are looked up as
 * the pager creates it in onChildInstantiated, then filled from the subtitle by the refresh
 * methods. Colour panels, seek bars and edit boxes write straight into the subtitle and then call
 * notifyChanged, which forwards the style to the TextStyleListener and re-marks the matching
 * theme. A horizontal theme list applies, saves or deletes whole colour sets, and animateHeight
 * resizes the panel to fit the current page.
 */
package com.fendevan.editorwidget.subtitle.textstyle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendevan.data.bean.subtitle.SubtitleAnimation;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.StaticViewPager;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.fendevan.editorwidget.color.ColorPickerConstraintLayout;
import com.fendevan.videogenerator.subtitle.LabelStyled;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

import app.gradient.ColorHistory;
import app.media2.TextColorThemes;
import app.permission.DeviceUtils;
import app.permission.DeviceUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the listener for its own seek bars, colour panels, pager page creation and the external
 * colour picker. Each such callback lands in one of the override methods below and is routed by
 * view id or by colorTarget.
 */
public class TextStyleFrameLayout extends FrameLayout
    implements SeekBar.OnSeekBarChangeListener, ColorChooseView.OnChooseColorListener, StaticViewPager.OnChildInstantiateListener, ColorPickerConstraintLayout.CallerListener {

    /**
     * Panel heights in pixels, read from dimension resources; animateHeight picks one of these
     * three according to the page.
     */
    private final int heightDefault;
    private final int heightTwoSeekbars;
    private final int heightThreeSeekbars;
    private Callback callback;
    private ValueAnimator heightAnimator;
    private CommonNavigatorAdapter navigatorAdapter;
    private MagicIndicator indicator;
    /**
     * String resources of the page titles in display order. The indicator adapter reads its count
     * and labels from this list, so the list must be rebuilt before
     * navigatorAdapter.notifyDataSetChanged.
     */
    private final ArrayList<Integer> titleResIds = new ArrayList<>();
    private TextStyleListener textStyleListener;
    private StaticViewPager pager;
    private TextColorThemeAdapter themeAdapter;
    private RecyclerView themeRecycler;
    private ColorHistory colorHistory;
    private View textMenu;
    /**
     * Subtitle being edited. It is null until setSubtitle runs, and most methods return early
     * while it is null.
     */
    private LabelStyled currentSubtitle;
    /**
     * Pager position last selected, updated by the page change listener; hasTwoSeekbars and
     * isThirdPage read it to choose the expanded height.
     */
    private int pageIndex;
    private TextColorThemeManager themeManager;
    //index of the clicked item from local data source
    private int clickedThemeIndex;
    /**
     * Created on the first delete request and reused after that; its click handler reads
     * clickedThemeIndex.
     */
    private PopupWindow deletePopup;
    private ConstraintLayout changeAllLayout;
    private CardView startColorCard;
    private CardView changedColorCard;
    /**
     * Text colour at the time setSubtitle ran or the last change-all click. The change-all bar
     * shows only while the edited text colour differs from it. Until a subtitle is set it holds
     * -1, which as an ARGB int is opaque white.
     */
    private int originalColor = -1;
    private TextView changeAllText;
    /**
     * Set from setSubtitle's changeAllButton; while false the change-all bar stays hidden whatever
     * the colour.
     */
    private boolean changeAllEnabled = false;

    //text
    //文字的颜色选择，使用块，或者颜色选择
    private ColorChooseView textColorPanel;
    private SeekBar textOpacitySeek;
    private EditText textOpacityEdit;

    //stroke
    private ColorChooseView strokeColorPanel;
    private SeekBar strokeSizeSeek;
    private EditText strokeSizeEdit;

    //透明度
    private SeekBar strokeOpacitySeek;
    private EditText strokeOpacityEdit;
    /**
     * Views of the stroke page that are dimmed and disabled together when the stroke colour is the
     * no-colour value.
     */
    private List<View> strokeViews;

    // 阴影
    private ColorChooseView shadowColorPanel;
    private SeekBar shadowOpacitySeek;
    private EditText shadowSizeEdit;
    private SeekBar shadowSizeSeek;
    private EditText shadowOpacityEdit;
    private List<View> shadowViews;

    /**
     * Copies the shadow state of currentSubtitle into the shadow page, returning early until page
     * 3 has been instantiated. Opacity maps alpha 0..255 to 0..100: alpha 128 gives 100*128/255 =
     * 50.2, stored as 50. A radius of 0.5 gives progress 50, clamped to 0..100. For the no-colour
     * value only the colour panel is updated and the controls are disabled, so they keep their
     * previous progress.
     */
    private void refreshShadowViews() {
        if (shadowSizeSeek == null || currentSubtitle == null) return;
        int shadowColor = currentSubtitle.getTextShadowColor();
        // ensureOpaque shows the panel the colour at full alpha, because opacity is edited
        // separately on the seek bar.
        shadowColorPanel.setChosenColor(ensureOpaque(shadowColor), true);
        if (isNoColor(shadowColor)) {
            setShadowColorEnabled(false);
        } else {
            setShadowColorEnabled(true);
            // opacity
            int opacity = (int) Math.max(0, Math.min(100, 100f * Color.alpha(shadowColor) / 255));
            shadowOpacitySeek.setProgress(opacity);
            // size
            int size = (int) Math.max(0, Math.min(100, currentSubtitle.getTextShadowRadius() * 100));
            shadowSizeSeek.setProgress(size);
        }
    }

    private void setShadowColorEnabled(boolean enabled) {
        setViewsEnabled(shadowViews, enabled);
    }

    // 标签
    private ColorChooseView labelColorPanel;
    private SeekBar labelOpacitySeek;
    private EditText labelOpacityEdit;
    private SeekBar labelCornerSeek;
    private EditText labelCornerEdit;
    private SeekBar labelPaddingSeek;
    private EditText labelPaddingEdit;
    private List<View> labelViews;
    private View[] labelCornerViews;

    /**
     * True on pager position 4, the label page, which animateHeight expands to the three-seek-bar
     * height.
     */
    private boolean isThirdPage() {
        return pageIndex == 4;
    }

    /**
     * Fills the label page from currentSubtitle once page 4 exists. The corner fraction is scaled
     * by 100 without clamping, so 0.25 becomes progress 25; horizontal padding is used directly as
     * progress. The corner row is made invisible rather than gone when the subtitle does not
     * support label corners, so the layout keeps its space. That visibility step runs in the
     * no-colour case too.
     */
    private void refreshLabelViews() {
        if (labelOpacitySeek == null || currentSubtitle == null) return;
        int labelColor = currentSubtitle.getLabelColor();
        labelColorPanel.setChosenColor(ensureOpaque(labelColor), true);
        if (isNoColor(labelColor)) {
            setLabelColorEnabled(false);
        } else {
            setLabelColorEnabled(true);
            int opacity = (int) Math.max(0, Math.min(100, 100f * Color.alpha(labelColor) / 255));
            labelOpacitySeek.setProgress(opacity);
            int corner = (int) (currentSubtitle.getLabelCornerFraction() * 100f);
            labelCornerSeek.setProgress(corner);
            int padding = (int) currentSubtitle.getLabelPaddingH();
            labelPaddingSeek.setProgress(padding);
        }

        for (View view : labelCornerViews) {
            view.setVisibility(currentSubtitle.supportLabelCorner() ? View.VISIBLE : INVISIBLE);
        }
    }

    private void setLabelColorEnabled(boolean enabled) {
        setViewsEnabled(labelViews, enabled);
    }

    // 激活的字
    private ColorChooseView activeWordColorPanel;
    private SeekBar activeWordOpacitySeek;
    private TextView activeWordOpacityText;
    private List<View> activeWordViews;

    // color target: 0 text, 1 active word, 2 stroke, 3 shadow, 4 label, -1 none
    private int colorTarget;
    /**
     * Horizontal padding of each indicator title: 12 dp converted to pixels.
     */
    private final int leftPadding;
    private final int rightPadding;

    public TextStyleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TextStyleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the panel content into this view and reads the pixel sizes. The pager, indicator
     * and theme list are wired later, in onFinishInflate.
     */
    public TextStyleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.editor_text_style_content, this, true);
        leftPadding = DeviceUtils.dpToPx(context, 12.0F);
        rightPadding = DeviceUtils.dpToPx(context, 12.0F);
        heightDefault = getResources().getDimensionPixelSize(R.dimen.editor_text_style_height);
        heightTwoSeekbars = getResources().getDimensionPixelSize(R.dimen.editor_text_style_height_with_two_seekbar_height);
        heightThreeSeekbars = getResources().getDimensionPixelSize(R.dimen.editor_text_style_height_with_three_seekbar_height);
    }

    /**
     * Forces the alpha byte to 0xFF, so 0x80FF0000 becomes 0xFFFF0000. The no-colour value is
     * returned unchanged, so isNoColor still recognises it afterwards.
     */
    private int ensureOpaque(int color) {
        if (isNoColor(color)) {
            return color;
        }
        return color | 0xFF000000;
    }

    /**
     * Pager positions 2 and 3, stroke and shadow, each have two seek bars and share the middle
     * expanded height.
     */
    private boolean hasTwoSeekbars() {
        return pageIndex == 2 || pageIndex == 3;
    }

    // 67082 marks "no color"
    private boolean isNoColor(int color) {
        // The comparison is exact, so a colour that differs from this value in any bit, alpha
        // included, is treated as a real colour.
        return color == 67082;
    }

    /**
     * Every edit path ends here, and it always passes command=false to the listener.
     */
    private void notifyChanged(SubtitleTextStyle style) {
        notifyListener(style, false);
    }

    /**
     * The theme selection is refreshed even when no listener is set, so the theme strip always
     * reflects the edited style.
     */
    private void notifyListener(SubtitleTextStyle style, boolean command) {
        if (textStyleListener != null) {
            textStyleListener.onStyleChanged(style, command);
        }
        refreshThemeSelection();
    }


    /**
     * Only a running animator is cancelled and cleared. A finished one stays referenced until the
     * next animateHeight replaces it.
     */
    private void cancelHeightAnimation() {
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }

    /**
     * Told when animateHeight starts a size change, before the animation has finished.
     */
    public interface Callback {
        void onHeightChanged();
    }

    /**
     * Panels whose page has not been instantiated yet are skipped; they pick up colorHistory in
     * onChildInstantiated instead.
     */
    private void bindColorHistory(ColorChooseView chooser, ColorHistory history) {
        if (chooser != null) {
            chooser.setColorManager(history);
        }
    }

    /**
     * Keeps pageIndex in step with the pager, because animateHeight reads it, and passes the
     * position on to the indicator.
     */
    private void initPagerListener() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageIndex = position;
                indicator.onPageSelected(position);
            }
        });
    }

    /**
     * Handles four kinds of theme cell. An enabled add cell saves the current subtitle's colours
     * as a new, selected theme. The mute cell gets the subtitle's current text colour written into
     * it and is then applied. A selected saved theme that is not a preset opens the delete popup
     * above the cell, and any other theme is applied. clickedThemeIndex is recorded first because
     * the popup's click handler reads it later.
     */
    private void setupThemeClick() {
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedThemeIndex = position;
                TextColorThemeItem item = themeManager.getThemes().get(position);
                //点击添加按钮
                if (item.isAddItem()) {
                    if (item.isAddItemEnabled() && currentSubtitle != null) {
                        // createThemeItem snapshots the current subtitle, so the new theme equals
                        // it. refreshThemeSelection then keeps it selected and disables the add
                        // cell.
                        item = TextColorThemeManager.createThemeItem(currentSubtitle);
                        item.setSelected(true);
                        themeManager.addTheme(item);
                        refreshThemeSelection();
                    }
                } else if (item.isMuteThemeItem()) {
                    item = themeManager.getThemes().get(clickedThemeIndex);
                    // Writes the subtitle's text colour into the stored theme item before applying
                    // it, so this cell carries the latest text colour.
                    item.setTextColor(currentSubtitle.getTextColor());
                    applyTheme(item);
                } else if (item.isSelected() && !themeManager.isPresetTheme(item)) {
                    if (deletePopup == null) {
                        createDeletePopup();
                    }
                    showDeletePopup(view);
                } else {
                    applyTheme(item);
                }
            }
        });
    }


    /**
     * Each refresh method returns early while its page has not been created, so this can run at
     * any point after setSubtitle.
     */
    private void refreshAllViews() {
        // text color
        refreshTextColorViews();

        // 激活的字
        refreshActiveWordColor();

        // stroke
        refreshStrokeViews();

        // shadow
        refreshShadowViews();

        // label
        refreshLabelViews();
    }

    /**
     * Null entries are skipped, since findViewById returns null for an id that the page does not
     * contain. Disabled views are drawn at 70 % alpha.
     */
    private void setViewsEnabled(List<View> views, boolean enabled) {
        for (View view : views) {
            if (view == null) continue;
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.7f);
        }
    }

    /**
     * Returns early when the subtitle has no animation, leaving the active-word page unchanged.
     * The seek bar shows the colour's alpha on a 0..100 scale, so alpha 255 gives 100.
     */
    private void refreshActiveWordColor() {
        if (currentSubtitle == null) {
            return;
        }
        SubtitleAnimation stageAnimation = currentSubtitle.getSubtitleAnimation();
        if (stageAnimation == null) {
            return;
        }
        int activeWordColor = stageAnimation.getActiveWordColor();

        if (activeWordColorPanel != null) {
            activeWordColorPanel.setChosenColor(ensureOpaque(activeWordColor), true);
        }
        if (activeWordOpacitySeek != null) {
            activeWordOpacitySeek.setProgress((int) Math.max(0, Math.min(100, 100f * Color.alpha(activeWordColor) / 255)));
        }
    }

    /**
     * The width fraction is shown as a percent clamped to the seek bar's 0..20 range: 0.1 gives
     * 10, while 0.35 gives 35 and is cut to 20. A negative width disables only the size seek bar,
     * and its progress clamps to 0.
     */
    private void refreshStrokeViews() {
        if (strokeSizeSeek == null || currentSubtitle == null) return;
        int strokeColor = currentSubtitle.getTextStrokeColor();
        strokeColorPanel.setChosenColor(ensureOpaque(strokeColor), true);
        if (isNoColor(strokeColor)) {
            setStrokeColorEnabled(false);
        } else {
            setStrokeColorEnabled(true);
            float width = currentSubtitle.getTextStrokeWidthFraction();
            strokeSizeSeek.setEnabled(width >= 0);
            // size
            int size = (int) Math.max(0, Math.min(20, width * 100));
            strokeSizeSeek.setProgress(size);
            // opacity
            int opacity = (int) Math.max(0, Math.min(100, 100f * Color.alpha(strokeColor) / 255));
            strokeOpacitySeek.setProgress(opacity);
        }
    }

    private void setStrokeColorEnabled(boolean enabled) {
        setViewsEnabled(strokeViews, enabled);
    }

    /**
     * Builds the delete bubble once, inflated without a parent and wrapped to its content size.
     */
    private void createDeletePopup() {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.editor_operation_delete_bubble_gray_popup, null);
        deletePopup = new PopupWindow(view);
        deletePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setFocusable(true);
        // measure(0, 0) uses UNSPECIFIED specs, so the content has a measured size before its
        // first show; showDeletePopup needs that size to centre the bubble.
        view.measure(0, 0);
        deletePopup.getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the theme at clickedThemeIndex, then applies whichever theme has moved
                // into that position. After a delete the subtitle therefore takes the next theme's
                // colours.
                deletePopup.dismiss();
                //get theme item through the clickedThemeIndex
                TextColorThemeItem item = themeManager.getThemes().get(clickedThemeIndex);
                //remove the item from the theme manager
                themeManager.removeTheme(item);
                item = themeManager.getThemes().get(clickedThemeIndex);
                applyTheme(item);
            }
        });
    }

    /**
     * Besides copying colour and opacity, this hides the change-all bar and resets its start
     * swatch to originalColor, so a freshly shown subtitle has no pending change.
     */
    private void refreshTextColorViews() {
        if (currentSubtitle == null) return;
        int color = currentSubtitle.getTextColor();

        if (textColorPanel != null) {
            textColorPanel.setChosenColor(ensureOpaque(color), true);
        }
        if (textOpacitySeek != null) {
            textOpacitySeek.setProgress(
                    (int) Math.max(0, Math.min(100, 100f * Color.alpha(color) / 255))
            );
        }
        if (changeAllLayout != null) {
            changeAllLayout.setVisibility(GONE);
            startColorCard.setCardBackgroundColor(originalColor);
        }
    }


    /**
     * The adapter is built on the manager's own theme list. Additions and removals made through
     * themeManager therefore show after notifyDataSetChanged without a new list being handed over.
     */
    private void initThemeList() {
        themeManager = new TextColorThemeManager();
        themeAdapter = new TextColorThemeAdapter(themeManager.getThemes());
        setupThemeClick();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        themeRecycler.setAdapter(themeAdapter);
        themeRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Centres the bubble horizontally on the cell and lifts it above the cell: with a 100 px cell
     * and a 60 px bubble, xoff = 50 - 30 = 20. showAsDropDown measures from the anchor's bottom,
     * so yoff subtracts the cell height, the bubble height and an 8 dp gap. If the popup is
     * already showing it is moved instead; -2 is WRAP_CONTENT for width and height.
     */
    private void showDeletePopup(View anchor) {
        int xoff = anchor.getWidth() / 2 - (deletePopup.getContentView().getMeasuredWidth() / 2);
        int yoff = -anchor.getHeight() - deletePopup.getContentView().getMeasuredHeight() - DeviceUtils.dpToPx(getContext(), 8.0F);
        if (deletePopup.isShowing()) {
            deletePopup.update(anchor, xoff, yoff, -2, -2);
        } else {
            deletePopup.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * 刷新选择
     */
    private void refreshThemeSelection() {
        // Compares each stored theme with a snapshot of the subtitle using equals; every match is
        // marked and all others are cleared. The add cell is enabled only when nothing matches, so
        // a theme identical to an existing one cannot be saved.
        if (currentSubtitle == null) return;
        TextColorThemeItem item = TextColorThemeManager.createThemeItem(currentSubtitle);

        boolean selected = false;
        for (TextColorThemeItem t : themeManager.getThemes()) {
            if (t.equals(item)) {
                t.setSelected(true);
                selected = true;
            } else {
                t.setSelected(false);
            }
        }

        themeManager.getAddItem().setAddItemEnabled(!selected);
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the theme into the subtitle first, then notifies and refreshes every page from the
     * updated subtitle.
     */
    private void applyTheme(TextColorThemeItem item) {
        if (currentSubtitle == null) {
            return;
        }

        TextColorThemes.copyToSubtitle(item, currentSubtitle);

        // notify
        notifyChanged(currentSubtitle);

        // refresh
        refreshAllViews();

        // The change-all bar is evaluated after refreshAllViews because refreshTextColorViews
        // always hides it. Here it is shown again if the theme's text colour differs from
        // originalColor.
        changedColorCard.setCardBackgroundColor(item.getTextColor());
        if (changeAllEnabled && item.getTextColor() != originalColor) {
            changeAllLayout.setVisibility(VISIBLE);
        } else {
            changeAllLayout.setVisibility(GONE);
        }
    }

    /**
     * Unknown codes, -1 included, fall through to default and change nothing.
     */
    private void applyColorByType(int value, int type) {
        if (currentSubtitle == null || currentSubtitle == null) return;
        switch (type) {
            case 0:
                applyTextColor(currentSubtitle, value);
                break;
            case 4:
                applyLabelColor(currentSubtitle, value);
                break;
            case 3:
                applyShadowColor(currentSubtitle, value);
                break;
            case 2:
                applyStrokeColor(currentSubtitle, value);
                break;
            case 1:
                applyActiveWordColor(currentSubtitle, value);
                break;
            default:
                break;
        }

    }

    /**
     * Keeps the text's current alpha and replaces only the colour, so picking a colour does not
     * reset opacity: an old alpha of 128 stays 128 alongside the new RGB. Unlike the other apply
     * methods, it also updates the change-all swatch and bar, comparing against originalColor.
     */
    private void applyTextColor(SubtitleTextStyle style, int value) {
        int alpha = Color.alpha(style.getTextColor());
        int color = SubtitleUtil.withAlpha(value, alpha);
        changedColorCard.setCardBackgroundColor(color);
        style.setTextColor(color);
        notifyChanged(style);

        if (changeAllEnabled && color != originalColor) {
            changeAllLayout.setVisibility(VISIBLE);
        } else {
            changeAllLayout.setVisibility(GONE);
        }

    }

    /**
     * Three cases. Picking the no-colour value stores it and disables the label controls. Picking
     * a colour while the label had none stores the colour as given and sets opacity to 100.
     * Otherwise the new colour is given the old label alpha.
     */
    private void applyLabelColor(LabelStyled style, int value) {
        if (isNoColor(value)) {
            style.setLabelColor(value);
            setLabelColorEnabled(false);
        } else {
            setLabelColorEnabled(true);
            int oldColor = style.getLabelColor();

            if (isNoColor(oldColor)) {
                style.setLabelColor(value);
                labelOpacitySeek.setProgress(100);
            } else {
                int alpha = Color.alpha(oldColor);
                int color = SubtitleUtil.withAlpha(value, alpha);
                style.setLabelColor(color);
            }
        }
        notifyChanged(currentSubtitle);
    }

    /**
     * Follows the same three cases as the label, applied to the animation's active-word colour.
     * When the subtitle has no animation it returns without storing anything or notifying.
     */
    private void applyActiveWordColor(SubtitleTextStyle style, int value) {
        SubtitleAnimation stageAnimation = style.getSubtitleAnimation();
        if (stageAnimation == null) {
            return;
        }

        if (isNoColor(value)) {
            stageAnimation.setActiveWordColor(value);
            setActiveWordColorEnabled(false);
        } else {
            setActiveWordColorEnabled(true);
            int oldColor = stageAnimation.getActiveWordColor();

            if (isNoColor(oldColor)) {
                stageAnimation.setActiveWordColor(value);
                activeWordOpacitySeek.setProgress(100);
            } else {
                int alpha = Color.alpha(oldColor);
                int color = SubtitleUtil.withAlpha(value, alpha);
                stageAnimation.setActiveWordColor(color);
            }
        }
        notifyChanged(style);
    }

    private void setActiveWordColorEnabled(boolean enabled) {
        setViewsEnabled(activeWordViews, enabled);
    }

    /**
     * When a stroke goes from none to a colour, it also gets a default width fraction of 0.1
     * (progress 10) and full opacity. Later colour picks keep the existing alpha and width.
     */
    private void applyStrokeColor(SubtitleTextStyle style, int value) {
        if (isNoColor(value)) {
            style.setTextStrokeColor(value);
            setStrokeColorEnabled(false);
        } else {
            setStrokeColorEnabled(true);
            int oldColor = style.getTextStrokeColor();

            if (isNoColor(oldColor)) {
                style.setTextStrokeColor(value);
                style.setTextStrokeWidthFraction(0.1f);
                strokeSizeSeek.setProgress(10);
                strokeOpacitySeek.setProgress(100);
            } else {
                int alpha = Color.alpha(oldColor);
                int color = SubtitleUtil.withAlpha(value, alpha);
                style.setTextStrokeColor(color);
            }
        }
        notifyChanged(style);
    }

    /**
     * A shadow turned on from none gets radius 0.5, shown as progress 50, and full opacity. Later
     * picks keep the old alpha and radius.
     */
    private void applyShadowColor(SubtitleTextStyle style, int value) {
        if (isNoColor(value)) {
            style.setTextShadowColor(value);
            setShadowColorEnabled(false);
        } else {
            setShadowColorEnabled(true);
            int oldColor = style.getTextShadowColor();

            if (isNoColor(oldColor)) {
                style.setTextShadowColor(value);
                style.setTextShadowRadius(0.5f);
                shadowOpacitySeek.setProgress(100);
                shadowSizeSeek.setProgress(50);
            } else {
                int argb = SubtitleUtil.withAlpha(value, Color.alpha(oldColor));
                style.setTextShadowColor(argb);
            }
        }
        notifyChanged(style);
    }

    /**
     * Registers this view as the panel's listener, so taps reach onColorChosen and onAddClick.
     */
    private void setupDefaultColors(ColorChooseView colorPanel) {
        colorPanel.setOnChooseColorListener(this);
    }

    /**
     * Target heights: pages 2 and 3 use heightTwoSeekbars and page 4 uses heightThreeSeekbars.
     * Pages 0 and 1, and any collapse, use heightDefault. Nothing animates when the height is
     * already at the target.
     */
    public void animateHeight(boolean isExpand) {
        cancelHeightAnimation();
        ViewGroup.LayoutParams params = getLayoutParams();
        // The animation starts from the current layout height, so after a cancel it continues from
        // where the height stopped instead of jumping.
        int fromHeight = params.height;
        int toHeight;
        if (isExpand && hasTwoSeekbars()) {
            toHeight = heightTwoSeekbars;
        } else if (isExpand && isThirdPage()) {
            toHeight = heightThreeSeekbars;
        } else {
            toHeight = heightDefault;
        }


        // When the heights are equal, neither the animator nor the callback runs.
        if (fromHeight != toHeight) {
            heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Mutates the same LayoutParams instance on each frame and reapplies it, so
                    // the next layout pass sees the new height.
                    params.height = (int) animation.getAnimatedValue();
                    setLayoutParams(params);
                }
            });
            heightAnimator.setDuration(150);
            heightAnimator.start();

            // The callback fires as the animation starts, not when the final height is reached.
            if (callback != null) {
                callback.onHeightChanged();
            }
        }
    }

    /**
     * Cancels a running height animation and leaves the height at whatever intermediate value it
     * had reached.
     */
    public void stopAnimation() {
        cancelHeightAnimation();
    }

    /**
     * Called when the subtitle menu shows a page: the style panel grows to its current page's
     * height while it is the page shown, and goes back to the default height otherwise.
     */
    public void setActive(boolean active) {
        animateHeight(active);
    }

    /** The colour picker's live colour, applied to the text being edited as a panel tap would. */
    public void previewTextColor(int color) {
        if (currentSubtitle != null) {
            applyTextColor(currentSubtitle, color);
        }
    }

    /** The colour picker's final colour: applied to the text and marked in the text colour panel. */
    public void applyTextColor(int color) {
        if (currentSubtitle == null) {
            return;
        }
        applyTextColor(currentSubtitle, color);
        if (textColorPanel != null) {
            textColorPanel.setChosenColor(color, false);
        }
    }

    /** Stops the height animation and drops the listeners and the delete popup when the menu unbinds. */
    public void release() {
        // The popup is dismissed but kept, so a later theme click reuses it.
        cancelHeightAnimation();
        if (deletePopup != null) {
            deletePopup.dismiss();
        }
        textStyleListener = null;
        callback = null;
    }   

    /**
     * Throws IllegalArgumentException on null. Records originalColor, the page titles and the
     * initial page. The active-word title is included, and chosen as the initial page, only when
     * the subtitle's animation reports isActiveWord. navigatorAdapter and themeManager must
     * already exist, so onFinishInflate has to have run first. With refresh false the pager stays
     * on its current page.
     */
    public void setSubtitle(LabelStyled subtitle, boolean changeAllButton, boolean refresh) {
        if (subtitle == null) {
            throw new IllegalArgumentException("Should not pass null drawable");
        }
        originalColor = subtitle.getTextColor();
        currentSubtitle = subtitle;
        changeAllEnabled = changeAllButton;
        int initPageIndex = 0;

        final boolean isActiveWordPageInit = (subtitle.getSubtitleAnimation() != null)
                && (subtitle.getSubtitleAnimation().isActiveWord());
        if (isActiveWordPageInit) initPageIndex = 1;

        // Titles are rebuilt from scratch on each call, giving four or five entries.
        titleResIds.clear();
        titleResIds.add(R.string.editor_text_style_text_color);
        //激活的单词，有动画的时候才会出现
        if (isActiveWordPageInit) {
            titleResIds.add(R.string.editor_text_style_active_word_color);
        }
        titleResIds.add(R.string.editor_text_style_stoke);
        titleResIds.add(R.string.editor_text_style_shadow);
        titleResIds.add(R.string.editor_text_style_background);

        // refresh indicator
        navigatorAdapter.notifyDataSetChanged();

        // refresh views
        refreshThemeSelection();
        refreshAllViews();

        // scroll to the initial page
        if (refresh) {
            // Position 1 is the active-word page's fixed pager position.
            pager.setCurrentItem(initPageIndex);
        }
    }

    // 颜色变化回调
    @Override
    public void onColorChanged(int value) {
        // Receives the picker's live colour. colorTarget comes from the last onAddClick; before
        // any such call it is 0, which routes to the text colour.
        if(colorTarget >= 0)
            applyColorByType(value, colorTarget);
    }

    // 颜色选定
    @Override
    public void onColorChosen(int value, ColorChooseView which) {
        // Maps the panel's view id to a target code; an unknown id changes nothing. colorTarget
        // itself is not changed here.
        if (currentSubtitle == null) return;
        int id = which.getId();
        if (id == R.id.ccvTextColorPanel) {
            applyColorByType(value, 0);
        } else if (id == R.id.ccvStrokeColorPanel) {
            applyColorByType(value, 2);
        } else if (id == R.id.ccvShadowColorPanel) {
            applyColorByType(value, 3);
        } else if (id == R.id.ccvLabelColorPanel) {
            applyColorByType(value, 4);
        } else if (id == R.id.ccvActiveWordColorPanel) {
            applyColorByType(value, 1);
        }
    }

    // 点击了设置颜色面板
    @Override
    public void onAddClick(ColorChooseView which) {
        // Starts with the no-colour value, records in colorTarget which part the picker will edit,
        // and hands the listener that part's current colour. An unknown panel sets colorTarget to
        // -1, so later picker callbacks are ignored.
        int color = 67082;
        if (currentSubtitle == null) return;
        int id = which.getId();
        if (id == R.id.ccvTextColorPanel) {
            colorTarget = 0;
            color = currentSubtitle.getTextColor();
        } else if (id == R.id.ccvStrokeColorPanel) {
            colorTarget = 2;
            color = currentSubtitle.getTextStrokeColor();
        } else if (id == R.id.ccvShadowColorPanel) {
            colorTarget = 3;
            color = currentSubtitle.getTextShadowColor();
        } else if (id == R.id.ccvLabelColorPanel) {
            colorTarget = 4;
            color = currentSubtitle.getLabelColor();
        } else if (id == R.id.ccvActiveWordColorPanel) {
            colorTarget = 1;
            color = currentSubtitle.getSubtitleAnimation().getActiveWordColor();
        }else {
            colorTarget =-1;
        }
        if(colorTarget >= 0)
            textStyleListener.onTextColorChanged(colorTarget, color);
    }

    /**
     * Called as the pager creates each page. It looks up that page's views by id, wires listeners
     * and colour history, then fills the page from currentSubtitle. A page's fields stay null
     * until that page exists, which is why the refresh methods check them.
     */
    @Override
    public void onChildInstantiated(View view, int position) {
        switch (position) {
            case 0:
                textColorPanel = view.findViewById(R.id.ccvTextColorPanel);
                textColorPanel.setColorManager(colorHistory);
                // The text colour panel drops its no-colour cell, so the text always has a real
                // colour.
                textColorPanel.removeNoColorItem();
                setupDefaultColors(textColorPanel);
                textOpacitySeek = view.findViewById(R.id.sbTextOpacity);
                textOpacitySeek.setOnSeekBarChangeListener(this);
                textOpacityEdit = view.findViewById(R.id.etTextOpacity);
                changeAllLayout = view.findViewById(R.id.clChangeAll);
                startColorCard = view.findViewById(R.id.cvStartColor);
                changedColorCard = view.findViewById(R.id.cvChangedColor);
                changeAllText = view.findViewById(R.id.tvChangeAll);
                // Passes the old and the current text colour to the listener, then makes the
                // current colour the new baseline and hides the bar. Nothing happens when no
                // listener is set.
                changeAllText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(textStyleListener != null) {
                            textStyleListener.onStrokeColorChanged(originalColor, currentSubtitle.getTextColor());
                            originalColor = currentSubtitle.getTextColor();
                            startColorCard.setCardBackgroundColor(originalColor);
                            changeAllLayout.setVisibility(GONE);
                        }
                    }
                });
                // The callback receives the typed percent in 0..100 and stores it as a fraction,
                // so 40 becomes 0.4.
                TextInputHelper.INSTANCE.initEditTextChangeListener(textOpacityEdit, textOpacitySeek, "%", 0, 100, new Function1<Integer, Unit>() {

                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setTextColorOpacity(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });
                refreshTextColorViews();
                break;
            case 1:
                activeWordColorPanel = view.findViewById(R.id.ccvActiveWordColorPanel);
                activeWordColorPanel.setColorManager(colorHistory);
                setupDefaultColors(activeWordColorPanel);
                activeWordOpacitySeek = view.findViewById(R.id.sbActiveWordOpacity);
                activeWordOpacitySeek.setOnSeekBarChangeListener(this);
                activeWordOpacityText = view.findViewById(R.id.tvActiveWordOpacity);
                activeWordViews = new ArrayList<>(Arrays.asList(view.findViewById(R.id.tvActiveWordOpacityLabel), activeWordOpacitySeek, activeWordOpacityText));
                refreshActiveWordColor();
                break;
            case 2:
                strokeSizeSeek = view.findViewById(R.id.sbStrokeSize);
                strokeSizeEdit = view.findViewById(R.id.etStrokeSize);
                strokeColorPanel = view.findViewById(R.id.ccvStrokeColorPanel);
                strokeColorPanel.setColorManager(colorHistory);
                setupDefaultColors(strokeColorPanel);
                strokeSizeSeek.setOnSeekBarChangeListener(this);
                // Stroke size runs 0..20, matching the clamp in refreshStrokeViews and the 0..20
                // range given to its edit box. Progress 20 is a width fraction of 0.2.
                strokeSizeSeek.setMax(20);
                strokeOpacitySeek = view.findViewById(R.id.sbStrokeOpacity);
                strokeOpacitySeek.setOnSeekBarChangeListener(this);
                strokeOpacityEdit = view.findViewById(R.id.etStrokeOpacity);
                strokeViews = new ArrayList<>(Arrays.asList(view.findViewById(R.id.tvStrokeOpacityLabel), strokeSizeSeek, strokeSizeEdit, view.findViewById(R.id.tvStrokeSizeLabel), strokeOpacitySeek, strokeOpacityEdit));
                TextInputHelper.INSTANCE.initEditTextChangeListener(strokeOpacityEdit, strokeOpacitySeek, "%", 0, 100, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setTextStrokeColorOpacity(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });
                TextInputHelper.INSTANCE.initEditTextChangeListener(strokeSizeEdit, strokeSizeSeek, "", 0, 20, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setTextStrokeWidthFraction(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });
                refreshStrokeViews();
                break;
            case 3:
                shadowColorPanel = view.findViewById(R.id.ccvShadowColorPanel);
                shadowColorPanel.setColorManager(colorHistory);
                shadowSizeSeek = view.findViewById(R.id.sbShadowSize);
                shadowOpacitySeek = view.findViewById(R.id.sbShadowOpacity);
                shadowSizeSeek.setOnSeekBarChangeListener(this);
                shadowOpacitySeek.setOnSeekBarChangeListener(this);
                shadowSizeEdit = view.findViewById(R.id.etShadowSize);
                shadowOpacityEdit  = view.findViewById(R.id.etShadowOpacity);
                setupDefaultColors(shadowColorPanel);

                shadowViews = new ArrayList<>(Arrays.asList(
                        view.findViewById(R.id.tvShadowOpacityLabel),
                        shadowOpacitySeek,
                        shadowOpacityEdit,
                        view.findViewById(R.id.tvShadowSizeLabel),
                        shadowSizeSeek,
                        shadowSizeEdit
                ));

                //显示ProgressBar的实时值，比如阴影，透明度，大小，EditText输入，ProgressBar开始滑动，ProgressBar，EditText同时变化，反过来也变化
                TextInputHelper.INSTANCE.initEditTextChangeListener(shadowOpacityEdit, shadowOpacitySeek, "%", 0, 100, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setTextShadowOpacity(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });
                // Shadow size 0..100 maps to a radius of 0..1.
                TextInputHelper.INSTANCE.initEditTextChangeListener(shadowSizeEdit, shadowSizeSeek, "", 0, 100, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setTextShadowRadius(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });

                refreshShadowViews();
                break;
            case 4:
                labelColorPanel = view.findViewById(R.id.ccvLabelColorPanel);
                labelColorPanel.setColorManager(colorHistory);
                setupDefaultColors(labelColorPanel);
                labelOpacitySeek = view.findViewById(R.id.sbLabelOpacity);
                labelOpacitySeek.setOnSeekBarChangeListener(this);
                labelOpacityEdit = view.findViewById(R.id.etLabelOpacity);
                labelCornerSeek = view.findViewById(R.id.sbLabelCorner);
                labelCornerSeek.setOnSeekBarChangeListener(this);
                labelCornerEdit = view.findViewById(R.id.etLabelCorner);
                labelPaddingSeek = view.findViewById(R.id.sbLabelPadding);
                labelPaddingSeek.setOnSeekBarChangeListener(this);
                labelPaddingEdit = view.findViewById(R.id.etLabelPadding);
                // Corner controls are hidden separately by refreshLabelViews. They also belong to
                // labelViews, so they dim together with the rest of the page.
                labelCornerViews = new View[]{labelCornerEdit, labelCornerSeek, view.findViewById(R.id.tvLabelConorLabel)};
                labelViews = new ArrayList<>(Arrays.asList(view.findViewById(R.id.tvLabelConorLabel),
                        view.findViewById(R.id.tvLabelOpacityLabel),
                        view.findViewById(R.id.tvLabelPaddingLabel),


                        labelOpacitySeek, labelCornerSeek, labelPaddingSeek,
                        labelOpacityEdit,
                        labelPaddingEdit,
                        labelCornerEdit
                ));
                TextInputHelper.INSTANCE.initEditTextChangeListener(labelOpacityEdit, labelOpacitySeek, "%", 0, 100, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setLabelOpacity(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });

                TextInputHelper.INSTANCE.initEditTextChangeListener(labelCornerEdit, labelCornerSeek, "", 0, 100, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setLabelCornerFraction(o1 / 100f);
                        notifyChanged(currentSubtitle);
                        return null;
                    }
                });

                // Padding is an integer 0..10 written unscaled to both horizontal and vertical
                // padding, the same as the seek bar path.
                TextInputHelper.INSTANCE.initEditTextChangeListener(labelPaddingEdit, labelPaddingSeek, "", 0, 10, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o1) {
                        currentSubtitle.setLabelPaddingH(o1);
                        currentSubtitle.setLabelPaddingV(o1);
                        notifyChanged(currentSubtitle);


                        return null;
                    }
                });
                refreshLabelViews();
                break;
        }
    }

    /**
     * Marks the picker's final colour in the panel of the current colorTarget; -1 and unknown
     * codes change nothing.
     */
    @Override
    public void onColorChangeFinished(int color) {
        switch (colorTarget) {
            case 0:
                textColorPanel.setChosenColor(color, false);
                break;
            case 2:
                strokeColorPanel.setChosenColor(color, false);
                break;
            case 3:
                shadowColorPanel.setChosenColor(color, false);
                break;
            case 4:
                labelColorPanel.setChosenColor(color, false);
                break;
            case 1:
                activeWordColorPanel.setChosenColor(color, false);
                break;

        }
    }

    /**
     * Returns the first focused edit box in the fixed order text, stroke, shadow, label. If none
     * has focus, the text opacity box is returned. Every field read here must already have been
     * set by its page in onChildInstantiated.
     */
    public EditText getHaveFocusEditText (){
        if (textOpacityEdit.hasFocus()){
            return textOpacityEdit;
        }
        if (strokeOpacityEdit.hasFocus()){
            return strokeOpacityEdit;
        }
        if (strokeSizeEdit.hasFocus()){
            return strokeSizeEdit;
        }
        if (shadowOpacityEdit.hasFocus()){
            return shadowOpacityEdit;
        }
        if (shadowSizeEdit.hasFocus()){
            return shadowSizeEdit;
        }
        if (labelOpacityEdit.hasFocus()){
            return labelOpacityEdit;
        }
        if (labelCornerEdit.hasFocus()){
            return labelCornerEdit;
        }
        if (labelPaddingEdit.hasFocus()){
            return labelPaddingEdit;
        }

        return textOpacityEdit;

    }

    /**
     * Wires the pager, the indicator and the theme list once the content exists. The indicator is
     * set up before initPagerListener because that listener forwards page changes to it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicator = findViewById(R.id.textStyleIndicator);
        pager = findViewById(R.id.viewflipperTextStylePages);
        pager.setEnabled(false);
        pager.setChildInstantiateListener(this);
        initIndicator(pager, indicator);
        initPagerListener();
        themeRecycler = findViewById(R.id.rvTextColorTheme);
        initThemeList();
    }

    /**
     * Title clicks choose the pager position by the title's string resource, not by its index.
     * Positions 0..4 therefore stay fixed whether or not the active-word title is in the list:
     * without it, index 1 is the stroke title and opens position 2. getIndicator returns null, so
     * no indicator view is supplied.
     */
    private void initIndicator(final StaticViewPager pager, MagicIndicator indicator) {
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleResIds.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleResIds.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.editor_subtitle_normal_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.editor_subtitle_decor_color));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(titleResIds.get(index) == R.string.editor_text_style_text_color){
                            pager.setCurrentItem(0);
                        }else if(titleResIds.get(index) == R.string.editor_text_style_active_word_color){
                            pager.setCurrentItem(1);
                        }else if(titleResIds.get(index) == R.string.editor_text_style_stoke){
                            pager.setCurrentItem(2);
                        }else if(titleResIds.get(index) == R.string.editor_text_style_shadow){
                            pager.setCurrentItem(3);
                        }else if(titleResIds.get(index) == R.string.editor_text_style_background){
                            pager.setCurrentItem(4);
                        }
                        // Highlights the title by its list index, which can differ from the pager
                        // position.
                        commonNavigator.onPageSelected(index);
                    }
                });
                simplePagerTitleView.setPadding(leftPadding, 0, rightPadding, 0);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
    }

    /**
     * Every seek bar of this panel reports here and is told apart by id. The edit box mirrors the
     * value on every change, but the subtitle is written and listeners notified only when fromUser
     * is true. The setProgress calls in the refresh and apply methods therefore never write back.
     * Opacity values are percents (75 becomes 0.75), and label padding is passed unscaled.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (currentSubtitle == null) return;
        int id = seekBar.getId();
        if (id == R.id.sbStrokeSize) {
            strokeSizeEdit.setText(String.valueOf(value));
            if (fromUser) {
                currentSubtitle.setTextStrokeWidthFraction(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbShadowSize) {
            shadowSizeEdit.setText(String.valueOf(String.valueOf(value)));
            if (fromUser) {
                currentSubtitle.setTextShadowRadius(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbShadowOpacity) {
            shadowOpacityEdit.setText(value + "%");
            if (fromUser) {
                currentSubtitle.setTextShadowOpacity(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbLabelCorner) {
            labelCornerEdit.setText(String.valueOf(value));
            if (fromUser) {
                currentSubtitle.setLabelCornerFraction(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbLabelOpacity) {
            labelOpacityEdit.setText(value + "%");

            if (fromUser) {
                currentSubtitle.setLabelOpacity(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbLabelPadding) {
            labelPaddingEdit.setText(String.valueOf(value));
            if (fromUser) {
                currentSubtitle.setLabelPaddingH(value);
                currentSubtitle.setLabelPaddingV(value);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbTextOpacity) {
            textOpacityEdit.setText(value + "%");
            if (fromUser) {
                currentSubtitle.setTextColorOpacity(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbStrokeOpacity) {
            strokeOpacityEdit.setText(value + "%");
            if (fromUser) {
                currentSubtitle.setTextStrokeColorOpacity(value / 100f);
                notifyChanged(currentSubtitle);
            }
        } else if (id == R.id.sbActiveWordOpacity) {
            activeWordOpacityText.setText(value + "%");
            if (fromUser) {
                SubtitleAnimation stageAnimation = currentSubtitle.getSubtitleAnimation();
                stageAnimation.setActiveWordColorOpacity(value / 100f);
                notifyChanged(currentSubtitle);
            }
        }
    }

    /**
     * Required by OnSeekBarChangeListener. Edits are applied in onProgressChanged, so nothing
     * happens when a touch starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Stores the history for pages not yet created, which read colorHistory in
     * onChildInstantiated, and binds it to panels that already exist.
     */
    public void setColorManager(ColorHistory manager) {
        this.colorHistory = manager;
        bindColorHistory(textColorPanel, manager);
        bindColorHistory(labelColorPanel, manager);
        bindColorHistory(shadowColorPanel, manager);
        bindColorHistory(strokeColorPanel, manager);
        bindColorHistory(activeWordColorPanel, manager);
    }

    public void setTextMenu(View textMenu) {
        this.textMenu = textMenu;
    }

    /**
     * This listener gets onStyleChanged after every edit, plus the picker request from onAddClick
     * and the change-all click.
     */
    public void setTextStyleListener(TextStyleListener listener) {
        textStyleListener = listener;
    }

}
