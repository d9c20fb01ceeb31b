/*
 * Drives the list of the user's favorites. Pages come from getMyFavorites by size and last id, and
 * each row is a MyFavorViewHolder. The row's abstract bindModel hook, which the holder calls on
 * long press, is used here to open a confirm dialog. Confirming sends cancelFavorite. On success
 * the item is removed from the local list and, if none remain, the list is re-shown so its empty
 * state can appear. The empty state offers a button that redirects elsewhere. fragment, adapter
 * and showList come from RecycleViewController.
 */
package com.netease.lottery.my.MyFavor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiMyFavorList;
import com.netease.lottery.model.MyFavorModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class MyFavorAdapter extends RecycleViewController<MyFavorModel, ApiMyFavorList, MyFavorViewHolder> {

    public MyFavorAdapter(BaseFragment fragment) {
        super(fragment, false, true);
    }

    @Override
    public MyFavorViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The anonymous subclass binds every row to this controller. Here bindModel means "ask to
        // cancel this favorite," not "bind data."
        MyFavorViewHolder viewHolder = new MyFavorViewHolder(inflater.inflate(R.layout.my_favor_item_layout, parent, false), fragment) {
            @Override
            public void bindModel(MyFavorModel model) {
                showCancelFavorDialog(model);
            }
        };
        return viewHolder;
    }

    @Override
    public Call<ApiMyFavorList> createCall(boolean isRefresh, int size, int lastId) {
        // isRefresh is ignored. Refresh and load-more differ only in size and lastId.
        return ApiClient.getService().getMyFavorites(size, lastId);
    }

    @Override
    public int getItemType(MyFavorModel model) {
        return 0;
    }

    @Override
    public String getEmptyText() {
        return "还未收藏任何文章";
    }

    @Override
    public String getEmptyTitle() {
        return "去看看";
    }

    private void showCancelFavorDialog(final MyFavorModel model) {
        // A null model shows no dialog.
        if (model == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("确定要取消收藏此方案么？");
        // The negative button does nothing itself; AlertDialog dismisses on any button press.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The request is asynchronous. The model captured here is the one removed on
                // success, even if the row has since been rebound to another item.
                ApiClient.getService().cancelFavorite(model.threadId)
                        .enqueue(new ApiCallback<ApiBase>() {
                            @Override
                            public void onErrorMessage(String message) {
                                // On failure, only the toast appears and the list is left
                                // unchanged.
                                ToastManager.showToast("取消收藏失败");
                            }

                            @Override
                            public void onSuccess(ApiBase apiBase) {
                                ToastManager.showToast("取消收藏成功");
                                // The item is dropped locally rather than reloading the whole
                                // list.
                                adapter.removeItem(model);
                                // showList is called only when the last item was just removed. For
                                // example, removing the single remaining favorite leaves an empty
                                // list, which is then shown.
                                if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                                    showList(adapter.getItems());
                                }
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
                // The redirect uses a fixed type of 200 and an empty link, independent of any list
                // item.
                int type= 200;
                String link="";
                MessageRedirectUtil.redirect(fragment.getActivity(), type, link);
            }

        };
    }

}
