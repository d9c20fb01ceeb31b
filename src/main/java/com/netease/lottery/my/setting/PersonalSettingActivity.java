/*
 * Shows the signed-in user's profile (avatar, nickname, gender, phone, birthday) and lets each
 * field be changed, either through a child screen started for a result or through an in-place
 * dialog. The user comes from AppCommonUtil.getUser() in onCreate and is refreshed whenever a
 * UserModel is posted on the EventBus, and both paths redraw through showUser. Gender and birthday
 * changes are uploaded by a UserInfoUpdater that replies through one of two Handlers, where what 1
 * means success and what 2 means failure. Avatar changes run as a chain: the picker result, then
 * AvatarEditActivity, then the edited file is loaded into the avatar view. The activity registers
 * with the EventBus in onCreate and unregisters in onDestroy.
 */
package com.netease.lottery.my.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.app.GlideApp;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.event.ExitAccountEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.normal.Dialog.NormalDialog;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.util.photo.PermissionHelper;
import com.netease.lottery.widget.picker.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalSettingActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private RelativeLayout avatarLayout;
    private CircleImageView avatarView;

    private RelativeLayout nicknameLayout;
    private TextView nicknameText;
    private TextView auditTipsText;
    private TextView updateNameTipsText;

    private RelativeLayout genderLayout;
    private TextView genderText;

    private LinearLayout phoneLayout;
    private TextView phoneText;
    private ImageView phoneArrow;

    private TextView exitAccountText;

    private LinearLayout birthdayLayout;
    private LinearLayout logoutLayout;
    private TextView birthdayText;

    /**
     * Last gender known to be saved. It is used to restore the label when an upload fails and is
     * sent to UpdateGenderActivity.
     */
    private int gender;
    private String phone;

    /**
     * Path handed back by the picker dialog. It is stored here so that it can be passed on to
     * AvatarEditActivity once the pick or camera result arrives.
     */
    private String avatarPath;
    private String areaCode;
    /**
     * Gender being uploaded. It only becomes gender after genderHandler gets a success message, so
     * a failed upload leaves gender at the old value.
     */
    private int newGender;
    /**
     * Starts empty so that the birthday row counts as unset before any user is loaded. Once set,
     * the picker is locked.
     */
    private String birthday = "";

    private UserModel user;

    /**
     * Replies for gender uploads. On success it commits newGender and posts UserInfoEvent. On
     * failure it redraws the label from the old gender and shows a toast.
     */
    private Handler genderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    gender = newGender;
                    EventBus.getDefault().post(new UserInfoEvent());
                    break;
                case 2:
                    showGender(gender);
                    ToastManager.showToast("修改性别失败");
                    break;
            }
        }
    };


    /**
     * Replies for birthday uploads. On failure it uses the server text from the "message" key, or
     * a default when that is empty, and resets the label to the birthday field. That field still
     * holds the previous value, because the confirm handler writes only to a local variable.
     */
    private Handler birthdayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastManager.showToast("修改生日成功");
                    EventBus.getDefault().post(new UserInfoEvent());
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    String message = bundle.getString("message");
                    if (TextUtils.isEmpty(message)) {
                        message = "修改生日失败";
                    }
                    showBirthday(birthday);
                    ToastManager.showToast(message);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting_activity);
        // Registration comes before showUser so that UserModel events posted from here on are
        // delivered. onDestroy must undo it to avoid leaking this activity.
        EventBus.getDefault().register(this);
        initViews();

        user = AppCommonUtil.getUser();
        showUser(user);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so data changed in child screens (for example the nickname) can
        // be reloaded while this screen is in front.
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        avatarLayout = (RelativeLayout) findViewById(R.id.update_avatar);
        avatarLayout.setOnClickListener(this);

        avatarView = (CircleImageView) findViewById(R.id.avatar);

        nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
        nicknameLayout.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        auditTipsText = (TextView) findViewById(R.id.vUnderReview);
        updateNameTipsText = (TextView) findViewById(R.id.updateNameTips);
        updateNameTipsText.setOnClickListener(this);

        genderLayout = (RelativeLayout) findViewById(R.id.gender_layout);
        genderLayout.setOnClickListener(this);
        genderText = (TextView) findViewById(R.id.gender_text);

        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        phoneLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.phone_text);
        phoneArrow = (ImageView) findViewById(R.id.phone_arrow);

        exitAccountText = (TextView) findViewById(R.id.exit_account);
        exitAccountText.setOnClickListener(this);

        logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);
        logoutLayout.setOnClickListener(this);

        birthdayLayout = (LinearLayout) findViewById(R.id.birthday_layout);
        birthdayLayout.setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
    }

    /**
     * Null users are ignored so the current display stays as it is.
     */
    private void showUser(UserModel user) {
        if (user == null) {
            return;
        }
        ImageLoader.loadImageNoAnimWithPlaceholder(this, user.avatar, avatarView, R.mipmap.default_avatar_150);
        // A non-null auditNickname is a pending nickname. It is shown instead of the current one,
        // together with the under-review tip.
        if (user.auditNickname == null) {
            nicknameText.setText(user.nickname);
            auditTipsText.setVisibility(View.GONE);
        } else {
            nicknameText.setText(user.auditNickname);
            auditTipsText.setVisibility(View.VISIBLE);
        }
        gender = user.gender;
        showGender(gender);

        phone = user.phone;
        areaCode = user.areaCode;
        showPhone(phone);

        birthday = user.birthdayStr;
        showBirthday(birthday);

        // The nickname tip is shown only when the channel switch is closed and the server sent
        // non-empty tip text.
        if (!SwitchManager.isChannelOpen() && user.upNicknameTips != null && !TextUtils.isEmpty(user.upNicknameTips)) {
            updateNameTipsText.setText(user.upNicknameTips);
            updateNameTipsText.setVisibility(View.VISIBLE);
        } else {
            updateNameTipsText.setVisibility(View.GONE);
        }

        // When the account signed in by phone, the phone row is disabled and its arrow hidden, so
        // the bound number cannot be changed here.
        if (AppCommonUtil.getLoginType().equals(AppCommonUtil.phoneKey)) {
            phoneLayout.setEnabled(false);
            phoneArrow.setVisibility(View.INVISIBLE);
        } else {
            phoneLayout.setEnabled(true);
            phoneArrow.setVisibility(View.VISIBLE);
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalSettingActivity.class);
        context.startActivity(intent);
    }

    private void showGender(int gender) {
        if (gender == 0) {
            genderText.setText("男");
        } else if (gender == 1) {
            genderText.setText("女");
        } else {
            genderText.setText("未知");
        }
    }


    /**
     * Only 11-character numbers are masked by keeping the first 3 and the last 4 characters. For
     * example, 12345678901 becomes 123****8901. Anything else, including null or empty, shows the
     * not-bound text in a lighter grey.
     */
    public void showPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            String phoneString = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            phoneText.setText(phoneString);
            phoneText.setTextColor(0xFF666666);
        } else {
            phoneText.setText("未绑定");
            phoneText.setTextColor(0xFFBBBBBB);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.update_avatar://头像弹窗方法
                // The callback only records the chosen path. The image itself comes back later in
                // onActivityResult under REQUEST_PICK or REQUEST_CAMERA.
                PermissionHelper.showPickerDialog(PersonalSettingActivity.this, new PermissionHelper.ResultCallback() {
                    @Override
                    public void onResult(String imagePath) {
                        PersonalSettingActivity.this.avatarPath = imagePath;
                    }
                });
                break;

            case R.id.updateNameTips:
                // The tip opens the web page only while no nickname is under review, or when no
                // user is loaded.
                if (user == null || TextUtils.isEmpty(user.auditNickname)) {
                    String webUrl = ApiUrls.webBaseUrl + "offline/vip.html?navhidden=1";
                    BaseBridgeWebFragment.startWebFragment(PersonalSettingActivity.this, "", webUrl);
                }
                break;
            case R.id.nickname_layout:
                UpdateNickNameFragment.start(PersonalSettingActivity.this);
                break;

            case R.id.gender_layout:
                Intent intent = new Intent(PersonalSettingActivity.this, UpdateGenderActivity.class);
                intent.putExtra("gender", gender);
                // Request code 3 is matched in onActivityResult, which uploads the returned
                // gender.
                startActivityForResult(intent, 3);
                break;

            case R.id.phone_layout:
                Intent intentPhone = new Intent(PersonalSettingActivity.this, UpdatePhoneNumberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("PhoneNumber", phone);
                bundle.putString("AreaCode", areaCode);
                intentPhone.putExtra("bundle", bundle);
                // Request code 5 is matched in onActivityResult. The current number and area code
                // travel inside a nested bundle under the "bundle" key.
                startActivityForResult(intentPhone, 5);
                break;
            case R.id.birthday_layout:
                // The birthday can be set only once. The picker opens only while it is empty, and
                // otherwise a toast explains that it can no longer be changed.
                if (TextUtils.isEmpty(birthday)) {
                    DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDialogA, new DatePickerDialog.DatePickerCallback() {
                        @Override
                        public void onConfirm(final String date) {
                            NormalDialog.Builder builder = new NormalDialog.Builder(PersonalSettingActivity.this);
                            builder.setTitle("您的生日是" + date).setMessage("确认后不可再修改").setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The label changes before the upload finishes.
                                    // birthdayHandler puts it back if the server rejects the
                                    // value.
                                    birthdayText.setText(date);
                                    // This turns the picker's year/month/day text into a
                                    // dash-separated string. For example, 1990年5月1日 becomes
                                    // 1990-5-1. This local variable hides the birthday field, so
                                    // the field is not changed here.
                                    String birthday = date.replace("年", "-").replace("月", "-").replace("日", "");

                                    UserInfoUpdater updater = new UserInfoUpdater(birthdayHandler);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("birthday", birthday);
                                    updater.uploadUserInfo(params);
                                }
                            });
                            NormalDialog dialog = builder.build();
                            dialog.show();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                } else {
                    ToastManager.showToast("⽣⽇不可再修改，如确实需要修改，请联系在线客服并提供身份证照⽚。");
                }
                break;

            case R.id.exit_account:
                GalaxyStats.recordEvent("Setting", "设置-退出账号");
                showLogoutDialog();
                break;

            case R.id.logout_layout:
                String webUrl = ApiUrls.webBaseUrl + "vuehtml/close";
                BaseBridgeWebFragment.startWebFragment(this, "注销账号", webUrl);
                break;
        }
    }

    /**
     * Fires for UserModel events from any poster. Null events are skipped, and otherwise the
     * cached user is replaced and the whole screen redrawn.
     */
    @Subscribe
    public void onEventUpdateUserInfo(UserModel user) {
        if (user != null) {
            this.user = user;
            showUser(user);
        }
    }


    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalSettingActivity.this);
        builder.setTitle("确定退出帐号么？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout happens before finish, so the previous screen sees the signed-out state.
                AppCommonUtil.logout();
                finish();
            }
        }).create().show();
    }

    private void showBirthday(String birthday) {
        if (birthday == null || TextUtils.isEmpty(birthday)) {
            birthdayText.setText("");
        } else {
            birthdayText.setText(birthday);
        }
    }

    /**
     * Handles account deletion finished elsewhere. It always logs out and closes this screen, and
     * it redirects and shows the deleted-account toast only for a non-null event.
     */
    @Subscribe
    public void exitAccount(ExitAccountEvent exitAccountEvent) {
        AppCommonUtil.logout();
        if (exitAccountEvent != null) {
            MessageRedirectUtil.redirect(this, 29, "");
            ToastManager.showToast("账号已成功注销");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled gender screen triggers no
        // upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3)//性别
            {
                // If the extra is missing, the gender defaults to 0. It is stored in newGender
                // until the upload succeeds.
                newGender = data.getIntExtra("gender", 0);

                UserInfoUpdater updater = new UserInfoUpdater(genderHandler);
                Map<String, String> params = new HashMap<>();
                params.put("gender", "" + newGender);
                updater.uploadUserInfo(params);
            }
            else if(requestCode == 1){
                String imagePath = data.getStringExtra("image_path");
                GlideApp.with(this).load("file://" + imagePath).transform(new FitCenter()).into(avatarView);
            }
            else if (requestCode == 5) {
                String phoneNumber = data.getStringExtra("PhoneNumber");
                // The phone field is updated so that the next start of the phone screen receives
                // the new number.
                phone = phoneNumber;
                showPhone(phoneNumber);
            } else if (requestCode == PermissionHelper.REQUEST_PICK) {
                AvatarEditActivity.start(this, 1, resultCode, data, avatarPath);
            } else if (requestCode == PermissionHelper.REQUEST_CAMERA) {
                AvatarEditActivity.start(this, 1, resultCode, data, avatarPath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as denied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "读写内存卡内容权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }

}
