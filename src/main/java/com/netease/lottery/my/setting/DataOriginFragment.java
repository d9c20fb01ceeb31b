/*
 * Shows the odds companies carried by a GetOddsChanges object as a single-choice radio list and
 * saves the user's pick to the server. The object arrives in the fragment arguments in onCreate,
 * so it is ready before onViewCreated binds the RadioGroup and builds the buttons. Tapping a
 * company builds a four-key settings map and sends it through submitChanges. On success the same
 * map is copied back into the shared changes object, and a new GetOddsChanges is posted on
 * EventBus so that subscribers can refresh.
 */
package com.netease.lottery.my.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.GetOddsChanges;
import com.netease.lottery.model.OddsChangesCompanyModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.indicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DataOriginFragment extends BaseFragment {
    private List<RadioButton> companyButtons = new ArrayList<>();
    private RadioGroup companyGroup;
    private GetOddsChanges changes;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle("数据源");
        addContentView(View.inflate(view.getContext(), R.layout.data_origin_fragment, null), true);

        // Registered here once the view exists and unregistered in onDestroy, so the subscription
        // lasts beyond the view's own lifetime.
        EventBus.getDefault().register(this);
        bindViews(view);
        refreshCompanies();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The entry under "dataorigin" becomes the shared state for the whole fragment; if it is
        // missing, changes stays null, and both refreshCompanies and the click listener then
        // return without doing anything.
        changes = (GetOddsChanges) getArguments().getSerializable("dataorigin");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void companySelect(GetOddsChanges datas) {
        try {
            AppCommonUtil.isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindViews(View view) {
        companyGroup = (RadioGroup) view.findViewById(R.id.company_name_RG);
    }

    /**
     * Rebuilds the radio list from changes.oddsChangesCompanyList, with one button per company in
     * list order; a null or empty list leaves the current buttons in place.
     */
    public void refreshCompanies() {
        if (changes == null) {
            return;
        }
        //如果后台没有返回公司，则不显示公司列表
        if (changes.oddsChangesCompanyList == null || changes.oddsChangesCompanyList.size() == 0) {
            return;
        }
        //清空
        companyGroup.clearCheck();
        companyButtons.clear();
        companyGroup.removeAllViews();

        List<OddsChangesCompanyModel> list = changes.oddsChangesCompanyList;
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(companyGroup.getContext()).inflate(R.layout.mradiobutton, null);
            // Company names are shortened with AppCommonUtil.ellipsize at a limit of 20, and the
            // row is forced to one line.
            button.setText(AppCommonUtil.ellipsize(list.get(i).companyName, 20));
            // The tag holds the whole company model, and companyClickListener reads it back to get
            // the cid for the request.
            button.setTag(list.get(i));
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setPadding(25, 0, 0, 0);
            // The row height is 42dp converted to pixels for the current display, so rows are the
            // same physical size on any screen density.
            button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getActivity(), 42.0)));

            button.setTextSize(14);
            button.setMaxLines(1);
            button.setOnClickListener(companyClickListener);
            companyGroup.addView(button);
            companyButtons.add(button);
            //选中的公司
            if (changes != null) {
                // A company is preselected only when its cid matches the saved companyId and
                // handicapChangesSwitch is nonzero; when that switch is 0, no button is checked,
                // even for the saved company.
                if (changes.companyId == list.get(i).cid && changes.handicapChangesSwitch != 0) {
                    companyGroup.check(button.getId());
                }
            }
        }
    }

    /**
     * Sends the map to updateOddsChangesSetting; both callbacks return early if the fragment is
     * already destroyed, so they never touch a dead view.
     */
    private void submitChanges(Map<String, String> map) {
        showLoading(true);
        if (map == null) {
            return;
        }
        ApiClient.getService().updateOddsChangesSetting(map).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onError(int code, String message) {
                if (AppCommonUtil.isFragmentDestroyed(DataOriginFragment.this)) {
                    return;
                }
                showLoading(false);
                // A code other than ErrorCodes.noneCode shows the server's message; noneCode shows
                // the generic network-error string instead.
                if (code != ErrorCodes.noneCode) {
                    ToastManager.showToast(message);
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }
            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onSuccess(ApiBase response) {
                if (AppCommonUtil.isFragmentDestroyed(DataOriginFragment.this)) {
                    return;
                }
                showLoading(false);
                if (response.code == ErrorCodes.httpOkCode) {
                    // Each of the four keys must hold an integer string, or parseInt throws; the
                    // click listener always puts all four.
                    changes.companyId = Integer.parseInt(map.get("companyId"));
                    changes.oddsChangesSwitch = Integer.parseInt(map.get("oddsChangesSwitch"));
                    changes.proportionId = Integer.parseInt(map.get("proportionId"));
                    changes.handicapChangesSwitch = Integer.parseInt(map.get("handicapChangesSwitch"));
                    // A fresh, empty GetOddsChanges is posted as a signal; the updated values live
                    // in the shared changes object, not in the event.
                    EventBus.getDefault().post(new GetOddsChanges());
                }
            }
        });
    }

    View.OnClickListener companyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (changes == null) {
                return;
            }

            // dataoddchage is the same object as changes, not a copy, so anything read here
            // reflects earlier successful submits.
            GetOddsChanges dataoddchage = changes;
            OddsChangesCompanyModel com = (OddsChangesCompanyModel) v.getTag();
            // cid is narrowed to int before it is written as text.
            int cid = (int)com.cid;
            Map<String, String> map = new HashMap<>();
            map.put("companyId", cid + "");
            // Choosing a company always sets handicapChangesSwitch to "1", which makes the chosen
            // button count as selected the next time refreshCompanies runs.
            map.put("handicapChangesSwitch", "1");

            // When both switches equal ErrorCodes.successCode, oddsChangesSwitch is sent as "1"
            // and proportionId as "4". Otherwise both keep their current values: oddsChangesSwitch
            // 1 with proportionId 2 sends "1" and "2", and proportionId 4 sends "4" from either
            // branch.
            if (dataoddchage.handicapChangesSwitch == ErrorCodes.successCode && dataoddchage.oddsChangesSwitch == ErrorCodes.successCode){
                map.put("oddsChangesSwitch", "1");
                map.put("proportionId", "4");

            } else {
                map.put("oddsChangesSwitch", dataoddchage.oddsChangesSwitch + "");
                if (dataoddchage.proportionId == 4) {
                    map.put("proportionId", "4");
                } else {
                    map.put("proportionId", dataoddchage.proportionId + "");
                }
            }
            submitChanges(map);

        }
    };

}
