/*
 * Recharge screen: it shows the user's balance, a list of goods loaded from the server, a
 * custom-amount field and one button per payment channel. MyPayAdapter reports each choice through
 * setSelectedGood, which switches between list mode (good chosen, field cleared and disabled) and
 * input mode (no good, field enabled and focused). pay hands selectedGood, payNumber and the
 * tapped button's channel code to PayManager once the agreement box is checked. EventBus handlers
 * react to a finished payment by refreshing and closing, and to balance updates by rewriting the
 * account line.
 */
package com.netease.lottery.my.MyPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.UpdateRedCurrencyEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiGoodList;
import com.netease.lottery.model.GoodModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.pay.PayManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.NetworkUtil;
import com.netease.lottery.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 充值页面
 */

public class MyPayActivity extends SwipeBackBaseActivity implements TextWatcher,View.OnClickListener{
    /**
     * These package-private view fields are filled by MyPayActivity$$ViewBinder during
     * ButterKnife.bind in onCreate and nulled by its unbind.
     */
    ImageView mBackView;

    TextView mAccountView;

    RecyclerView recyclerView;

    TextView mOtherPayView;

    EditText mInputNumberView;

    LinearLayout mJingDongPayView;

    TextView redCount;

    TextView jingdong_pay_tips;

    TextView mWeChatPayView;

    TextView mAliPayView;

    TextView neteasePayView;

    CheckBox isAgree;
    TextView isAgreeClause;

    private MyPayAdapter adapter;
    private PayManager payController;
    /**
     * Null means input mode; pay then sends goods id 0 and relies on payNumber for the amount.
     */
    private GoodModel selectedGood;
    /**
     * Amount typed into mInputNumberView, kept in sync by onTextChanged; 0 when the field is empty
     * or unparsable, or in list mode.
     */
    private int payNumber;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        // Must run after setContentView so the ids can be found, and before initView, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        // showInputMode, showNormalMode, dispatchTouchEvent and onDestroy all use this without a
        // null check.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        payController = new PayManager(this);
        initView();
        // Registered after the views exist, since both @Subscribe handlers touch views or the
        // adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(payController != null)
            payController = null;
        // Closes the keyboard in case the custom-amount field still had it open.
        inputMethodManager.hideSoftInputFromWindow(mInputNumberView.getWindowToken(),0);
        // Pairs with the register in onCreate, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        adapter = new MyPayAdapter(MyPayActivity.this);
        recyclerView.setAdapter(adapter);
        // Falls back to a balance of 0 when AppCommonUtil.getUser() returns null.
        float redCurrency = 0;
        if(AppCommonUtil.getUser() != null)
            redCurrency = AppCommonUtil.getUser().redCurrency;
        mAccountView.setText(AppCommonUtil.getNickname() + "(余额" + AppCommonUtil.formatFloatString(redCurrency) + "金币)");
        mBackView.setOnClickListener(this);
        mOtherPayView.setOnClickListener(this);
        mInputNumberView.addTextChangedListener(this);
        mJingDongPayView.setOnClickListener(this);
        mWeChatPayView.setOnClickListener(this);
        mAliPayView.setOnClickListener(this);
        neteasePayView.setOnClickListener(this);
        isAgreeClause.setOnClickListener(this);
        // The agreement box starts from the saved preference, default false; onPayEvent stores
        // true after a payment, so later visits start checked.
        isAgree.setChecked(PrefUtil.getBoolean("pay_privacy_is_agree",false));

