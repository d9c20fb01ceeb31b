/*
 * Lets the user crop a picked or photographed image into a circular avatar and upload it. start()
 * forwards the picker result (result code, data intent, camera photo path) as extras, and onCreate
 * reads them back. The image is then decoded on a worker thread with ImageDecoder, which posts
 * message 10 so the crop view is filled on the handler's thread. Pressing select saves the clipped
 * bitmap to a new file and passes the path to UserInfoUpdater, whose reply (1 or 2) reaches the
 * same handler; on success the file path goes back to the caller as image_path.
 */
package com.netease.lottery.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.FileUtil;
import com.netease.lottery.util.ImageFileUtil;
import com.netease.lottery.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class AvatarEditActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private ClipImageLayout clipImageLayout;
    private TextView cancelView;
    private TextView selectView;

    // 上个页面传递过来的数据
    private int resultCode;
    private Intent dataIntent;
    private String cameraPhotoPath;

    // 头像文件路径
    private String imagePath;

    // 加载中
    private LoadingDialog loadingDialog;

    // 图片
    private Bitmap bitmap;

    /**
     * Shared callback for both background jobs: message 10 from the decoding thread, and 1 or 2
     * from UserInfoUpdater. Each message first dismisses whichever loading dialog the field
     * currently holds, because loadImage and the select click each create their own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 关闭加载框
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            switch (msg.what) {
                case 1: // 提交成功
                    // 结束页面
                    finishWithResult(RESULT_OK);
                    // 更新本地用户数据事件
                    EventBus.getDefault().post(new UserInfoEvent());
                    break;
                case 2: // 提交失败
                    ToastManager.showToast("头像更新失败");
                    break;
                case 10: // 加载图片完成
                    // If decoding produced no bitmap, the crop view is left without an image.
                    if (bitmap != null) {
                        clipImageLayout.setBitmap(bitmap);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avatar_edit_activity);
        // 初始化
        initViews();
        // 传入数据
        resultCode = getIntent().getIntExtra("resultCode", 0);
        dataIntent = getIntent().getParcelableExtra("data");
        cameraPhotoPath = getIntent().getStringExtra("cameraPhotoPath");
        // 后台加载图片
        loadImage();
    }

    private void initViews() {
        // 图片剪切控件
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image);
        // 取消
        cancelView = (TextView) findViewById(R.id.cancel);
        // 选择
        selectView = (TextView) findViewById(R.id.select);
        // 取消监听
        cancelView.setOnClickListener(this);
        // 选择监听
        selectView.setOnClickListener(this);

    }

    private void loadImage() {
        // 加载中
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在解析图片");
        loadingDialog.show();
        // 解码bitmap
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 解析图片
                bitmap = ImageDecoder.decode(AvatarEditActivity.this, resultCode, dataIntent, cameraPhotoPath);
                // 完成
                handler.sendEmptyMessage(10);
            }
        }).start();
    }

    /**
     * 启动方法
     *
     * @param activity       activity
     * @param requestCode    requestCode
     * @param resultCode     resultCode
     * @param dataIntent     dataIntent
     * @param cameraPhotoPath cameraPhotoPath
     */
    public static void start(Activity activity, int requestCode, int resultCode, Intent dataIntent, String cameraPhotoPath) {
        Intent intent = new Intent(activity, AvatarEditActivity.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("data", dataIntent);
        intent.putExtra("cameraPhotoPath", cameraPhotoPath);
        // The caller gets the outcome in onActivityResult under requestCode; on success the
        // returned intent carries the saved file path as image_path.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * On cancel, imagePath is still null unless select was pressed earlier, so the caller can
     * receive a null image_path extra.
     */
    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("image_path", imagePath);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: // 取消
                finishWithResult(RESULT_CANCELED);
                break;
            case R.id.select: // 选择
                // 加载中
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage("正在提交");
                loadingDialog.show();
                // 保存图片文件
                Bitmap bitmap = clipImageLayout.getClippedBitmap();
                imagePath = ImageFileUtil.newImageFilePath();
                FileUtil.saveBitmap(bitmap, imagePath);
                // 上传头像
                UserInfoUpdater userInfoUpdater = new UserInfoUpdater(handler);
                userInfoUpdater.uploadAvatar(imagePath);
                break;
        }
    }
}
