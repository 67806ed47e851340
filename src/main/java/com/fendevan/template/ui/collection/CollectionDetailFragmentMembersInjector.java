/*
 * Assigns the CollectionDetailController to the controller field of a fragment that already
 * exists.
 */
package com.fendevan.template.ui.collection;

public final class CollectionDetailFragmentMembersInjector {
    public static void injectController(CollectionDetailFragment instance,
            CollectionDetailController controller) {
        instance.controller = controller;
    }
}
