/*
 * Adapts a cursor to a RecyclerView list: count, id and bind each move the cursor to the requested
 * position before reading it, and subclasses bind and pick view types from the positioned cursor.
 * A null or closed cursor counts as empty.
 */
package app.mediaselector.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor: one row a cell, stable ids from the _id column. The
 * cursor arrives later through swapCursor.
 */
public abstract class BaseSelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor cursor;
    private int rowIdColumn = -1;

    protected BaseSelectionAdapter(@Nullable Cursor cursor) {
        // Stable ids let RecyclerView track rows through notifyDataSetChanged, using the _id
        // values that getItemId returns.
        setHasStableIds(true);
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Binding past the data, or with no open cursor, throws rather than showing a wrong row.
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        return isDataValid(cursor) ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(cursor) || !cursor.moveToPosition(position)) {
            // Returns no id for a position the cursor cannot reach, instead of throwing.
            return RecyclerView.NO_ID;
        }
        return cursor.getLong(rowIdColumn);
    }

    /** Shows the new cursor; the old one is left to its loader to close. */
    public void swapCursor(@Nullable Cursor newCursor) {
        // Passing the same cursor again neither rescans columns nor redraws.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        // A cursor without an _id column throws IllegalArgumentException here; -1 is kept when
        // there is no cursor.
        rowIdColumn = newCursor != null ? newCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID) : -1;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }

    private static boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
