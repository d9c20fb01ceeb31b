/*
 * Supplies the ButterKnife binding for OneRMBDialog: bind looks up each required id in the source
 * view and casts it into the matching field, and unbind clears all four fields.
 * OneRMBDialog.onCreate triggers bind after setContentView, so every id must exist in that layout.
 */
package com.netease.lottery.manager.popup.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import razerdp.library.R;

public class OneRMBDialog$$ViewBinder<T extends OneRMBDialog>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails with a message naming the field if the id is missing, so dropping
        // one of these ids from the layout breaks dialog creation.
        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.R.id.title, "field 'title'"), com.netease.R.id.title, "field 'title'");
        target.button = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.button, "field 'button'"), com.netease.lottery.R.id.button, "field 'button'");
        target.close = (ImageView) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.close, "field 'close'"), com.netease.Lottomat.R.id.close, "field 'close'");
    }

    @Override
    public void unbind(T target)
    {
        // Drops the target's references to the bound views; the fields stay null until bind runs
        // again.
        target.content = null;
        target.title = null;
        target.button = null;
        target.close = null;
    }
}
