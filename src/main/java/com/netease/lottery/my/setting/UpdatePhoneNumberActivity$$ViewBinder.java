/*
 * Copies views from an inflated layout into the fields of an UpdatePhoneNumberActivity and later
 * clears them. bind looks up each view by resource id through the ButterKnife Finder, casts it to
 * the field's type and assigns it; unbind sets the same eleven fields back to null. The activity
 * calls ButterKnife.bind(this) right after setContentView, so the layout has to be inflated before
 * bind runs.
 */
package com.netease.lottery.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lottery.R;

import butterknife.ButterKnife;

public class UpdatePhoneNumberActivity$$ViewBinder<T extends com.netease.lottery.my.setting.UpdatePhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description such as "field 'back'" that the Finder uses in the
     * exception it throws when the id is missing from source or the view is not of the cast type,
     * so a layout change that drops or retypes one of these ids fails here at bind time.
     */
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        // Field names and ids differ from here on: title comes from phone_number_title and getCode
        // from phone_number_get_code, so renaming an id means changing both arguments of the pair.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_number_title, "field 'title'"), com.netease.lottery.R.id.phone_number_title, "field 'title'");
        target.phoneNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_number_text, "field 'phoneNumberText'"), com.netease.lottery.R.id.phone_number_text, "field 'phoneNumberText'");
        target.phoneNumberEdit = (EditText) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_number_edit, "field 'phoneNumberEdit'"), com.netease.lottery.R.id.phone_number_edit, "field 'phoneNumberEdit'");
        target.phoneCodeText = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_code_text, "field 'phoneCodeText'"), com.netease.lottery.R.id.phone_code_text, "field 'phoneCodeText'");
        target.phoneCodeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_code_edit, "field 'phoneCodeEdit'"), com.netease.lottery.R.id.phone_code_edit, "field 'phoneCodeEdit'");
        target.getCode = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_number_get_code, "field 'getCode'"), com.netease.lottery.R.id.phone_number_get_code, "field 'getCode'");
        target.errorMsg = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.phone_number_error_msg, "field 'errorMsg'"), com.netease.lottery.R.id.phone_number_error_msg, "field 'errorMsg'");
        target.bindButton = (Button) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.bind_phone_number, "field 'bindButton'"), com.netease.lottery.R.id.bind_phone_number, "field 'bindButton'");
        target.areaCode = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.area_code, "field 'areaCode'"), com.netease.lottery.R.id.area_code, "field 'areaCode'");
        target.areaCodeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.area_code_layout, "field 'areaCodeLayout'"), com.netease.lottery.R.id.area_code_layout, "field 'areaCodeLayout'");
    }

    /**
     * Clears the same eleven fields that bind assigns; code that reads these fields afterwards
     * must expect null.
     */
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.phoneNumberText = null;
        target.phoneNumberEdit = null;
        target.phoneCodeText = null;
        target.phoneCodeEdit = null;
        target.getCode = null;
        target.errorMsg = null;
        target.bindButton = null;
        target.areaCode = null;
        target.areaCodeLayout = null;
    }
}
