/*
 * Static helper that assigns a DraftTrashController to a DraftTrashActivity's controller field.
 */
package com.fendevan.brasanor.ui.trash;

public final class DraftTrashActivityInjector {

    public static void injectController(
        DraftTrashActivity instance, DraftTrashController controller) {
        instance.controller = controller;
    }
}
