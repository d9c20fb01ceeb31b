// Stand-in for the NE web SDK's NEResponseMessage: bridge message to the page
package com.netease.sdk.web.scheme.model;

import com.netease.sdk.idInterface.IPatchBean;

/** A message to the page's handleMessageFromNative: a call (name, params, callbackId) or an answer (responseId, result). */
public class NEResponseMessage<T> implements IPatchBean {
    private String name;
    private Object params;
    private String callbackId;
    private String responseId;
    private ResultBean<T, ?> result;

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setResult(ResultBean<T, ?> result) {
        this.result = result;
    }

    public static class ResultBean<D, E> implements IPatchBean {
        private D data;
        private E errorData;
        private String errorMsg;
        private String errorDesc;

        public D getData() {
            return data;
        }

        public void setData(D data) {
            this.data = data;
        }

        public void setErrorData(E errorData) {
            this.errorData = errorData;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }
    }
}
