/*
 * Shows the subscription products for one service type and lets the user pick one and buy it with
 * in-app currency. initPageInfo reads the service type from the arguments, and onViewCreated
 * builds the views and adapter, wires the buy button, and starts loading trade data. fetchTrade
 * stores the response in tradeModel and calls updateTradeViews, which hands the products to the
 * adapter. Binding the highlighted row calls selectProduct, which updates selectedProduct and the
 * price bar used by the buy path. A successful purchase posts EventBus events and then either
 * closes the activity or fetches the trade again, and PayEvents received over EventBus show a
 * popup.
 */
package com.netease.lottery.dataservice;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.hcres.log.LogUtil;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.PayServiceEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.galaxy2.bean.PurchaseEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiCrossTrade;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.CrossProduct;
import com.netease.lottery.model.CrossTradeModel;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.my.MyPay.MyPayActivity;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.DialogUtils;
import com.netease.lottery.util.NetworkUtils;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.ServiceOpenHelper;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

import com.netease.lottery.galaxy.GalaxyTracker;

import com.netease.lottery.app.ErrorCodes;

public class DataPayFragment extends BaseFragment {
    /**
     * These views are looked up in onViewCreated and stay null until then, which is why
     * updateTradeViews checks buyButton before touching any of them.
     */
    TextView hitContent;
    RecyclerView recyclerView;
    LinearLayout payInfo;
    TextView buyButton;
    TextView costView;
    TextView costDateView;
    /**
     * 用户是否可以提交购买,true可以 相反
     */
    private boolean canSubmit = true;
    /**
     * Set only in initPageInfo from the service_type_id argument. Values 2, 3, 4 and 6 get their
     * own title, page tag and tracking branch, and 6 also switches the platform code from 10 to 9.
     */
    private int serviceType;

    /**
     * Pending requests, cancelled in onDestroyView so that their callbacks are dropped along with
     * the view.
     */
    Call<ApiCrossTrade> crossTradeCall;
    Call<ApiBase> subscribeCall;
    /**
     * Holds the latest trade response from fetchTrade and is null until the first success.
     */
    CrossTradeModel tradeModel;
    /**
     * Adapter position of the highlighted row. Its default of 0 makes the first product the
     * selection as soon as the list binds.
     */
    int selectedPosition;
    ProductAdapter adapter;
    View bottomLayout;
    /**
     * Assigned only through selectProduct when the highlighted row binds, and read by the buy
     * button, the purchase event and the PayEvent popup.
     */
    CrossProduct selectedProduct;

