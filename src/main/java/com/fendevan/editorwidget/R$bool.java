/*
 * Holds named int identifiers for boolean entries as constants in a class with no instances. Their
 * declaration order does not match their value order.
 */
package com.fendevan.editorwidget;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    /**
     * is_tablet is 2131034119, one above isPhone on the next line, so these entries can't be
     * assumed to be sorted by value.
     */
    public static final int is_tablet = 2131034119;
    public static final int isPhone = 2131034118;
    public static final int mtrl_btn_textappearance_all_caps = 2131034120;
    public static final int portrait_only = 2131034121;

    private R$bool() {
    }
}
