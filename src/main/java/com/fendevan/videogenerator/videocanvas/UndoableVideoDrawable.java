/*
 * Keeps a stack of Bundle snapshots for undo: saveState records start time, duration and the
 * subclass fields and pushes them, and restoreState pops the latest snapshot and applies it, doing
 * nothing when the stack is empty.
 */
package com.fendevan.videogenerator.videocanvas;

import android.os.Bundle;

import java.util.Stack;

public abstract class UndoableVideoDrawable extends VideoDrawable {
    private transient Stack<Bundle> mStateStack;

    private void assumeStack() {
        if (mStateStack == null) {
            mStateStack = new Stack<>();
        }
    }

    @Override
    public final void restoreState() {
        Bundle state = null;
        if (mStateStack != null && !mStateStack.isEmpty()) {
            state = mStateStack.pop();
        }
        if (state != null) {
            // Start time is applied before duration, and both come before the subclass fields.
            setStartTimeUs(state.getLong("startTimeUs"));
            setDurationUs(state.getLong("durationUs"));
            onRestoreState(state);
        }
    }

    protected abstract void onRestoreState(Bundle state);

    @Override
    public final void saveState() {
        Bundle state = new Bundle();
        state.putLong("startTimeUs", getStartTimeUs());
        state.putLong("durationUs", getDurationUs());
        onSaveState(state);

        assumeStack();
        mStateStack.push(state);
    }

    protected abstract void onSaveState(Bundle state);
}
