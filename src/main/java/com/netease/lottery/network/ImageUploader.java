/*
 * Uploads one image file as a multipart form part named "image" and yields the URL of the first
 * stored copy. uploadImage runs asynchronously and reports through UploadCallback, sending
 * "feedback" images to a separate endpoint. uploadImageForUrl blocks on the call and returns the
 * URL or null.
 */
package com.netease.lottery.network;

import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.model.ApiUploadImage;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ImageUploader {
    public interface UploadCallback {
        public void onSuccess(String imageUrl);
        public void onError(String errMsg);
    }

    public static void uploadImage(String imageType, File imageFile, final UploadCallback callback) {
        // The part's file name is the type joined directly to the file name: type "avatar" and
        // file "a.jpg" give "avatara.jpg".
        MultipartBody imageFileRequest = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image",
                        imageType + imageFile.getName(),
                        RequestBody.create(MediaType.parse("image/*"), imageFile))
                .build();

        // Only onErrorMessage is overridden, and ApiCallback's handleError calls it for every
        // failure. The caller therefore gets the message for server codes, missing bodies and
        // transport errors alike; for a transport error that message can be null.
        ApiCallback<ApiUploadImage> imgCallback = new ApiCallback<ApiUploadImage>() {
            @Override
            public void onSuccess(ApiUploadImage apiRes) {
                // A success with no data entries still counts as an error for the caller, with a
                // fixed message.
                if (apiRes.data == null || apiRes.data.isEmpty()) {
                    callback.onError("服务器错误");
                    return;
                }
                // Only the first entry is used.
                String sourceUrl = apiRes.data.get(0).sourceUrl;
                callback.onSuccess(sourceUrl);
            }

            @Override
            public void onErrorMessage(String errMsg) {
                callback.onError(errMsg);
            }
        };
        if ("feedback".equals(imageType)) {
            ApiClient.getService().uploadFeedback(imageFileRequest).enqueue(imgCallback);
        } else {
            ApiClient.getService().uploadImage(imageType, imageFileRequest).enqueue(imgCallback);
        }
    }

    /**
     * execute() runs the request on the calling thread, so on Android this must be called off the
     * main thread. Unlike uploadImage, it always uses the uploadImage endpoint, even for
     * "feedback".
     */
    public static String uploadImageForUrl(String imageType, File imageFile) {
        String ret = null;
        MultipartBody imageFileRequest = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image",
                        imageType + imageFile.getName(),
                        RequestBody.create(MediaType.parse("image/*"), imageFile))
                .build();
        try {
            Response<ApiUploadImage> resp = ApiClient.getService().uploadImage(imageType, imageFileRequest).execute();
            if (resp.isSuccessful()) {
                ApiUploadImage imgData = resp.body();
                if (imgData != null && imgData.code == ErrorCodes.httpOkCode) {
                    if (imgData.data != null && !imgData.data.isEmpty()) {
                        ret = imgData.data.get(0).sourceUrl;
                    }
                }
            }
        } catch(IOException e) {
            // A network failure gives null, the same result as an HTTP error, a non-OK code or an
            // empty data list, so callers cannot tell these cases apart.
            ret = null;
        }

        return ret;
    }

}
