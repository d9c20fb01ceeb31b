/*
 * Shows one fixed text in a scrollable view, chosen by the integer type argument. Type 0 sets the
 * disclaimer title and text; any other value, including a missing one read as -1, finishes the
 * host activity.
 */
package com.netease.lottery.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ScrollableTextFragment extends BaseFragment {

    /**
     * Package-private so the binder class in the same package can assign it; it is null until bind
     * runs.
     */
    TextView mContentView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View contentLayout = View.inflate(view.getContext(), R.layout.activity_scrollable_text, null);
        addContentView(contentLayout, true);
        // bind fills mContentView through ScrollableTextFragment$$ViewBinder, which requires
        // R.id.scrollable_content under view. showDisclaimer runs afterwards, once mContentView is
        // set.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        int type = bundle.getInt("type", -1);
        showDisclaimer(type);
    }

    private void showDisclaimer(int type) {
        switch (type) {
            case 0:
                setTitleRes(R.string.scheme_disclaimer_title);
                mContentView.setText("　　星河精准比分提醒用户：信息有风险，购买需谨慎！\n" +
                        "　　为免疑义，精准比分用户在此不可撤销地确认其知悉并同意专家在精准比分平台发布的信息只代表专家个人观点。精准比分对信息内容（包含但不限于信息的准确性和完整性）不作任何保证，且信息中的观点、结论和建议仅供参考。\n" +
                        "　　在任何情况下，信息中的内容或所表达的意见并不构成对任何人购买相关体育彩票的建议，星河精准比分用户不应将信息作为购买相关体育彩票的唯一参考因素，亦不应认为本信息可以取代用户自身的判断。精准比分用户在使用本信息时，应注意甄别、慎重、正确使用该等信息，独立进行购买相关体育彩票的决策，防止被误导。精准比分不对用户使用信息及其内容所引发的任何直接或间接损失负任何责任。\n" +
                        "　　信息所载的资料、意见及推测仅反映星河精准比分于发布该信息当日、当时的判断，在不同日期或同一日期的不同时间段，精准比分可发出与一条信息所载资料、意见及推测内容不一致的其他信息，用户应自主甄别及选用不同信息。精准比分不保证任何信息保持在最新状态。同时，精准比分可在不发出通知的情况下对信息作出修改，精准比分用户应当自行关注相应的更新或修改。");
                break;
            default:
                getActivity().finish();
        }
    }
}
