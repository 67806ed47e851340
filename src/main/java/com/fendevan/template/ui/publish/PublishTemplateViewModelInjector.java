/*
 * Three static setters each assign one use case straight onto a PublishTemplateViewModel field, so
 * those fields must stay non-private and in this package. The setters are independent and may run
 * in any order, and each overwrites any earlier value of its field.
 */
package com.fendevan.template.ui.publish;

import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCase;
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase;
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCase;

public final class PublishTemplateViewModelInjector {
  public static void setCreateMediaTemplateUseCase(PublishTemplateViewModel instance,
      CreateMediaTemplateUseCase useCase) {
    instance.createMediaTemplateUseCase = useCase;
  }

  public static void setCreateTemplateUploadTaskUseCase(PublishTemplateViewModel instance,
      CreateTemplateUploadTaskUseCase useCase) {
    instance.createTemplateUploadTaskUseCase = useCase;
  }

  public static void setUpdateTemplateUseCase(PublishTemplateViewModel instance,
      UpdateTemplateUseCase useCase) {
    instance.updateTemplateUseCase = useCase;
  }
}
