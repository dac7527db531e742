/*
 * Common envelope of server replies, filled by Gson through the SerializedName keys: a success
 * flag plus error code, message and value.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
  @SerializedName("success")
  private boolean success;

  @SerializedName("error_message")
  private String errorMessage;

  @SerializedName("error_code")
  private int errorCode;

  @SerializedName("error_value")
  private String errorValue;

  /**
   * Only success can be set in code; the error fields come from deserialization alone.
   */
  public void setSuccess(final boolean success) {
    this.success = success;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public boolean isSuccess() {
    return success;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorValue() {
    return errorValue;
  }
}
