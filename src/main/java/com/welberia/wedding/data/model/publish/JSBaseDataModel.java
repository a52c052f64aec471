/*
 * Base model carrying a callBackId string, exposed through a getter.
 */
package com.welberia.wedding.data.model.publish;

public class JSBaseDataModel {

    public String callBackId;

    public String getCallBackId() {
        return callBackId;
    }
}
