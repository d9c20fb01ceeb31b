/*
 * Drives the paged message-centre list and the actions taken on its rows. Pages come from
 * getMessagePage and pass through saveToCache into the empty onListLoaded hook. Row taps open the
 * message's target and mark it read, and dialogs can mark all messages read, clear them all or
 * delete one. Each server change that succeeds posts a PushMessageEvent(false) on the default
 * EventBus. The loading indicator shown before a request is hidden only while the fragment is
 * still alive.
 */
package com.netease.lottery.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.PushMessageEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiGetMessageInfo;
import com.netease.lottery.model.ApiListBase;
import com.netease.lottery.model.ApiMessageList;
import com.netease.lottery.model.MessageModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.MessageRedirectUtil;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

public class MessageAdapter extends RecycleViewController<MessageModel, ApiMessageList, MessageViewHolder> {

    public MessageAdapter(BaseFragment fragment) {
        // Passes fixed values, including 100, to the base controller; their meaning is set there.
        super(fragment, false, true, 100);
    }

    @Override
    protected void loadFromCache() {

    }

    @Override
    protected void saveToCache(ApiMessageList base) {
        // Nothing is cached here; the page is only handed to onListLoaded.
        onListLoaded(base);
    }

    /**
     * Subclass hook that receives each page handed over by saveToCache; it does nothing here.
     */
    protected void onListLoaded(ApiMessageList message) {

    }

    @Override
    public MessageViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row itself; attaching it here as
        // well would add it to the parent twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_item, parent, false);
        return new MessageViewHolder(this, itemView);
    }

    @Override
    public Call<ApiMessageList> createCall(boolean refresh, int page, int size) {
        // The refresh flag is not used, so a refresh and a later page build the same request from
        // page and size alone.
        return ApiClient.getService().getMessagePage(page, size);
    }

    /**
     * Local effects come first: the stat, the redirect and the read flag, then a row redraw. The
     * server lookup runs afterwards and only decides whether to post the event or show a toast.
     * Any exception thrown in these steps, such as from a null model, is printed and swallowed.
     */
    public void handleMessageClick(final MessageModel model, int position) {
        try {
            GalaxyStats.recordEvent("Personal", "消息中心");
            MessageRedirectUtil.redirect(fragment.getActivity(), model.redirectType, model.msgLink);
            // The row is marked read before the server answers and stays read even if the request
            // fails.
            model.isRead = true;
            // Only the clicked row is redrawn, so position must still match this model's index in
            // the list.
            adapter.notifyItemChanged(position);
            ApiClient.getService().getMessageDetail(model.msgLogId).enqueue(new ApiCallback<ApiGetMessageInfo>() {
                @Override
                public void onSuccess(ApiGetMessageInfo result) {
                    if (result != null) {
                        if (result.data != null) {
                            // The event is posted only when the detail is not deleted and carries
                            // a non-zero id. For example, isDel=true or msgLogId=0 shows the toast
                            // instead. A null result or null data does neither.
                            if (!result.data.isDel && result.data.msgLogId != 0) {
                                EventBus.getDefault().post(new PushMessageEvent(false));
                            }else{
                                ToastManager.showToast("消息回收，若有不便，敬请谅解！");
                            }
                        }
                    }
                }

                @Override
                public void onErrorMessage(String message) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showMarkAllReadDialog() {
        //全标已读
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getContext());
        dialog.setTitle("全部标记已读");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("全标已读", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading indicator is shown before the request. Each callback below hides it
                // only when the fragment is not destroyed.
                fragment.showLoading(true);
                ApiClient.getService().markAllMessagesRead()
                        .enqueue(new ApiCallback<ApiBase>() {
                            @Override
                            public void onSuccess(ApiBase result) {
                                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                                    fragment.showLoading(false);
                                    if (adapter != null) {
                                        if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                                            // The models are changed in place and then one full
                                            // redraw is requested. The cast is unchecked and
                                            // relies on the items being MessageModel.
                                            for (MessageModel model : (List<MessageModel>) adapter.getItems()) {
                                                model.isRead = true;
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                // Posted whether or not the fragment still exists, so other
                                // listeners learn of the change even after this screen is gone.
                                EventBus.getDefault().post(new PushMessageEvent(false));
                            }

                            @Override
                            public void onErrorMessage(String error) {
                                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                                    fragment.showLoading(false);
                                }
                            }
                        });
            }
        }).create().show();
    }

    public void showClearAllDialog() {
        //清空全部消息
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getContext());
        dialog.setTitle("清空全部消息");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("清空全部", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.showLoading(true);
                ApiClient.getService().deleteAllMessages()
                        .enqueue(new ApiCallback<ApiBase>() {
                            @Override
                            public void onSuccess(ApiBase result) {
                                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                                    fragment.showLoading(false);
                                    if (adapter != null) {
                                        if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                                            // Clears the items and then passes the now empty list
                                            // to showList, whose empty state uses getEmptyText and
                                            // getEmptyImage. The redraw follows.
                                            adapter.clearItems();
                                            showList(adapter.getItems());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                EventBus.getDefault().post(new PushMessageEvent(false));
                            }

                            @Override
                            public void onErrorMessage(String error) {
                                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                                    fragment.showLoading(false);
                                }
                            }
                        });
            }
        }).create().show();
    }

    public void showDeleteDialog(final MessageModel model) {
        //删除消息
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getContext());
        dialog.setTitle("确定删除该消息吗？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.showLoading(true);
                ApiClient.getService().deleteMessage(model.msgLogId)
                        .enqueue(new ApiCallback<ApiBase>() {
                            @Override
                            public void onSuccess(ApiBase result) {
                                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                                    fragment.showLoading(false);
                                    // The row is removed by model identity, not by position, so it
                                    // still works if the list has shifted since the dialog opened.
                                    adapter.removeItem(model);
                                }
                                EventBus.getDefault().post(new PushMessageEvent(false));
                            }

                            @Override
                            public void onErrorMessage(String error) {
                                if (!AppCommonUtil.isFragmentDestroyed(fragment)) {
                                    fragment.showLoading(false);
                                }
                            }
                        });
            }
        }).create().show();
    }

    @Override
    public int getItemType(MessageModel baseModel) {
        // Every row uses view type 0, so createViewHolder ignores viewType.
        return 0;
    }

    @Override
    public String getEmptyText() {
        return "还没有收到任何消息";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.no_message;
    }
}
