/*
 * Handles a successful remote cancel of a backup upload by logging it and dropping the task's
 * save-directory entry from taskProgress, so getAverageProgress stops counting it.
 */
package com.fendevan.common.component.cloud.backup;

import com.fendevan.common.component.upload.MediaUploadTask;


import io.reactivex.functions.Consumer;

class CancelTaskSuccessConsumer implements Consumer<Boolean> {
  final CloudProjectUploadManager outer;
  final MediaUploadTask task;

  CancelTaskSuccessConsumer(CloudProjectUploadManager manager, MediaUploadTask task) {
    this.outer = manager;
    this.task = task;
  }

  @Override
  public void accept(Boolean aBoolean) throws Exception {
    log.Logger.d("cancel Backup Task success");
    String saveDirPath = ((NewProjectUploadTask) task).getSaveDirPath2();
    outer.taskProgress.remove(saveDirPath);
  }
}
