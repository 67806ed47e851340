/*
 * A chainable setter contract for a select-dialog row model. Every method returns the builder so
 * that calls can be chained, and CommonSelectDialogItemModel2 implements each one by returning
 * itself.
 */
package com.fendevan.common.ui.dialog.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface CommonSelectDialogItemModelBuilder {
    CommonSelectDialogItemModelBuilder title(@Nullable CharSequence title);

    CommonSelectDialogItemModelBuilder clickListener(@NonNull Function0<Unit> clickListener);

    CommonSelectDialogItemModelBuilder showDivider(boolean showDivider);

    CommonSelectDialogItemModelBuilder showPro(boolean showPro);

    CommonSelectDialogItemModelBuilder select(boolean select);

    CommonSelectDialogItemModelBuilder selectListener(@NonNull CommonSelectDialogItem commonSelectDialogItem);
}
