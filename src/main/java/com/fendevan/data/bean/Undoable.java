/*
 * Contract for objects that record their state and later roll back to it.
 */
package com.fendevan.data.bean;

public interface Undoable {

    void saveState();

    void restoreState();

}
