/*
 * Fluent setter contract for the credit detail row model. CreditDetailModel2 implements each
 * method by storing the value in its parent model and returning itself, so calls can be chained in
 * any order.
 */
package com.fendevan.credit.ui.balance.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CreditDetailModelBuilder {
  CreditDetailModelBuilder id(@Nullable Number... ids);

  CreditDetailModelBuilder darkTheme(boolean darkTheme);

  CreditDetailModelBuilder redeemOperation(@NonNull String redeemOperation);

  CreditDetailModelBuilder creditOperation(@NonNull String creditOperation);

  CreditDetailModelBuilder createdAtSecond(long createdAtSecond);

  CreditDetailModelBuilder creditAmount(float creditAmount);

  CreditDetailModelBuilder description(@NonNull String description);

  CreditDetailModelBuilder redeemAmount(int redeemAmount);

  CreditDetailModelBuilder showDivider(boolean showDivider);
}
