/*
 * Drives a paged order list for a fragment: the parent RecycleViewController asks createCall for
 * each page of orders, getItemType and createViewHolder to render the rows, and the empty-state
 * text and click listener when there are none. Every row uses one view type and one layout. A long
 * press on a row opens a confirmation dialog. Confirming sends a delete request by order id, and
 * only a successful reply removes the row from the shared adapter. If that removal empties the
 * list, the empty list is handed back to showList.
 */
package com.netease.lottery.my.MyOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.MyOrderModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class MyOrderController extends RecycleViewController {
    /**
     * Kept so the row holders, the dialog builder and the empty-state redirect can reach the
     * hosting fragment and its activity.
     */
    private BaseFragment fragment;

    public MyOrderController(BaseFragment fragment) {
        super(fragment, false,true);
        this.fragment = fragment;
    }

    @Override
    public Call createCall(boolean isFirst, int nextPage, int size) {
        // isFirst is not used; the page number and size come straight from the base controller's
        // paging.
        return ApiClient.getService().getMyOrders(nextPage, size);
    }

    @Override
    public String getEmptyTitle() {
        return "去看看";
    }

    @Override
    public String getEmptyText() {
        return "未购买过文章";
    }

    @Override
    public int getItemType(Serializable model) {
        // Casts to MyOrderModel so the typed overload decides; a model of any other type would
        // throw ClassCastException here.
        return getItemType((MyOrderModel) model);
    }

    public int getItemType(MyOrderModel model) {
        // Every order gets type 0, so createViewHolder never has to branch on viewType.
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public MyOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyOrderViewHolder(inflater.inflate(R.layout.my_order_item_layout, parent,
                false), fragment) {
            @Override
            public void onOrderLongClick(MyOrderModel model) {
                showDeleteDialog(model);
            }
        };
    }

    private void showDeleteDialog(final MyOrderModel model) {
        // A long press on a row with no model opens no dialog.
        if (model == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("确定要删除此订单么？");
        // The negative button has an empty listener: the dialog closes and no request is sent.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiClient.getService().deleteOrder(model.orderId).enqueue(new ApiCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase result) {
                        ToastManager.showToast("删除订单成功");
                        // The row is removed only after the server confirms; on failure only a
                        // toast is shown and the list stays as it was.
                        adapter.removeItem(model);
                        List list = adapter.getItems();
                        // showList is called again only when this removal left the list empty; a
                        // list that still has rows is left as removeItem updated it.
                        if (list != null && list.isEmpty()) {
                            showList(adapter.getItems());
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        ToastManager.showToast("删除订单失败");
                    }
                });
            }
        });
        builder.create().show();
    }

    @Override
    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty-state view redirects through MessageRedirectUtil with code 200
                // and an empty extra.
                MessageRedirectUtil.redirect(fragment.getActivity(), 200, "");
            }
        };
    }
}
