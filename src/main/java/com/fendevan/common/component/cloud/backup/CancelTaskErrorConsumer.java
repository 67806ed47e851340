/*
 * Handles a failed remote cancel of a backup upload: logs the error, then drops the task's
 * save-directory entry from the manager's taskProgress map, exactly as the success path does.
 */
package com.fendevan.common.component.cloud.backup;

import com.fendevan.common.component.upload.MediaUploadTask;


import io.reactivex.functions.Consumer;

class CancelTaskErrorConsumer implements Consumer<Throwable> {
  final CloudProjectUploadManager outer;
  final MediaUploadTask task;

  CancelTaskErrorConsumer(CloudProjectUploadManager manager, MediaUploadTask task) {
    this.outer = manager;
    this.task = task;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    log.Logger.d("%s cancel Backup Task fail", throwable);
    // The cast holds because cancelTaskOnThread builds this consumer only for NewProjectUploadTask
    // instances.
    String saveDirPath = ((NewProjectUploadTask) task).getSaveDirPath2();
    outer.taskProgress.remove(saveDirPath);
  }
}
