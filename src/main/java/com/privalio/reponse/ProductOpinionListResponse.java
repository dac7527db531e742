/*
 * Gson-mapped page of product opinions from the JSON "items" key, which getItemArray returns
 * unchanged to code typed against PagedResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.ProductOpinionEntity;

public class ProductOpinionListResponse extends PagedResponse {

    @SerializedName("items")
    private ProductOpinionEntity[] items;

    public ProductOpinionEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
