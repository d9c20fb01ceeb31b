/*
 * Holds one process-wide cache of server dialog definitions so pages can pick them by timing
 * without another request. fetchDialogs loads the list and preloads each dialog image into Glide's
 * disk cache. PopupController later takes the matching entries with getDialogsByTiming, then drops
 * them with removeDialogs so each is offered once. The cached list is replaced only by a non-empty
 * response.
 */
package com.netease.lottery.manager.popup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.ApiDialogList;
import com.netease.lottery.model.DialogModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class DialogListManager {
    private static DialogListManager instance;
    private List<DialogModel> dialogs;

    private DialogListManager() {
    }

    /**
     * Created lazily and synchronized, so concurrent first callers share one instance.
     */
    public static synchronized DialogListManager getInstance() {
        if (instance == null) {
            instance = new DialogListManager();
        }
        return instance;
    }

    public void fetchDialogs() {
        ApiClient.getService().getDialogList(0).enqueue(new ApiCallback<ApiDialogList>() {
            @Override
            public void onSuccess(ApiDialogList result) {
                if (result != null && result.data != null) {
                    // An empty response keeps the earlier cached list rather than clearing it.
                    if (result.data.isEmpty()) {
                        return;
                    }
                    dialogs = result.data;
                    for (DialogModel dialog : dialogs) {
                        if (dialog != null && dialog.dialogMeta != null) {
                            // preload with DiskCacheStrategy.RESOURCE stores the decoded image on
                            // disk ahead of time, so a dialog shown later can load it locally.
                            ImageLoader.with(Lottery.getContext()).load(dialog.dialogMeta.dialogImageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .preload();
                        }
                    }
                }
            }

            @Override
            public void onErrorMessage(String msg) {

            }
        });
    }

    public List<DialogModel> getDialogsByTiming(int timing) {
        // Returns null, not an empty list, when nothing is cached; otherwise returns a fresh list,
        // which is empty if no entry has this timing.
        if (dialogs == null || dialogs.isEmpty()) {
            return null;
        }
        List<DialogModel> models = new ArrayList<>();
        for (DialogModel dialog : dialogs) {
            if (dialog != null && dialog.timing == timing) {
                models.add(dialog);
            }
        }
        return models;
    }

    public void removeDialogs(List<DialogModel> models) {
        if (dialogs == null || dialogs.isEmpty()) {
            return;
        }
        // removeAll matches by equals, so passing back the objects from getDialogsByTiming removes
        // those entries from the cache.
        dialogs.removeAll(models);
    }
}