    /**
     * Requests trade data for the current serviceType. Errors are ignored, and a success replaces
     * tradeModel and refreshes the views.
     */
    private void fetchTrade() {
        this.crossTradeCall = ApiClient.getApi().getCrossTrade(this.serviceType);
        this.crossTradeCall.enqueue(new ApiCallback<ApiCrossTrade>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(ApiCrossTrade result) {
                tradeModel = result.data;
                updateTradeViews();
            }
        });
    }

    /**
     * Opens this fragment inside FragmentContainerActivity with the link info, the Instant_off
     * flag and the service type in its arguments. Instant_off decides whether a successful
     * purchase closes the activity, and a null context does nothing.
     */
    public static void start(Context context, LinkInfo linkInfo, boolean Instant_off,int serviceType) {
        if (context == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("LINK_INFO", linkInfo);
        args.putBoolean("Instant_off", Instant_off);
        args.putInt("service_type_id",serviceType);
        FragmentContainerActivity.start(context, DataPayFragment.class.getName(), args);
    }

    /**
     * Same as startWithServiceType, which puts no link info in the bundle.
     */
    public static void start(Context context, boolean Instant_off,int serviceType) {
        startWithServiceType(context, Instant_off, serviceType);
    }

    public static void startWithServiceType(Context context, boolean Instant_off,int serviceType) {
        if (context == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("Instant_off", Instant_off);
        args.putInt("service_type_id",serviceType);
        FragmentContainerActivity.start(context, DataPayFragment.class.getName(), args);
    }


    /**
     * Offers a shortcut to recharge, and is skipped when the activity is gone or finishing because
     * the dialog is built on it.
     */
    private void showRechargeDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        androidx.appcompat.app.AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage("金币不足,请充值")
                .setPositiveButton(R.string.go_to_charge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The recharge page opens only when a user model exists. It is given
                        // platform code 9 for service type 6 and 10 otherwise, plus the user's
                        // current redCurrency.
                        UserModel user = UserUtils.getUserModel();
                        if (user != null) {
                            String plat = "10";
                            if(getServiceType() == 6){
                                plat = "9";
                            }
                            MyPayActivity.start(getActivity(), getPageInfo().createLinkInfo(null, plat), user.redCurrency);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Reports the dialog box named by the dialog_box_type and dialog_box_data_id arguments, and
     * skips the report when either one is 0 or absent. A successful report runs fetchTrade again,
     * in addition to the fetch onViewCreated starts.
     */
    private void loadDialogData() {
        int type = getArguments().getInt("dialog_box_type", 0);
        long dataId = getArguments().getLong("dialog_box_data_id", 0);
        if (type == 0 || dataId == 0) {
            return;
        }
        Call<ApiBase> call = ApiClient.getApi().reportDialogBox(type, dataId);
        call.enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(ApiBase result) {
                fetchTrade();
            }
        });
    }

    /**
     * Shows a network error toast instead of calling when offline. tradeModel must be non-null
     * here for its discountsType, and in practice it is, because a product can only be selected
     * after rows bound from that trade data.
     */
    private void subscribeProduct(long productId) {
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastManager.showResource(R.string.default_network_error);
            return;
        }
        LogUtil.i("SubscribeService", null, "Android", getPageInfo()._pt + "", "DataPayFragment.subProductService", "/api/front/buy/sp", getPageInfo()._pt + "", productId + "");
        Call<ApiBase> call = ApiClient.getApi().buyServiceProduct(productId,tradeModel.discountsType);
        call.enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(int code, String message) {
                // Logs the failure and lets the base callback handle it first. The view work below
                // is skipped once the fragment is no longer valid.
                LogUtil.i("SubscribeService", null, "Android", getPageInfo()._pt + "", "DataPayFragment.subProductService.onFailure", "/api/front/buy/sp", getPageInfo()._pt + "", productId + "" + ",code=" + code + ",message=" + message);
                super.onFailure(code, message);
                if (UserUtils.isFragmentInvalid(DataPayFragment.this)) {
                    return;
                }
                sendPurchaseEvent(buyButton.getText() + "");

                // Only these listed codes show the server's message as a toast. The balance code
                // is checked separately and opens the recharge dialog.
                if (code == 2100001 || code == 2100002 ||
                        code == 2100002 || code == 507) {
                    ToastManager.show(message);
                }
                if (code == ErrorCodes.BALANCE_NOT_ENOUGH) {
                    showRechargeDialog();
                }
            }

            @Override
            public void onSuccess(ApiBase result) {
                LogUtil.i("SubscribeService", null, "Android", getPageInfo()._pt + "", "DataPayFragment.subProductService.onSuccess", "/api/front/buy/sp", getPageInfo()._pt + "服务订阅成功", productId + "" + ",code=" + result.code + ",message=" + result.message);
                if (UserUtils.isFragmentInvalid(DataPayFragment.this)) {
                    return;
                }
                // On success the purchase is reported and PayServiceEvent and UserInfoEvent are
                // posted so that subscribers can refresh, after which the button text is cleared.
                sendPurchaseEvent(buyButton.getText() + "");
                String message ="";
                if (tradeModel != null && tradeModel.orderStatus == 3) {
                    message = "";
                }
                ToastManager.show(message);
                EventBus.getDefault().post(new PayServiceEvent());
                EventBus.getDefault().post(new UserInfoEvent());
                buyButton.setText("");
                // When ServiceOpenHelper returns null and Instant_off was passed as true, the
                // hosting activity finishes. Every other case fetches the trade again, so the
                // button and expiry line reflect the new order status.
                if (!UserUtils.isFragmentInvalid(DataPayFragment.this))
                    if (com.netease.lottery.widget.ServiceOpenHelper.showServiceDialog(getActivity(),getServiceType()) == null) {
                        if (getArguments() != null && getArguments().getBoolean("Instant_off", false)) {
                            getActivity().finish();
                        } else {
                            fetchTrade();
                        }
                    } else {
                        fetchTrade();
                    }
            }
        });
    }

    /**
     * Returns early without trade data or before the views exist. Passing the product list to the
     * adapter rebinds the rows, and the highlighted row then reselects its product and refreshes
     * the price bar.
     */
    private void updateTradeViews() {
        if (tradeModel == null || buyButton == null) {
            return;
        }

        // order status 3: the service was bought before and can be renewed
        if(3 == tradeModel.orderStatus){
            buyButton.setText(getString(R.string.continue_buy));
            costDateView.setVisibility(View.VISIBLE);
        } else{
            buyButton.setText(getString(R.string.open_service));
            costDateView.setVisibility(View.GONE);
        }

        hitContent.setText(tradeModel.desc);
        adapter.setProducts(tradeModel.subscribeProductVoList);
    }

    /**
     * Nothing is sent until a product is selected and the views exist. Callers pass the buy button
     * text as the tag, and the platform code follows the same rule as the recharge dialog: 9 for
     * type 6, otherwise 10.
     */
    public void sendPurchaseEvent(String tag) {
        if (selectedProduct == null || getPageInfo() == null || buyButton == null) {
            return;
        }
        PurchaseEvent event = new PurchaseEvent(getPageInfo());
        event.id = selectedProduct.subscribeProductId + "";
        event.source = getPageInfo()._pt;
        String plat = "10";
        if(getServiceType() == 6){
            plat = "9";
        }
        event.plat = plat;
        event.amount = selectedProduct.subTitle;
        event.type = "";
        event.tag = tag;
        event._pm = "";
        event.send();
    }

    /**
     * setProducts keeps the given list itself rather than a copy, and getItemCount treats a null
     * list as empty.
     */
    class ProductAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        List<CrossProduct> products = new ArrayList<>();

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_cross_product, parent, false);
            // Every row gets a ServicePayViewHolder, so bind receives each CrossProduct from the
            // list.
            return new ServicePayViewHolder(DataPayFragment.this, view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(products.get(position));
        }

        public void setProducts(List<CrossProduct> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return products == null ? 0 : products.size();
        }
    }

    /**
     * The annotated fields are filled by the generated binder when ButterKnife.bind runs in the
     * constructor.
     */
    class ServicePayViewHolder extends BaseViewHolder<BaseModel> {
        @Bind(R.id.item_layout)
        public LinearLayout item_layout;
        @Bind(R.id.tv_date)
        public TextView mDate;
        @Bind(R.id.tv_red_cost)
        public TextView mNumberView;
        @Bind(R.id.discounts)
        public TextView discounts;


        public CrossProduct product;

        public ServicePayViewHolder(BaseFragment fragment, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tapping a row moves the highlight. The full notifyDataSetChanged rebinds every row,
            // so the old row loses its highlight and the new row calls selectProduct.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(BaseModel data) {
            // Data that is not a CrossProduct is ignored, which leaves the row as it was last
            // bound.
            if (!(data instanceof CrossProduct)) {
                return;
            }
            product = (CrossProduct) data;

            mDate.setText(product.subTitle);
            discounts.setText(product.subTitle+"");
            mNumberView.setText(String.format("",product.redCurrency.intValue()));
            discounts.setVisibility(View.GONE);
            // The highlighted row gets the selected background and white text, and shows the
            // discount label only when the trade's discountsType is 1. Selecting its product here
            // keeps the bottom price bar in step with the highlight.
            if (selectedPosition == getAdapterPosition()) {
                item_layout.setBackgroundResource(R.drawable.shape_select_pay_number1);
                mDate.setTextColor(Lottery.getContext().getResources().getColor(R.color.white));
                mNumberView.setTextColor(Lottery.getContext().getResources().getColor(R.color.white));

                if (tradeModel.discountsType == 1) {
                    discounts.setVisibility(View.VISIBLE);
                }

                selectProduct(product);
            } else {
                item_layout.setBackgroundResource(R.drawable.shape_normal_pay_number);
                mDate.setTextColor(Lottery.getContext().getResources().getColor(R.color.color_text_8));
                mNumberView.setTextColor(Lottery.getContext().getResources().getColor(R.color.color_text_8));
            }
        }
    }

    /**
     * Records the product and shows its price. The expiry line appears only when the product has a
     * date and the trade is in status 3, and with no trade data the date alone decides. For
     * example, status 1 with a date hides the line, while status 3 with a date shows it.
     */
    void selectProduct(CrossProduct product) {
        if (product == null) {
            return;
        }
        selectedProduct = product;
        costView.setText(getString(R.string.scheme_price, product.redCurrency.intValue() ));

        if (TextUtils.isEmpty(selectedProduct.expirationDate) || (tradeModel != null && 3 != tradeModel.orderStatus)) {
            costDateView.setVisibility(View.GONE);
        } else {
            costDateView.setVisibility(View.VISIBLE);
            costDateView.setText(selectedProduct.expirationDate);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPayEvent receives events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (crossTradeCall != null) {
            crossTradeCall.cancel();
        }
        if (subscribeCall != null) {
            subscribeCall.cancel();
        }
    }

    /**
     * Builds a popup anchored to bottomLayout with top gravity and a fading background aligned at
     * the bottom. Its text joins the buy button label, the selected product's subTitle and a
     * suffix chosen by service type, so it relies on a product having been selected.
     */
    @Subscribe
    public void onPayEvent(final PayEvent event) {
        BasePopupWindow basePopupWindow = new BasePopupWindow(getContext()) {
            @Override
            public void onViewCreated(View root) {
                if (root == null) {
                    return;
                }
                setPopupGravity(Gravity.TOP);
                setAlignBackground(true);
                setPopupFadeEnable(true);
                setAlignBackgroundGravity(Gravity.BOTTOM);

                String desc ="";
                if(getServiceType()  == 3){
                    desc ="";
                } else if(getServiceType()  == 6){
                    desc ="";
                }
                desc = buyButton.getText() +""+selectedProduct.subTitle+desc;

                TextView descTextView = (TextView) root.findViewById(R.id.vDesc);
                descTextView.setText(desc);
            }
        };
        basePopupWindow.setContentView(R.layout.layout_pay_dialog_tips_2);
        basePopupWindow.showPopupWindow(bottomLayout);
    }

    private int getServiceType(){
        return this.serviceType;
    }

    /**
     * Views must exist before fetchTrade runs, because its callback fills them. That is why
     * loadDialogData and fetchTrade are started last, after the layout is inflated into the base
     * container and the adapter is attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = "";
        if(serviceType  == 2){
            title = "";
        } else  if(serviceType  == 3){
            title = "";
        } else  if(serviceType  == 4){
            title = "";
        } else  if(serviceType  == 6){
            title = "";
        }
        setTitle(title);
        View contentView = View.inflate(getActivity(), R.layout.fragment_data_pay_list, null);
        addContentView(contentView, true);
        hitContent = (TextView) contentView.findViewById(R.id.data_hit_content);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        payInfo = (LinearLayout) contentView.findViewById(R.id.pay_info);
        buyButton = (TextView) contentView.findViewById(R.id.buy);
        costView = (TextView) contentView.findViewById(R.id.data_cost);
        costDateView = (TextView) contentView.findViewById(R.id.data_cost_date);
        bottomLayout = contentView.findViewById(R.id.bottom_layout);

        TextView serviceTitle = (TextView) contentView.findViewById(R.id.service_title);
        serviceTitle.setText(title);


        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPurchaseEvent(buyButton.getText() + "");
                if(getServiceType()  == 2){
                    GalaxyTracker.trackEvent("Personal","");
                } else  if(getServiceType()  == 3){
                    GalaxyTracker.trackEvent("Personal","");
                } else  if(getServiceType()  == 4){
                    GalaxyTracker.trackEvent( "Personal","");
                } else  if(getServiceType()  == 6){
                    GalaxyTracker.trackEvent( "Personal","");
                }

                // After tracking, the checks run in order: login, which opens the login page with
                // a link; account present, which shows the account dialog; canSubmit; and finally
                // a selected product with a nonzero id. A tap with no valid selection does nothing
                // more than tracking.
                if (!UserUtils.isLogin()) {
                    LinkInfo linkInfo = getPageInfo().createLinkInfo("", "10");
                    LoginActivity.startWithLink(getActivity(), linkInfo);
                    return;
                }
                if (TextUtils.isEmpty(UserUtils.getUserAccount())) {
                    DialogUtils.showAccountDialog(DataPayFragment.this.getActivity());
                    return;
                }
                if (!canSubmit) {
                    ToastManager.show("");
                    return;
                }
                if (selectedProduct != null && selectedProduct.subscribeProductId != 0) {
                    subscribeProduct(selectedProduct.subscribeProductId);
                    return;
                }
            }
        });

        loadDialogData();
        fetchTrade();
    }

    /**
     * serviceType is read as 0 when the key is absent, and keeps its old value when there are no
     * arguments at all. The page tag is then set according to the type.
     */
    @Override
    public void initPageInfo() {
        super.initPageInfo();
        if (getArguments() == null) return;
        serviceType = getArguments().getInt("service_type_id");
        if(serviceType  == 2){
            getPageInfo()._pt ="";
        } else  if(serviceType  == 3){
            getPageInfo()._pt ="";
        } else  if(serviceType  == 4){
            getPageInfo()._pt ="";
        } else  if(serviceType  == 6){
            getPageInfo()._pt ="";
        }
    }
}
