package com.welberia.wedding.data.net.response;

/**
 * Envelope of a call that returns one object: status 0 means success.
 */
public class StatusResultResp<T> {

    public int status;

    public String message;

    public T data;

}
