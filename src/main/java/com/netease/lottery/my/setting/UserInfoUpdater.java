/*
 * Sends profile changes to the server and reports each outcome to a caller-supplied Handler as
 * message 1 or 2. uploadUserInfo submits the given map through editUser; uploadAvatar first
 * uploads the image file and, only if that succeeds, calls uploadUserInfo with a single "avatar"
 * entry holding the returned URL. Every callback sends to the handler without a null check, so the
 * constructor must receive a non-null Handler.
 */
package com.netease.lottery.my.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.netease.lottery.model.ApiUpdateUser;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.network.ImageUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoUpdater {
    private Handler handler;

    /**
     * 修改用户资料后接收结果的Handler
     * msg.what = 1：修改成功，msg.what = 2：修改失败
     * msg.data: message-提示信息
     *           upNicknameTip-服务器返回的昵称修改提示信息
     * @param handler
     */
    public UserInfoUpdater(Handler handler) {
        this.handler = handler;
    }

    /**
     * 上传用户资料到服务器
     * @param userInfoItems 用户信息Map
     */
    public void uploadUserInfo(Map<String, String> userInfoItems) {
        ApiClient.getService().editUser(userInfoItems).enqueue(new ApiCallback<ApiUpdateUser>() {

            @Override
            public void onErrorMessage(String msg) {
                // Failure carries the server text under "message".
                Message message = Message.obtain();
                Bundle b = new Bundle();
                b.putString("message", msg);
                message.setData(b);
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(ApiUpdateUser result) {
                Message message = Message.obtain();
                Bundle b = new Bundle();
                // On success "message" is always present but empty; "upNicknameTip" is added only
                // when the response, its data and the tip are all non-null, so receivers must
                // allow for it being absent.
                b.putString("message", "");
                if (result != null && result.data != null && result.data.upNicknameTip != null) {
                    b.putString("upNicknameTip", result.data.upNicknameTip);
                }
                message.setData(b);
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 上传头像到服务器
     * @param uploadPath 头像文件路径
     */
    public void uploadAvatar(String uploadPath) {
        // The profile is edited only after the image upload succeeds, so a failed upload leaves
        // the avatar unchanged.
        ImageUploader.uploadImage("user", new File(uploadPath), new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put("avatar", url);

                uploadUserInfo(extraParams);
            }

            @Override
            public void onError(String e) {
                // Sends what 2 with no data bundle, so unlike the editUser failure there is no
                // "message" entry to read.
                handler.sendEmptyMessage(2);
            }
        });
    }

}
