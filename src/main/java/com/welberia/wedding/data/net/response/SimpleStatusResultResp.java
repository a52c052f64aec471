/*
 * Plain response holder with only a status code and a message, plus a toString that prints both.
 */
package com.welberia.wedding.data.net.response;

public class SimpleStatusResultResp {

    public int status;

    public String message;

    public SimpleStatusResultResp() {

    }

    @Override
    public String toString() {
        return "SimpleStatusResultResp{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
