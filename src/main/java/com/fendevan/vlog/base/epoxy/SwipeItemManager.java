package com.fendevan.vlog.base.epoxy;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks open item ids: one id in Single mode, a set in Multiple mode. mShownLayouts keeps every
 * bound SwipeLayout until removeShownLayout, so the closing loops also reach recycled views.
 */
public class SwipeItemManager {
  /**
   * Marks "nothing open" in Single mode, so isOpen(-1) is true whenever no item is open; ids must
   * not be -1.
   */
  public final int INVALID_INDEX = -1;
  private final SwipeHost mHost;
  private Attributes.Mode mode = Attributes.Mode.Single;

  // ===" single check && single reopen "===
  protected long mOpenItemId = INVALID_INDEX;

  // ===" mMultiple check && Multiple reopen "===
  protected Set<Long> mOpenItemIds = new HashSet<Long>();

  // ===" memory "===
  protected Set<SwipeLayout> mShownLayouts = new HashSet<SwipeLayout>();

  public SwipeItemManager(SwipeHost host) {
    mHost = host;
  }

  /**
   * Only records the state and asks the host to rebuild; the view picks it up when its
   * LayoutStateUpdater runs on the next layout pass.
   */
  public void openItem(long id) {
    if (mode == Attributes.Mode.Multiple) {
      if (!mOpenItemIds.contains(id)) mOpenItemIds.add(id);
    } else {
      mOpenItemId = id;
    }
    mHost.notifyDataSetChanged();
  }

  public void closeItem(long id) {
    if (mode == Attributes.Mode.Multiple) {
      mOpenItemIds.remove(id);
    } else {
      if (mOpenItemId == id) mOpenItemId = INVALID_INDEX;
    }
    mHost.notifyDataSetChanged();
  }

  /**
   * Leaves the recorded open ids unchanged and only calls close() on every other shown layout.
   */
  public void closeAllExcept(SwipeLayout layout) {
    for (SwipeLayout s : mShownLayouts) {
      if (s != layout) s.close();
    }
  }

  /**
   * Clears the recorded state first, then calls close() on every shown layout; unlike closeItem, this
   * does not notify the host.
   */
  public void closeAll() {
    if (mode == Attributes.Mode.Multiple) mOpenItemIds.clear();
    else mOpenItemId = INVALID_INDEX;

    for (SwipeLayout s : mShownLayouts) {
      s.close();
    }
  }

  /**
   * In Single mode this returns an immutable one-element list even when nothing is open, holding
   * INVALID_INDEX (-1).
   */
  public List<Long> getOpenItems() {
    if (mode == Attributes.Mode.Multiple) return new ArrayList<Long>(mOpenItemIds);
    else return Collections.singletonList(mOpenItemId);
  }

  /**
   * A copy of every tracked layout, not only the open ones.
   */
  public List<SwipeLayout> getOpenLayouts() {
    return new ArrayList<>(mShownLayouts);
  }

  public void removeShownLayout(SwipeLayout layout) {
    mShownLayouts.remove(layout);
  }

  public boolean isOpen(long id) {
    if (mode == Attributes.Mode.Multiple) return mOpenItemIds.contains(id);
    else return mOpenItemId == id;
  }

  public Attributes.Mode getMode() {
    return mode;
  }

  /**
   * The other mode's stored ids are kept, so earlier state can come back after switching back.
   */
  public void setMode(Attributes.Mode mode) {
    this.mode = mode;
  }

  /**
   * The tag stored under resId marks a layout that is already wired. The first bind attaches the
   * listeners once and registers the layout; later binds only retarget the id, so recycled views
   * never pile up listeners.
   */
  public void bind(View itemView, long id) {
    int resId = mHost.getSwipeLayoutResourceId(id);
    SwipeLayout swipeLayout = itemView.findViewById(resId);
    if (swipeLayout == null) throw new IllegalStateException("can not find SwipeLayout in target view");

    BindingTag tag;
    if (swipeLayout.getTag(resId) == null) {
      LayoutStateUpdater layoutStateUpdater = new LayoutStateUpdater(id);
      SwipeStateListener stateListener = new SwipeStateListener(id);
      swipeLayout.addSwipeListener(stateListener);
      swipeLayout.addOnLayoutListener(layoutStateUpdater);
      tag = new BindingTag(id, stateListener, layoutStateUpdater);
      swipeLayout.setTag(resId, tag);

      mShownLayouts.add(swipeLayout);
    } else {
      tag = (BindingTag) swipeLayout.getTag(resId);
      tag.stateListener.setItemId(id);
      tag.layoutStateUpdater.setItemId(id);
      tag.itemId = id;
    }
  }

  class BindingTag {
    SwipeStateListener stateListener;
    LayoutStateUpdater layoutStateUpdater;
    long itemId;

    BindingTag(long id, SwipeStateListener stateListener, LayoutStateUpdater layoutStateUpdater) {
      this.stateListener = stateListener;
      this.layoutStateUpdater = layoutStateUpdater;
      this.itemId = id;
    }
  }

  class LayoutStateUpdater implements SwipeLayout.OnLayout {
    private long itemId;

    LayoutStateUpdater(long id) {
      itemId = id;
    }

    @Override
    public void onLayout(SwipeLayout layout) {
      // Runs on every layout pass: open ids get open(false, false) and the rest get close(false, false),
      // so a rebound view matches the stored state.
      if (isOpen(itemId)) {
        layout.open(false, false);
      } else {
        layout.close(false, false);
      }
    }

    public void setItemId(long itemId) {
      this.itemId = itemId;
    }
  }

  class SwipeStateListener extends SimpleSwipeListener {

    private long itemId;

    SwipeStateListener(long id) {
      itemId = id;
    }

    public void setItemId(long id) {
      itemId = id;
    }

    /**
     * In Single mode, every other shown layout gets close() as soon as this fires.
     */
    @Override
    public void onStartOpen(SwipeLayout layout) {
      if (mode == Attributes.Mode.Single) {
        closeAllExcept(layout);
      }
    }

    /**
     * Records itemId as open; in Single mode it first calls close() on the other layouts and then
     * replaces the previous id.
     */
    @Override
    public void onOpen(SwipeLayout layout) {
      if (mode == Attributes.Mode.Multiple) {
        mOpenItemIds.add(itemId);
      } else {
        closeAllExcept(layout);
        mOpenItemId = itemId;
      }
    }

    /**
     * In Single mode this clears the open id without checking that it belonged to this item.
     */
    @Override
    public void onClose(SwipeLayout layout) {
      if (mode == Attributes.Mode.Multiple) {
        mOpenItemIds.remove(itemId);
      } else {
        mOpenItemId = INVALID_INDEX;
      }
    }
  }
}
