// Stand-in for the QQ OpenSDK (not served here): sign-in and share answer "cancelled".
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
