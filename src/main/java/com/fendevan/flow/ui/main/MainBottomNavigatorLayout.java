/*
 * A bottom bar of five tappable tabs that keeps at most one marked selected and reports selection
 * changes to an optional listener. Every constructor ends in the three-argument one, which
 * inflates the layout into this view, wires clicks and selects tab 0. Taps go through onClick to
 * selectTab, which flags the change as user-driven, while setItemSelected flags it as
 * programmatic; both share setItemSelectedInternal.
 */
package com.fendevan.flow.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fendevan.flow.R;

import app.imageloader.transform.CircleCropTransform;
import log.Logger;

public class MainBottomNavigatorLayout extends LinearLayout implements View.OnClickListener {

    private ImportListener listener;

    /**
     * Maps tab index to its container: 0 home, 1 discover, 2 me, 3 message, 4 mine; onClick and
     * the public methods all use these keys.
     */
    private final SparseArray<View> tabViews = new SparseArray<>();

    FrameLayout homeTab;
    FrameLayout mineTab;
    FrameLayout discoverTab;
    FrameLayout messageTab;
    FrameLayout profileTab;

    ImageView mineIcon;

    /**
     * Selection triggered by a tap: the listener's second argument is true here and false in
     * setItemSelected.
     */
    private void selectTab(int id) {
        setItemSelectedInternal(id);
        if (listener != null) {
            listener.onSelectionChanged(id, true);
        }
    }

    public MainBottomNavigatorLayout(Context context) {
        this(context, null);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.main_navigator_viewgroup, this, true);

        homeTab = view.findViewById(R.id.home_container);
        mineTab = view.findViewById(R.id.mine_container);
        discoverTab = view.findViewById(R.id.discover_container);
        messageTab = view.findViewById(R.id.message_container);
        mineIcon = view.findViewById(R.id.mine_avatar);
        profileTab = view.findViewById(R.id.me_container);

        homeTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);

        tabViews.put(0, homeTab);
        tabViews.put(4, mineTab);
        tabViews.put(3, messageTab);
        tabViews.put(1, discoverTab);
        tabViews.put(2, profileTab);

        // Runs before any listener can be set, so the initial selection is never reported.
        setItemSelectedInternal(0);
    }

    /**
     * Marks only the entry whose key equals selected; for example selected 3 selects the message
     * tab and clears the other four, while a key not in the map clears all five.
     */
    private void setItemSelectedInternal(int selected) {
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.valueAt(i);
            tabView.setSelected(tabViews.keyAt(i) == selected);
        }
    }

    /**
     * Shows the tab at that index or sets it GONE so it takes no space; an unknown index is
     * ignored.
     */
    public void setTabVisibility(int tab, boolean visiable) {
        View tabView = tabViews.get(tab);
        if (tabView != null) {
            tabView.setVisibility(visiable ? VISIBLE : GONE);
        }
    }

    /**
     * With true, draws a round-cropped avatar loaded from url over a background drawable; with
     * false, clears the background and restores the default tab icon.
     */
    public void setMineIcon(boolean imageView, String url) {
        if (imageView) {
            Logger.d("setMineIcon:%s", url);
            mineIcon.setBackgroundResource(R.drawable.mine_bg_avatar);
            Glide.with(this)
                    .load(url)
                    .transform(new CircleCropTransform())
                    .into(mineIcon);
        } else {
            mineIcon.setBackgroundResource(0);
            mineIcon.setImageResource(R.drawable.ic_wxhome_tab_mine);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the five containers are ignored.
        switch (v.getId()) {
            case R.id.home_container:
                selectTab(0);
                break;
            case R.id.mine_container:
                selectTab(4);
                break;
            case R.id.discover_container:
                selectTab(1);
                break;
            case R.id.message_container:
                selectTab(3);
                break;
            case R.id.me_container:
                selectTab(2);
                break;
        }
    }

    public void setItemSelected(int tab) {
        setItemSelectedInternal(tab);
        if (listener != null) {
            listener.onSelectionChanged(tab, false);
        }
    }

    public void setListener(ImportListener listener) {
        this.listener = listener;
    }

    public MainBottomNavigatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomNavigatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
