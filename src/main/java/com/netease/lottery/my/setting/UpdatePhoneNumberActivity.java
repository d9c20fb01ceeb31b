/*
 * Lets a user bind a phone number to the account or, when one is already bound, confirm it by SMS
 * code and then enter a new one. onCreate reads the current number and area code from the "bundle"
 * extra, treats an 11-character number as bound, and refreshViews lays out the screen for that
 * state. A shared text watcher copies both inputs into fields and enables the bind button only
 * when both are non-empty; the get-code button requests an SMS code and then runs a 60-second
 * countdown on a Handler. The area row loads the area list from the server into a wheel picker,
 * and the bind button either verifies the old number, flipping the screen to unbound, or binds the
 * new number and finishes with RESULT_OK.
 */
package com.netease.lottery.my.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiAreaList;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.LoadingDialog;
import com.netease.lottery.widget.picker.SingleWheelDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class UpdatePhoneNumberActivity extends SwipeBackBaseActivity implements View.OnClickListener {
    /**
     * Views assigned by the generated ViewBinder; they are package-visible so that binder can
     * write to them.
     */
    ImageView back;
    TextView title;
    TextView phoneNumberText;
    EditText phoneNumberEdit;
    TextView phoneCodeText;
    EditText phoneCodeEdit;
    TextView getCode;
    TextView errorMsg;
    Button bindButton;
    TextView areaCode;
    LinearLayout areaCodeLayout;
    /**
     * Copied from the code field by the text watcher and emptied by refreshViews.
     */
    private String phoneCode;
    /**
     * When bound this holds the full number from the intent while the field shows a masked copy;
     * when unbound the watcher mirrors the typed text into it.
     */
    private String phoneNumber;
    /**
     * Sent without the "+" in every request; replaced by a non-empty AreaCode extra in onCreate
     * and by a picker choice.
     */
    private String areaCodeValue = "86";
    /**
     * Saved just before the picker opens so that cancelling restores the earlier code.
     */
    private String previousAreaCode = "86";
    /**
     * True while changing an existing number; set in onCreate and cleared once the old number's
     * code is verified.
     */
    boolean isPhoneBound;
    private LoadingDialog loadingDialog;
    private SingleWheelDialog areaPicker;
    /**
     * Seconds left before another code can be requested; set to 60 when a code is sent and
     * decremented by countdownRunnable.
     */
    private int countdownSeconds;
    /**
     * Registered on both edit texts, so a change in either re-reads both values.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (phoneNumberEdit == null || phoneCodeEdit == null) {
                    return;
                }
                // refreshViews writes the masked number into the disabled field, which fires this
                // watcher; skipping the copy while bound keeps phoneNumber as the unmasked value.
                if (!isPhoneBound) {
                    phoneNumber = phoneNumberEdit.getText().toString();
                }
                phoneCode = phoneCodeEdit.getText().toString();
                // Example: number typed and code empty gives a disabled button; typing one code
                // digit enables it.
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(phoneCode)) {
                    bindButton.setEnabled(true);
                } else {
                    bindButton.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created with the activity, so countdown ticks run on the thread that constructed it; set to
     * null in onDestroy, which the runnable and the request callbacks check before posting.
     */
    private Handler handler = new Handler();
    /**
     * Decrements before testing, so starting from 60 the first tick shows 59 and later ticks count
     * down to 1; the tick that reaches 0 clears the label and re-enables the button.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (getCode == null || handler == null) {
                    return;
                }
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    getCode.setText(countdownSeconds + "");
                    handler.postDelayed(this, 1000);
                } else {
                    getCode.setText("");
                    getCode.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the views, and
        // initListeners must follow bind or every field would still be null.
        setContentView(R.layout.activity_update_phone_number);
        ButterKnife.bind(this);
        initListeners();
        // Both extras are optional; a missing bundle or an empty value keeps the defaults, giving
        // the unbound screen with area code 86.
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("PhoneNumber"))) {
                this.phoneNumber = extras.getString("PhoneNumber");
            }
            if (!TextUtils.isEmpty(extras.getString("AreaCode"))) {
                areaCodeValue = extras.getString("AreaCode");
            }
        }
        // Only an 11-character number counts as bound; the mask in refreshViews reads up to index
        // 7, which this length guarantees.
        isPhoneBound = TextUtils.isEmpty(phoneNumber) ? false : phoneNumber.length() == 11;
        refreshViews();
    }

    /**
     * The activity is the single click listener for back, get-code, bind and the area row; onClick
     * tells them apart by id.
     */
    private void initListeners() {
        try {
            back.setOnClickListener(this);
            getCode.setOnClickListener(this);
            bindButton.setOnClickListener(this);
            phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
            phoneCodeEdit.addTextChangedListener(phoneTextWatcher);
            areaCodeLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the screen for the current isPhoneBound; runs from onCreate and again after the old
     * number is verified. Both modes end by emptying the code, disabling the bind button,
     * re-enabling get-code and hiding the error text.
     */
    private void refreshViews() {
        try {
            if (isPhoneBound) {
                title.setText("\u4fee\u6539\u5e38\u7528\u624b\u673a");
                phoneNumberText.setText("");
                phoneNumberEdit.setEnabled(false);

                // The code label's minimum width comes from text measured with the number label's
                // Paint, plus one and truncated to int.
                float textLength = phoneNumberText.getPaint().measureText("");
                phoneCodeText.setMinWidth((int) (textLength + 1));
                bindButton.setText("");

                // Masks the middle digits of the bound number
                String text = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
                // Example: "12345678901" becomes "123****8901", the first three and last four
                // characters around four asterisks.
                phoneNumberEdit.setText(text);
                areaCode.setText("+" + areaCodeValue);
            } else {
                title.setText("\u7ed1\u5b9a\u5e38\u7528\u624b\u673a");
                phoneNumberText.setText("");
                phoneNumberEdit.setEnabled(true);
                float textLength = phoneNumberText.getPaint().measureText("");
                phoneCodeText.setMinWidth((int) (textLength + 1));
                bindButton.setText("");
                // Clearing the now editable field fires the watcher, which empties phoneNumber, so
                // after a verified change the old number is dropped and a new one must be typed.
                phoneNumberEdit.setText("");
                areaCode.setText("+" + areaCodeValue);
            }
            // Setting the code field also fires the watcher; the bind button is then disabled
            // explicitly whatever the watcher decided.
            phoneCode = "";
            phoneCodeEdit.setText("");
            bindButton.setEnabled(false);
            getCode.setText("");
            getCode.setEnabled(true);
            errorMsg.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops a running countdown; nulling the handler makes later ticks
        // and send callbacks skip posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.back:
                    finishWithResult(RESULT_CANCELED);
                    break;
                case R.id.phone_number_get_code:
                    requestSmsCode();
                    break;
                case R.id.bind_phone_number:
                    // The same button verifies the current number while bound and binds the typed
                    // number otherwise.
                    if (isPhoneBound) {
                        changePhoneNumber();
                    } else {
                        bindPhoneNumber();
                    }
                    break;
                case R.id.area_code_layout:
                    fetchAreaCodes();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and requests the area list; success opens the picker, and an error
     * shows the server message and resets the get-code button. Each callback does nothing if the
     * activity is already destroyed.
     */
    public void fetchAreaCodes() {
        showLoading(true);

        ApiClient.getService().getAreaList().enqueue(new ApiCallback<ApiAreaList>() {
            @Override
            public void onSuccess(ApiAreaList result) {
                try {
                    if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                        return;
                    }
                    showLoading(false);
                    showAreaPicker(result.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                try {
                    if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                        return;
                    }
                    showLoading(false);
                    ToastManager.showToast(msg);
                    if (getCode != null) {
                        getCode.setText("");
                        getCode.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorMessage(String msg) {
            }
        });
    }

    /**
     * Builds one picker entry per area as code, space, name; the chosen index maps back into areas
     * because both lists share the same order. The current code is saved first so onCancel can put
     * it back.
     */
    private void showAreaPicker(List<ApiAreaList.AreaModel> areas) {

        final String[] array = new String[areas.size()];
        for(int i = 0; i < areas.size(); i ++) {
            array[i] = areas.get(i).code + " " + areas.get(i).name;
        }

        previousAreaCode = areaCodeValue;

        // dialog参数设置
        areaPicker = new SingleWheelDialog(this, R.style.MyDialogA, array, new AreaPickerCallback() {
            @Override
            public void onAreaSelected(int position) {
                areaCodeValue = areas.get(position).code;
                areaCode.setText("+" + areaCodeValue);
            }

            @Override
            public void onCancel() {
                areaCodeValue = previousAreaCode;
                areaCode.setText("+" + areaCodeValue);
            }
        });
        areaPicker.show();
    }

    /**
     * Callback handed to SingleWheelDialog: onAreaSelected receives the picked index and onCancel
     * fires when the picker is dismissed without a choice.
     */
    public interface AreaPickerCallback extends com.netease.lottery.widget.picker.SingleWheelDialog.WheelCallback {
        void onAreaSelected(int position);
        void onCancel();
    }

    /**
     * Does nothing without a number or area code. While bound, the code goes to the stored number;
     * while unbound, to the typed one. On success the button is disabled and the countdown starts;
     * on error the message is shown and the button re-enabled.
     */
    private void requestSmsCode() {
        try {
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(areaCodeValue)) return;
            showLoading(true);

            ApiClient.getService().sendMobileCode(areaCodeValue, phoneNumber).enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onSuccess(ApiBase result) {
                    try {
                        if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                            return;
                        }
                        showLoading(false);
                        if (getCode != null) {
                            getCode.setEnabled(false);
                        }
                        countdownSeconds = 60;
                        if (handler != null) {
                            // A zero delay runs the first tick at once, so the label shows 59
                            // immediately.
                            handler.postDelayed(countdownRunnable, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errCode, String msg) {
                    try {
                        if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                            return;
                        }
                        showLoading(false);
                        ToastManager.showToast(msg);
                        if (getCode != null) {
                            getCode.setText("");
                            getCode.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorMessage(String msg) {
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Needs a number, a code and an area code, all non-empty; on success it returns the number to
     * the caller, on error it shows the message and keeps the screen open.
     */
    private void bindPhoneNumber() {
        try {
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(areaCodeValue)) {
                return;
            }
            showLoading(true);

            ApiClient.getService().bindMobile(areaCodeValue, phoneNumber, phoneCode).enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onSuccess(ApiBase result) {
                    // Posted before the destroyed check, so subscribers hear of the new binding
                    // even if this screen is already gone.
                    EventBus.getDefault().post(new UserInfoEvent());
                    if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                        return;
                    }
                    showLoading(false);
                    ToastManager.showToast("");
                    finishWithResult(RESULT_OK);
                }

                @Override
                public void onError(int errCode, String msg) {
                    if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                        return;
                    }
                    showLoading(false);
                    ToastManager.showToast(msg);
                }

                @Override
                public void onErrorMessage(String msg) {
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks the SMS code against the current number. On success it stops the countdown, switches
     * to the unbound state, clears the form through refreshViews and opens the keyboard on the
     * number field for the new number.
     */
    private void changePhoneNumber() {
        try {
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(areaCodeValue)) return;
            showLoading(true);

            ApiClient.getService().verifyMobileCode(areaCodeValue, phoneNumber, phoneCode).enqueue(new ApiCallback<ApiBase>() {

                @Override
                public void onSuccess(ApiBase result) {
                    try {
                        if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                            return;
                        }
                        showLoading(false);
                        ToastManager.showToast("");
                        if (handler != null) {
                            // Stops the countdown; refreshViews that follows re-enables the
                            // get-code button.
                            handler.removeCallbacksAndMessages(null);
                        }
                        isPhoneBound = false;
                        refreshViews();
                        if (phoneNumberEdit != null) {
                            phoneNumberEdit.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(phoneNumberEdit, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errCode, String msg) {
                    if (AppCommonUtil.isActivityDestroyed(UpdatePhoneNumberActivity.this)) {
                        return;
                    }
                    showLoading(false);
                    ToastManager.showToast(msg);
                }

                @Override
                public void onErrorMessage(String msg) {
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK adds the PhoneNumber extra; the back button sends RESULT_CANCELED with an
     * empty intent.
     */
    private void finishWithResult(int result) {
        try {
            Intent resultIntent = new Intent();
            if (result == RESULT_OK) {
                resultIntent.putExtra("PhoneNumber", phoneNumber);
            }
            setResult(result, resultIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always dismisses any open dialog first, so at most one exists; passing true then shows a
     * fresh one, and false just closes.
     */
    public void showLoading(boolean shown) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if(shown){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Passes no extras, so the screen opens unbound with area code 86.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, UpdatePhoneNumberActivity.class);
        activity.startActivity(intent);
    }
}
