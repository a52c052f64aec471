/*
 * Generic list response that Gson can fill with a status, a message, items of type T, and the
 * is_end flag.
 */
package com.welberia.wedding.data.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResultResponse<T> {

    public int status;

    public String message;

    public List<T> items;

    @SerializedName("is_end")
    public boolean isEnd;

}
