package com.fendevan.core.videocanvas;

import android.os.Bundle;

import java.util.Stack;

@SuppressWarnings("WeakerAccess")
public abstract class UndoableVideoDrawable extends VideoDrawable {

    /**
     * Transient, so it is null after deserialization; saveState recreates it on demand and
     * restoreState treats null as empty.
     */
    private transient Stack<Bundle> mStateStack;

    private void assumeStack() {
        if (mStateStack == null) {
            mStateStack = new Stack<>();
        }
    }

    @Override
    public final void restoreState() {
        Bundle state = null;
        // Restoring with nothing saved does nothing. Each restore undoes the most recent save,
        // last in first out.
        if (mStateStack != null && !mStateStack.isEmpty()) {
            state = mStateStack.pop();
        }
        if (state != null) {
            setStartTimeUs(state.getLong("startTimeUs"));
            setDurationUs(state.getLong("durationUs"));
            onRestoreState(state);
        }
    }

    @Override
    public final void saveState() {
        Bundle state = new Bundle();
        state.putLong("startTimeUs", getStartTimeUs());
        state.putLong("durationUs", getDurationUs());
        onSaveState(state);
        assumeStack();
        mStateStack.push(state);
    }

    /**
     * 通知子类保存各自的状态
     */
    protected abstract void onSaveState(Bundle bundle);

    /**
     * 通知子类恢复各自的状态
     */
    protected abstract void onRestoreState(Bundle bundle);
}
