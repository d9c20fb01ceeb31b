/*
 * Shows an image popup at most once per bizKey, keeping the keys already shown as a string set
 * stored in preferences under prefKey.
 */
package com.netease.lottery.manager.popup.dialog;

import android.app.Activity;

import com.netease.lottery.manager.popup.PopupController;
import com.netease.lottery.model.DialogMetaModel;
import com.netease.lottery.model.DialogModel;
import com.netease.lottery.util.PrefUtil;

import java.util.HashSet;
import java.util.Set;

public class OnceDialogHelper
{
    // Creates the dialog only if its bizKey has not been recorded under prefKey yet, then records it
    public static PopupDialog showOnce(Activity activity, String prefKey, DialogModel dialogModel)
    {
        if (dialogModel == null || dialogModel.dialogMeta == null) {
            return null;
        }
        DialogMetaModel meta = dialogModel.dialogMeta;
        // A missing preference reads as an empty set, so the first bizKey seen under a new prefKey
        // always gets its dialog.
        Set<String> keys = PrefUtil.getStringSet(prefKey, new HashSet<String>());
        if (keys.contains(meta.diaglogContent.bizKey)) {
            return null;
        } else {
            // The stored set is copied rather than changed in place, so the set returned by
            // PrefUtil is never mutated.
            HashSet<String> newSet = new HashSet<>(keys);
            newSet.add(meta.diaglogContent.bizKey);
            // The key is saved before the dialog is built, so it counts as shown even if
            // createImageDialog returns null or the dialog never appears.
            PrefUtil.putStringSet(prefKey, newSet);
            return PopupController.createImageDialog(activity, dialogModel);
        }
    }
}