        // Each channel button is shown or hidden by its own SwitchManager flag; the tips label has
        // a separate flag from its button.
        if (SwitchManager.isJdPayEnabled()){
            mJingDongPayView.setVisibility(View.VISIBLE);
        }else{
            mJingDongPayView.setVisibility(View.GONE);
        }
        if (SwitchManager.isJdPayFlagEnabled()){
            jingdong_pay_tips.setVisibility(View.VISIBLE);
        }else{
            jingdong_pay_tips.setVisibility(View.GONE);
        }
        if(SwitchManager.isWeXinPayEnabled())
            mWeChatPayView.setVisibility(View.VISIBLE);
        else
            mWeChatPayView.setVisibility(View.GONE);
        if(SwitchManager.isAliPayEnabled())
            mAliPayView.setVisibility(View.VISIBLE);
        else
            mAliPayView.setVisibility(View.GONE);
        if(SwitchManager.isNeteasePayEnabled())
            neteasePayView.setVisibility(View.VISIBLE);
        else
            neteasePayView.setVisibility(View.GONE);
        // Goods are requested last, once the adapter is attached to the RecyclerView.
        loadGoods();
    }

    private void loadGoods() {

        // Without a network only a toast is shown and the list keeps whatever it already had.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastManager.showToast(R.string.default_network_error);
            return;
        }

        ApiClient.getService().getGoodsList().enqueue(new ApiCallback<ApiGoodList>() {
            @Override
            public void onSuccess(ApiGoodList result) {
                // A missing or empty list leaves the adapter untouched; otherwise the first good
                // is selected, which through setSelectedGood puts the screen in list mode.
                if(result != null && result.data != null && result.data.list != null && result.data.list.isEmpty() == false) {
                    adapter.setGoods(result.data.list);
                    adapter.selectPosition(0);
                }
            }

            @Override
            public void onErrorMessage(String message) {
            }
        });
    }

    /**
     * Called from MyPayAdapter.selectPosition: a real good switches to list mode, null switches to
     * input mode.
     */
    public void setSelectedGood(GoodModel goodModel) {
        selectedGood = goodModel;
        if(goodModel == null) {
            showInputMode();
        } else {
            showNormalMode();
        }
    }

    /**
     * 显示自定义输入金额模式
     */
    public void showInputMode(){
        mInputNumberView.setEnabled(true);
        mInputNumberView.requestFocus();
        // SHOW_FORCED shows the keyboard although the focus was requested from code rather than by
        // a tap.
        inputMethodManager.showSoftInput(mInputNumberView, InputMethodManager.SHOW_FORCED);
        // The custom-amount button takes the same selected style that MyPayViewHolder uses for the
        // chosen good.
        mOtherPayView.setBackgroundResource(R.drawable.shape_select_pay_number);
        mOtherPayView.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * 显示列表选择充值金额模式
     */
    public void showNormalMode(){
        // The keyboard is hidden through the field's window token before the field is disabled.
        inputMethodManager.hideSoftInputFromWindow(mInputNumberView.getWindowToken(),0);
        mInputNumberView.setEnabled(false);
        // Clearing the text fires onTextChanged, where empty text fails to parse and sets
        // payNumber to 0; it is also reset explicitly below.
        mInputNumberView.setText("");
        mInputNumberView.getText().clear();
        payNumber = 0;
        mOtherPayView.setBackgroundResource(R.drawable.shape_normal_pay_number);
        mOtherPayView.setTextColor(getResources().getColor(R.color.color_text_15));


    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.wechat_pay:
                // Each button passes its own channel code to pay, which forwards it to PayManager
                // unchanged.
                pay(3);
                break;
            case R.id.ali_pay:
                pay(2);
                break;
            case R.id.jingdong_pay:
                pay(5);
                break;
            case R.id.netease_pay:
                pay(4);
                break;
            case R.id.other_pay:// 其他金额支付
                // Index -1 makes the adapter deselect every good and call setSelectedGood(null),
                // which opens input mode.
                if(adapter != null)
                    adapter.selectPosition(-1);
                break;
            case R.id.is_agree_clause:
                BaseBridgeWebFragment.startWebFragment(this,"精准比分用户购买协议",ApiUrls.webBaseUrl + "vuehtml/ra");
                break;
            default:break;
        }
    }

    public void pay(int payMode) {
        // Nothing is paid until the agreement box is checked.
        if(!isAgree.isChecked()){
            ToastManager.showToast("请先阅读购买协议");
            return;
        }
        if(payController != null) {
            // With a good selected, its id goes along with payNumber, which list mode holds at 0;
            // in input mode the id is 0 and payNumber carries the typed amount. Example: typing 25
            // and tapping wechat_pay calls pay(3, 0, 25, 0).
            if(selectedGood != null) {
                payController.pay(payMode, selectedGood.goodsId, payNumber, 0);
            } else {
                payController.pay(payMode, 0L, payNumber, 0);
            }
        }
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        //更新 商品列表
        loadGoods();
        //更新个人信息
        EventBus.getDefault().post(new UserInfoEvent());
        // 更新同意协议状态
        PrefUtil.putBoolean("pay_privacy_is_agree",true);
        // 充值成功 、关闭充值页面
        finish();
    }

    @Subscribe
    public void onUpdateRedCurrencyEvent(UpdateRedCurrencyEvent event) {
        // Rewrites the balance line with the event's value, in the same format initView uses.
        mAccountView.setText(AppCommonUtil.getNickname() + "(余额" + AppCommonUtil.formatFloatString(event.redCurrency) + "金币)");
    }

    public static void start(Activity context, float account) {
        Intent intent = new Intent(context, MyPayActivity.class);
        context.startActivity(intent);
    }

    public static void start(Activity context,LinkInfo info, float account) {
        Intent intent = new Intent(context, MyPayActivity.class);
        // Same as the other start, but adds info under the LINK_INFO extra.
        intent.putExtra("LINK_INFO", info);
        context.startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field. Example: "25" sets payNumber to 25 and shows "元=25金币"; empty,
        // non-numeric or out-of-int-range text lands in the catch, shows 0 and sets payNumber
        // to 0.
        String string = mInputNumberView.getText().toString();
        try {
            int number = Integer.valueOf(string);
            payNumber = number;
            redCount.setText(String.format("元=%d金币",number));
        } catch (NumberFormatException nf) {
            payNumber = 0;
            redCount.setText(String.format("元=%d金币",0));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 点击输入框外部时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each touch hides the keyboard at most once, and the
        // event always goes on to super so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(mInputNumberView,ev)) {
                inputMethodManager.hideSoftInputFromWindow(mInputNumberView.getWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 返回触摸事件是否位于输入框外部
     * @return 位于输入框外部则返回true，否则返回false
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev){
        // A null view or one that is not an EditText counts as inside, so the keyboard is left
        // alone.
        if (view != null && (view instanceof EditText)) {
            int[] viewLocation = {0, 0};
            view.getLocationInWindow(viewLocation);

            int left = viewLocation[0];
            int top = viewLocation[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Example: a field at window position (40, 300) sized 200x60 spans x 40 to 240 and y
            // 300 to 360; a touch at (100, 330) is inside, one at (100, 400) is outside. The
            // comparisons are strict, so touches exactly on an edge count as outside.
            boolean isInner = ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom;

            return !isInner;
        }
        return false;
    }

}
