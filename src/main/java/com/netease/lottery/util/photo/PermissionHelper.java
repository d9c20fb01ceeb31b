package com.netease.lottery.util.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The image source choice of the avatar and feedback screens: the camera (result under
 * {@link #REQUEST_CAMERA}, the file it writes to goes to the callback) or the gallery (result
 * under {@link #REQUEST_PICK}). Without the camera permission it is asked for (request 0) first.
 */
public class PermissionHelper {
    public static final int REQUEST_PICK = 65534;
    public static final int REQUEST_CAMERA = 65535;
    public static final int REQUEST_PERMISSION_CAMERA = 0;

    public interface ResultCallback {
        /** The path the camera will write the photo to (null when no camera app is there). */
        void onResult(String path);
    }

    /**
     * @param from the Activity or Fragment whose onActivityResult gets the image
     */
    public static void showPickerDialog(final Object from, final ResultCallback callback) {
        final Activity activity = from instanceof Fragment ? ((Fragment) from).getActivity() : (Activity) from;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                                return;
                            }
                            String path = PhotoPicker.takePhoto(from, activity, REQUEST_CAMERA);
                            if (callback != null) {
                                callback.onResult(path);
                            }
                        } else {
                            PhotoPicker.pickPhoto(from, REQUEST_PICK);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
