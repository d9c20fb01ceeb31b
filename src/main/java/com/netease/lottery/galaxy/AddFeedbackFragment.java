/*
 * Compose screen for feedback. The user types text, may add an email, and may attach one picture
 * from the gallery or camera, then sends it through FeedbackManager. With a feedback_id argument
 * the same screen posts a reply to that existing thread and hides the email field. Attached images
 * are downscaled by Glide, written to a new file whose path is kept in imagePath, and shown in the
 * first child of the image container. Sending only shows a loading state; the result comes back as
 * an EventBus event, which shows a toast and closes the activity.
 */
package com.netease.lottery.galaxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.lottery.R;
import com.netease.lottery.app.GlideApp;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.event.FeedbackAddEvent;
import com.netease.lottery.event.FeedbackNewMsgEvent;
import com.netease.lottery.galaxy.aamodel.AAFeedback;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.FileUtil;
import com.netease.lottery.util.ImageFileUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.util.photo.PermissionHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFeedbackFragment extends BaseFragment {
    public static final String TAG = "AddFeedbackFragment";
    private EditText contentEdit;
    private EditText emailEdit;
    private LinearLayout imageContainer;
    /**
     * Path of the saved, downscaled copy of the picked image; null means no attachment, and
     * submitFeedback sends whatever it holds.
     */
    private String imagePath;
    /**
     * Camera output path handed back by the picker dialog, used when the camera result carries no
     * file Uri.
     */
    private String photoPath;
    private AAFeedback feedback;
    private TextView deviceInfoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path saved in onSaveInstanceState, so a camera result that arrives
        // after the fragment is recreated can still be loaded.
        if (savedInstanceState != null && savedInstanceState.containsKey("cameraPhotoPath")) {
            photoPath = savedInstanceState.getString("cameraPhotoPath");
        }
        Bundle extra = getArguments();
        if (extra != null && extra.containsKey("feedback_id")) {
            // A thread id switches the screen into reply mode; onViewCreated and submitFeedback
            // both branch on whether feedback is null.
            feedback = FeedbackManager.getInstance().getFeedback(extra.getLong("feedback_id"));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("cameraPhotoPath", photoPath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("意见反馈");
        addTextAction("发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
        View content = View.inflate(getActivity(), R.layout.fragment_feedback_add, null);
        contentEdit = (EditText) content.findViewById(R.id.feedback_content);
        emailEdit = (EditText) content.findViewById(R.id.email);
        imageContainer = (LinearLayout) content.findViewById(R.id.add_img);
        deviceInfoView = (TextView) content.findViewById(R.id.device_info);
        deviceInfoView.setText(SystemUtil.getDeviceInfo());
        // Child 0 is the preview image; tapping it removes the attachment instead of opening the
        // picker.
        imageContainer.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePickedImage();
            }
        });
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback only records the camera path; the picture itself arrives later in
                // onActivityResult.
                PermissionHelper.showPickerDialog(AddFeedbackFragment.this, new PermissionHelper.ResultCallback() {
                    @Override
                    public void onResult(String path) {
                        photoPath = path;
                    }
                });
            }
        });
        addContentView(content, true);
        // Replies go to an existing thread, so the email field is hidden and not sent; new
        // feedback pre-fills it with the account.
        if (feedback != null) {
            emailEdit.setVisibility(View.GONE);
        } else {
            emailEdit.setText(AppCommonUtil.getAccount());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving any current attachment unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PermissionHelper.REQUEST_PICK:
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    loadImageFromUri(uri);
                    break;
                case PermissionHelper.REQUEST_CAMERA:
                    if (data != null) {
                        Uri cameraUri = data.getData();
                        // A file-scheme Uri in the result wins; otherwise the saved photoPath is
                        // used, and with neither nothing loads.
                        if (cameraUri != null && "file".equals(cameraUri.getScheme())) {
                            loadImageFromPath(cameraUri.getPath());
                            return;
                        }
                    }
                    if (photoPath != null) {
                        loadImageFromPath(photoPath);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 0 is reported as the camera permission and 1 as storage; only a denied
            // or empty result shows a toast.
            case 0:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "读写内存卡内容权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackAddEvent event) {
        showLoading(false);
        SystemUtil.hideSoftInput(getActivity(), contentEdit);
        // Only a non-null shouldRetry other than 1 counts as sent; a missing feedback, a null flag
        // or a flag of 1 shows the will-resend toast. Either way the screen closes.
        if (event.feedback == null || event.feedback.shouldRetry == null || event.feedback.shouldRetry == 1) {
            ToastManager.showToast("发送失败，网络恢复后会自动重发！");
        } else {
            ToastManager.showToast("发送成功");
        }
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackNewMsgEvent event) {
        // Events without a success value are not treated as a send result and leave the screen
        // open.
        if (event.success == null) {
            return;
        }
        SystemUtil.hideSoftInput(getActivity(), contentEdit);
        showLoading(false);
        if (!event.success) {
            ToastManager.showToast("发送失败，网络恢复后会自动重发！");
        } else {
            ToastManager.showToast("发送成功");
        }
        getActivity().finish();
    }

    protected void loadImageFromPath(String path) {
        // Shows the preview child and hides the two placeholder children; deletePickedImage
        // reverses these three settings.
        imageContainer.getChildAt(0).setVisibility(View.VISIBLE);
        imageContainer.getChildAt(1).setVisibility(View.GONE);
        imageContainer.getChildAt(2).setVisibility(View.GONE);
        // Glide decodes the file at about 280 by 280, and the callback saves that smaller bitmap
        // to a fresh file, so the upload uses the saved copy, not the original.
        GlideApp.with(this).asBitmap().load("file://" + path).into(new SimpleTarget<Bitmap>(280, 280) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                Bitmap result = resource;
                // Each load makes a new file path; an earlier copy is only removed through
                // deletePickedImage.
                imagePath = ImageFileUtil.newImageFilePath();
                FileUtil.saveBitmap(result, imagePath);
                ((ImageView) imageContainer.getChildAt(0)).setImageBitmap(result);
            }
        });
    }

    private void loadImageFromUri(Uri uri) {
        imageContainer.getChildAt(0).setVisibility(View.VISIBLE);
        imageContainer.getChildAt(1).setVisibility(View.GONE);
        imageContainer.getChildAt(2).setVisibility(View.GONE);
        // Same steps as loadImageFromPath, but Glide reads the gallery Uri directly.
        GlideApp.with(this).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(280, 280) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                Bitmap result = resource;
                imagePath = ImageFileUtil.newImageFilePath();
                FileUtil.saveBitmap(result, imagePath);
                ((ImageView) imageContainer.getChildAt(0)).setImageBitmap(result);
            }
        });
    }

    private void deletePickedImage() {
        LogUtil.debug(TAG, "deletePickedImage: " + hashCode());
        if (imagePath != null) {
            // Deletes the saved copy on disk before clearing the path, so the attachment is gone
            // from both the form and storage.
            new File(imagePath).delete();
            imagePath = null;
        }
        imageContainer.getChildAt(0).setVisibility(View.GONE);
        imageContainer.getChildAt(1).setVisibility(View.VISIBLE);
        imageContainer.getChildAt(2).setVisibility(View.VISIBLE);
    }

    private void submitFeedback() {
        String content = contentEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces is rejected; the email may stay
        // empty.
        if (TextUtils.isEmpty(content)) {
            ToastManager.showToast("请填写反馈内容");
            return;
        }
        // The loading state stays until a FeedbackAddEvent or FeedbackNewMsgEvent hides it.
        showLoading(true);
        if (feedback == null) {
            FeedbackManager.getInstance().submitFeedback(content, imagePath, email);
        } else {
            FeedbackManager.getInstance().replyToFeedback(feedback, content, imagePath);
        }
    }

    public static void startFeedback(Activity fromActivity) {
        FragmentContainerActivity.startFromActivity(fromActivity, AddFeedbackFragment.class.getName(), null);
    }

    /**
     * In onCreate, the id is looked up through FeedbackManager.getFeedback to find the thread to
     * reply to.
     */
    public static void startFeedbackWithId(Activity fromActivity, long fid) {
        Bundle args = new Bundle();
        args.putLong("feedback_id", fid);
        FragmentContainerActivity.startFromActivity(fromActivity, AddFeedbackFragment.class.getName(), args);
    }
}
