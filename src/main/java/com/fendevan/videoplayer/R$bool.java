/*
 * Holds six int identifiers for boolean resources under the 0x7f05 high half. Numbering skips from
 * 0x7f050001 to 0x7f050006, so the values are not a dense range.
 */
package com.fendevan.videoplayer;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int isPhone = 0x7f050006;
  public static final int is_tablet = 0x7f050007;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050008;
  public static final int portrait_only = 0x7f050009;

  private R$bool() {}
}
