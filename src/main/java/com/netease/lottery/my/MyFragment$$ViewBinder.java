/*
 * Copies views out of an inflated layout into the package-visible fields of a MyFragment, and
 * clears them again. bind looks up each id in the given source through ButterKnife's Finder and
 * casts the result to the field's declared type wherever that type is narrower than View. unbind
 * sets the same fields back to null. The two methods must stay in step: each field assigned in
 * bind is nulled in unbind, so adding a view to the fragment means adding a line to both. The
 * generic bound lets the same binder serve subclasses of MyFragment.
 */
package com.netease.lottery.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.lottery.R;
import com.netease.lottery.widget.VipCardView;

/**
 * Implements ButterKnife's older ViewBinder contract, which ButterKnife.bind locates by appending
 * $$ViewBinder to the target's class name.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T>{

    /**
     * Every lookup is required. If an id is absent from source, findRequiredView fails and the
     * quoted description names the field in the error. A layout missing one of these ids therefore
     * stops binding at that line, and later fields stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.coordinator_layout = finder.castView(finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinator_layout'"), R.id.coordinator_layout, "field 'coordinator_layout'");
        // app_bar_layout, avatar and name take their ids from com.netease.Lottomat.R rather than
        // the imported R. These three lookups work only while that class's ids match the inflated
        // layout, and MyFragment.onClick switches on the same avatar id.
        target.app_bar_layout = finder.castView(finder.findRequiredView(source, com.netease.Lottomat.R.id.app_bar_layout, "field 'app_bar_layout'"), com.netease.Lottomat.R.id.app_bar_layout, "field 'app_bar_layout'");
        // Fields declared as plain View are assigned without castView because no narrowing is
        // needed. The same holds for user_info_layout, vMedal, activity_square, message and
        // setting_dot.
        target.login_layout = finder.findRequiredView(source, R.id.login_layout, "field 'login_layout'");
        target.unlogin_avatar = finder.castView(finder.findRequiredView(source, R.id.unlogin_avatar, "field 'unlogin_avatar'"), R.id.unlogin_avatar, "field 'unlogin_avatar'");
        target.unlogin_name = finder.castView(finder.findRequiredView(source, R.id.unlogin_name, "field 'unlogin_name'"), R.id.unlogin_name, "field 'unlogin_name'");
        target.user_info_layout = finder.findRequiredView(source, R.id.user_info_layout, "field 'user_info_layout'");
        target.avatar = finder.castView(finder.findRequiredView(source, com.netease.Lottomat.R.id.avatar, "field 'avatar'"), com.netease.Lottomat.R.id.avatar, "field 'avatar'");
        target.name = finder.castView(finder.findRequiredView(source, com.netease.Lottomat.R.id.name, "field 'name'"), com.netease.Lottomat.R.id.name, "field 'name'");
        target.vUserVipCardDesc = finder.castView(finder.findRequiredView(source, R.id.vUserVipCardDesc, "field 'vUserVipCardDesc'"), R.id.vUserVipCardDesc, "field 'vUserVipCardDesc'");
        target.vTopBack = finder.castView(finder.findRequiredView(source, R.id.v_top_back, "field 'vTopBack'"), R.id.v_top_back, "field 'vTopBack'");
        target.order = finder.castView(finder.findRequiredView(source, R.id.order, "field 'order'"), R.id.order, "field 'order'");
        target.balance = finder.castView(finder.findRequiredView(source, R.id.balance, "field 'balance'"), R.id.balance, "field 'balance'");
        target.balance_num = finder.castView(finder.findRequiredView(source, R.id.balance_num, "field 'balance_num'"), R.id.balance_num, "field 'balance_num'");
        target.Coupon = finder.castView(finder.findRequiredView(source, R.id.Coupon, "field 'Coupon'"), R.id.Coupon, "field 'Coupon'");
        target.favor = finder.castView(finder.findRequiredView(source, R.id.favor, "field 'favor'"), R.id.favor, "field 'favor'");
        target.vMedal = finder.findRequiredView(source, R.id.vMedal, "field 'vMedal'");
        target.vMedalIconLayout = finder.castView(finder.findRequiredView(source, R.id.vMedalIconLayout, "field 'vMedalIconLayout'"), R.id.vMedalIconLayout, "field 'vMedalIconLayout'");
        target.activity_square = finder.findRequiredView(source, R.id.activity_square, "field 'activity_square'");
        target.activity_square_des = finder.castView(finder.findRequiredView(source, R.id.activity_square_des, "field 'activity_square_des'"), R.id.activity_square_des, "field 'activity_square_des'");
        target.activity_square_icon = finder.castView(finder.findRequiredView(source, R.id.activity_square_icon, "field 'activity_square_icon'"), R.id.activity_square_icon, "field 'activity_square_icon'");
        target.message = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message_dot = finder.castView(finder.findRequiredView(source, R.id.message_dot, "field 'message_dot'"), R.id.message_dot, "field 'message_dot'");
        target.help = finder.castView(finder.findRequiredView(source, R.id.help, "field 'help'"), R.id.help, "field 'help'");
        target.vHelpMessageDot = finder.castView(finder.findRequiredView(source, R.id.vHelpMessageDot, "field 'vHelpMessageDot'"), R.id.vHelpMessageDot, "field 'vHelpMessageDot'");
        target.setting = finder.castView(finder.findRequiredView(source, R.id.setting, "field 'setting'"), R.id.setting, "field 'setting'");
        target.setting_dot = finder.findRequiredView(source, R.id.setting_dot, "field 'setting_dot'");
        target.card_coupon_center_dot = finder.castView(finder.findRequiredView(source, R.id.card_coupon_center_dot, "field 'card_coupon_center_dot'"), R.id.card_coupon_center_dot, "field 'card_coupon_center_dot'");
        // vip_card is cast to the project's VipCardView, so the layout must declare that custom
        // view under this id and not a plain view.
        target.vip_card = finder.castView(finder.findRequiredView(source, R.id.vip_card, "field 'vip_card'"), R.id.vip_card, "field 'vip_card'");
    }

    /**
     * Releasing the references lets the old view hierarchy be collected while the fragment
     * instance lives on. After this call any fragment code that touches these fields sees null
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.coordinator_layout = null;
        target.app_bar_layout = null;
        target.login_layout = null;
        target.unlogin_avatar = null;
        target.unlogin_name = null;
        target.user_info_layout = null;
        target.avatar = null;
        target.name = null;
        target.vUserVipCardDesc = null;
        target.vTopBack = null;
        target.order = null;
        target.balance = null;
        target.balance_num = null;
        target.Coupon = null;
        target.favor = null;
        target.vMedal = null;
        target.vMedalIconLayout = null;
        target.activity_square = null;
        target.activity_square_des = null;
        target.activity_square_icon = null;
        target.message = null;
        target.message_dot = null;
        target.help = null;
        target.vHelpMessageDot = null;
        target.setting = null;
        target.setting_dot = null;
        target.card_coupon_center_dot = null;
        target.vip_card = null;
    }
}
