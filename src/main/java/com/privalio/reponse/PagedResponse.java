/*
 * Base for paged list replies: Gson fills offset, limit and total from JSON, and each subclass
 * supplies its items through getItemArray. The subclasses shown extend it raw, so T becomes
 * Object.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;

public abstract class PagedResponse<T> extends BaseResponse {

  @SerializedName("offset")
  private int offset;

  @SerializedName("limit")
  private int limit;

  @SerializedName("total")
  private int total;

  abstract public T[] getItemArray();


  public int getOffset() {
    return offset;
  }


  public void setLimit(final int limit) {
    this.limit = limit;
  }

  public int getLimit() {
    return limit;
  }

  public int getTotal() {
    return total;
  }



}
