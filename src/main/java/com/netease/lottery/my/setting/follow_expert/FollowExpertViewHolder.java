/*
 * One row of the followed-experts list: it shows an expert's avatar, nickname and push icon, and
 * forwards a tap on the icon to FollowExpertController.toggleOpenPush. The holder remembers the
 * last bound model so the click acts on the expert currently shown. After a successful toggle the
 * controller rebinds the row, and bindData draws the new icon.
 */
package com.netease.lottery.my.setting.follow_expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.FollowExpertModel;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

class FollowExpertViewHolder extends BaseViewHolder<FollowExpertModel> implements View.OnClickListener {

    /**
     * Package-private so the ButterKnife binder can fill these three views.
     */
    ImageView avatar;

    TextView nickname;

    ImageView isOpen;

    private FollowExpertController controller;
    private FollowExpertModel expert;

    public FollowExpertViewHolder(FollowExpertController controller, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.controller = controller;
    }

    @Override
    public void bindData(FollowExpertModel itemData) {
        try {
            // Stored before the null check, so a null item clears the remembered expert. A later
            // tap then reaches toggleOpenPush with null, which returns at once.
            expert = itemData;
            if (expert == null) {
                return;
            }
            // Shows default_avatar_174 as a placeholder until the avatar arrives.
            ImageLoader.loadImageNoCrossFadeWithPlaceholder(Lottery.getContext(), itemData.avatar, avatar, R.mipmap.default_avatar_174);

            nickname.setText(itemData.nickname);
            if (itemData.openPush) {
                isOpen.setImageResource(R.mipmap.turn_on);
            } else {
                isOpen.setImageResource(R.mipmap.turn_off);
            }
            isOpen.setOnClickListener(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.follow_expert_open_push: {
                    // position comes from BaseViewHolder; the controller uses it to rebind this
                    // row after the server confirms.
                    controller.toggleOpenPush(expert, position);
                    break;
                }
                default:
                    break;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
