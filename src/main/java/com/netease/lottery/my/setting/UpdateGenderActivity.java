/*
 * Single-choice gender screen started for a result. It marks the current choice from the "gender"
 * extra, where 0 is male and 1 is female, and returns the picked value under the same key. Picking
 * either row ends the screen with RESULT_OK. Back ends it with RESULT_CANCELED, which still
 * carries the unchanged gender.
 */
package com.netease.lottery.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.lottery.R;
import com.netease.lottery.base.SwipeBackBaseActivity;

public class UpdateGenderActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private RelativeLayout manLayout;
    private ImageView manIcon;

    private RelativeLayout womanLayout;
    private ImageView womanIcon;

    private int gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_gender_activity);
        // A missing extra defaults to 0, so the male mark is shown.
        gender = getIntent().getIntExtra("gender", 0);
        initViews();

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        manLayout = (RelativeLayout) findViewById(R.id.man_layout);
        manLayout.setOnClickListener(this);
        manIcon = (ImageView) findViewById(R.id.man_icon);

        womanLayout = (RelativeLayout) findViewById(R.id.woman_layout);
        womanLayout.setOnClickListener(this);
        womanIcon = (ImageView) findViewById(R.id.woman_icon);

        // Values other than 0 or 1 leave both marks in their layout state.
        if (gender == 0) {
            manIcon.setVisibility(View.VISIBLE);
        } else if (gender == 1) {
            womanIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finishWithGender(Activity.RESULT_CANCELED);
                break;

            case R.id.man_layout:
                gender = 0;
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.GONE);
                finishWithGender(Activity.RESULT_OK);
                break;

            case R.id.woman_layout:
                gender = 1;
                womanIcon.setVisibility(View.VISIBLE);
                manIcon.setVisibility(View.GONE);
                finishWithGender(Activity.RESULT_OK);
                break;
        }
    }

    /**
     * The parameter is the result code sent back to the caller, not a gender. The gender extra is
     * attached in both cases.
     */
    private void finishWithGender(int requestGender) {
        Intent intent = new Intent();
        intent.putExtra("gender", gender);
        setResult(requestGender, intent);
        finish();
    }


}
