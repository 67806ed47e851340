/*
 * Declares the editable, locally stored side of a template on top of Template. It covers publish
 * state and id, title and tags, author and timestamps, share settings, a data-existence check and
 * deletion.
 */
package com.fendevan.template.component.model;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.ProjectShareConfigInfo;

public interface LocalTemplate extends Template {
    int getPublishState();

    void setTitle(String title);

    void setTags(String tags);

    int computeScore();

    void setPublishState(int PublishState);

    int getPublishId();

    void setPublishId(int PublishId);

    void delete();

    void setUUID(String uuid);

    boolean isTemplateDataExist();

    boolean isMyTemplate();

    void setLastModifiedTime(long time);

    @Nullable
    ProjectShareConfigInfo getProjectShareConfigInfo();

    void setProjectShareConfigInfo(ProjectShareConfigInfo projectShareConfigInfo);

    void setSourceType(int srcType);

    void setAuthorInfo(int userId, TemplateAuthorModel templateAuthorModel);

    void setCreatingTime(long ts);

    /** The share code's own cover, a file in the template's folder; null until one is chosen (kept by BaseLocalTemplate). */
    @Nullable
    default String getCodeCoverPath() {
        return null;
    }

    /**
     * Implementers that don't override this drop the value, so getCodeCoverPath keeps returning
     * null for them.
     */
    default void setCodeCoverPath(@Nullable String codeCoverPath) {
    }
}
