package com.netease.lottery.manager.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseActivity;

/**
 * The new-user gift page (the activity form of NewUserGifDialog): title, sub title, the coupon
 * button, and a close button that finishes it.
 */
public class NewUserGiftsActivity extends BaseActivity {
    Button close;
    TextView title;
    TextView sub_title;
    ImageView couponIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_gifts);
        ButterKnife.bind(this);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
