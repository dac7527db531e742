package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * Answer of the username check: an accepted name enables Next, a taken or invalid one is marked
 * on the field.
 */
class UsernameCheckCallback implements ResponseListener<BaseResponse> {
    final RegisterActivityStep2 step;

    UsernameCheckCallback(RegisterActivityStep2 step) {
        this.step = step;
    }

    @Override
    public void onResponse(BaseResponse response, boolean isCached) {
        step.nextActionView.setEnabled(response.isSuccess());
        if (!response.isSuccess()) {
            step.mUsernameEditText.setError(step.getString(R.string.invalid));
        }
    }
}
