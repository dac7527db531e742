/*
 * Handles the server's reply to device registration. On success it marks the user as registered
 * for push and saves the user through the task's settings activity; otherwise the flag is left
 * unchanged.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

class GcmRegistrationCallback implements ResponseListener<BaseResponse> {
  final GcmRegisterTask2 task;

  GcmRegistrationCallback(GcmRegisterTask2 cc) {
    this.task = cc;
  }

  @Override
  public void onResponse(BaseResponse response, boolean isCached) {
    if (response.isSuccess()) {
      FlayrUser.getInstance().setRegisteredToGCM(true);
      FlayrUser.getInstance().save(task.activity);
    }
  }
}
