/*
 * Hosts the recent-styles grid and handles taps on it. Tapping the add tile copies the current
 * editing style into a new item, stores it through RecentTextStyleDao and inserts it at position
 * 1, just after the add tile. Long-pressing a saved style opens a confirm dialog; on confirm the
 * record is deleted from the database and then from the list. The items list is shared with the
 * adapter, and setEditingTextAttribute must be called before the add tile has any effect.
 */
package com.fendevan.editorwidget.subtitle.textstyle.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendevan.editorwidget.R$id;
import com.fendevan.editorwidget.R$layout;
import com.fendevan.editorwidget.R$string;
import com.fendevan.videogenerator.subtitle.LabelStyled;

import textstyle.RecentTextStyleDao;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import dialog.ConfirmDialog;

public class RecentTextStylesFrameLayout extends FrameLayout
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * This list is handed to the adapter as its data in onFinishInflate.
     */
    private final List<RecentTextStyleItem> items = new ArrayList<>();

    private RecentTextStylesAdapter adapter;
    private ConfirmDialog deleteDialog;

    /**
     * Set to the long-pressed position when the dialog opens, and reset to -1 once a delete runs,
     * so a second confirm without a new long press does nothing.
     */
    private int pendingDeletePosition;
    private LabelStyled editingTextAttribute;

    /**
     * Disposed when the view detaches. A disposed CompositeDisposable cannot take new work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RecentTextStylesFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecentTextStylesFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentTextStylesFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R$layout.editor_text_style_recent_frame, this);
        // The add tile goes in at position 0 before onFinishInflate hands this list to the
        // adapter.
        items.add(new RecentTextStyleItem(0));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This RecyclerView comes from the layout inflated in the constructor.
        RecyclerView rvRecentStyles = findViewById(R$id.rvRecentTextStyles);
        adapter = new RecentTextStylesAdapter(items);
        rvRecentStyles.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Binding the adapter attaches it to the RecyclerView, which runs the adapter's
        // onAttachedToRecyclerView and adds its spacing decoration.
        adapter.bindToRecyclerView(rvRecentStyles);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        isInEditMode();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewType = adapter.getItemViewType(position);
        if (viewType == 0) {
            // Without a current editing style there is nothing to save.
            if (editingTextAttribute == null) {
                return;
            }
            RecentTextStyleItem item = RecentTextStyleItem.fromTextAttribute(editingTextAttribute);
            // Only createdTime is stamped here. The other timestamps keep the default 0 from the
            // new item.
            item.createdTime = System.currentTimeMillis();
            // If insert throws, the item is not shown.
            try {
                // The row id returned by the DAO is stored on the item, since deleteItem later
                // passes the same item to the DAO.
                item.recordId = RecentTextStyleDao.getInstance().insert(item);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Index 1 puts the new style right after the add tile, so the newest style is shown
            // first.
            this.adapter.addData(1, item);
        } else {
            // getItem gives null for an out-of-range position, so a click on a stale position is
            // ignored.
            RecentTextStyleItem item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            onStyleSelected(item);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false for the add tile leaves the long press unconsumed, so no dialog opens.
        if (adapter.getItemViewType(position) == 0) {
            return false;
        }

        showDeleteDialog(position);

        return true;
    }

    public void setEditingTextAttribute(LabelStyled editingTextAttribute) {
        this.editingTextAttribute = editingTextAttribute;
    }

    private void onStyleSelected(RecentTextStyleItem item) {

    }

    public void setRecentTextStyleListener(RecentTextStyleListener listener) {

    }

    /**
     * The dialog is built once and reused. Its confirm Runnable reads pendingDeletePosition only
     * when clicked, so each show only needs to update the position.
     */
    private void showDeleteDialog(int pos) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(getContext());
            deleteDialog.setDialogContent(getContext().getString(R$string.editor_bottom_menu_delete),
                    getContext().getString(R$string.editor_text_style_delete_msg),
                    getContext().getString(android.R.string.yes), new Runnable() {
                        @Override
                        public void run() {
                            if (pendingDeletePosition >= 0) {
                                deleteItem(pendingDeletePosition);
                                pendingDeletePosition = -1;
                            }
                        }
                    },
                    getContext().getString(android.R.string.cancel), null);
        }

        pendingDeletePosition = pos;
        deleteDialog.show();
    }

    private void deleteItem(int pos) {
        RecentTextStyleItem item = adapter.getItem(pos);
        RecentTextStyleDao dao = RecentTextStyleDao.getInstance();

        // The row is removed from the grid only when the DAO reports success, which keeps the list
        // in step with the database.
        if (dao.delete(item)) {
            adapter.remove(pos);
        }
    }

    public interface RecentTextStyleListener {

    }
}
