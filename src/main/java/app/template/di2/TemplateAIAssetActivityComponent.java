/*
 * Injector for TemplateAIAssetActivity; the nested Builder is the AndroidInjector.Factory that
 * creates one per activity instance.
 */
package app.template.di2;

import com.fendevan.template.ui.aiasset.TemplateAIAssetActivity;

import dagger.android.AndroidInjector;

public interface TemplateAIAssetActivityComponent extends AndroidInjector<TemplateAIAssetActivity> {
    interface Builder extends AndroidInjector.Factory<TemplateAIAssetActivity> {
    }
}
