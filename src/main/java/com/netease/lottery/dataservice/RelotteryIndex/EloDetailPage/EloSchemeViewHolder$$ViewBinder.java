/*
 * Connects each view field of an EloSchemeViewHolder to the matching view in its item layout, and
 * later clears those fields. bind looks up each of the 29 ids through the ButterKnife Finder
 * against the given source, casts the view to the field's declared type and assigns it to the
 * target. unbind sets the same 29 fields back to null. bind has to run before the holder touches
 * any of these views, and after unbind any holder code that reads them would get null.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

/**
 * The binder is generic over T so it also serves subclasses of EloSchemeViewHolder. It writes the
 * holder's fields directly, which works because those fields are package-private and the binder
 * lives in the same package.
 */
public class EloSchemeViewHolder$$ViewBinder<T extends EloSchemeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each value is used only by the castView
        // call right after it, so nothing carries over from one pair to the next.
        View view;
        // findRequiredView throws, quoting the description string, when the id is missing from
        // source, so every id in this method must exist in the inflated item layout. castView then
        // casts the view to the field's type, here TextView.
        view = finder.findRequiredView(source, R.id.is_win_status, "field 'is_win_status'");
        target.is_win_status = finder.castView(view, R.id.is_win_status, "field 'is_win_status'");
        view = finder.findRequiredView(source, R.id.isBetGoodTime, "field 'isBetGoodTime'");
        target.isBetGoodTime = finder.castView(view, R.id.isBetGoodTime, "field 'isBetGoodTime'");
        view = finder.findRequiredView(source, R.id.now_layout, "field 'now_layout'");
        target.now_layout = finder.castView(view, R.id.now_layout, "field 'now_layout'");
        view = finder.findRequiredView(source, R.id.now_predictTime, "field 'now_predictTime'");
        target.now_predictTime = finder.castView(view, R.id.now_predictTime, "field 'now_predictTime'");
        view = finder.findRequiredView(source, R.id.now_theory_w, "field 'now_theory_w'");
        target.now_theory_w = finder.castView(view, R.id.now_theory_w, "field 'now_theory_w'");
        view = finder.findRequiredView(source, R.id.now_theory_d, "field 'now_theory_d'");
        target.now_theory_d = finder.castView(view, R.id.now_theory_d, "field 'now_theory_d'");
        view = finder.findRequiredView(source, R.id.now_theory_l, "field 'now_theory_l'");
        target.now_theory_l = finder.castView(view, R.id.now_theory_l, "field 'now_theory_l'");
        view = finder.findRequiredView(source, R.id.now_aver_w, "field 'now_aver_w'");
        target.now_aver_w = finder.castView(view, R.id.now_aver_w, "field 'now_aver_w'");
        view = finder.findRequiredView(source, R.id.now_aver_d, "field 'now_aver_d'");
        target.now_aver_d = finder.castView(view, R.id.now_aver_d, "field 'now_aver_d'");
        view = finder.findRequiredView(source, R.id.now_aver_l, "field 'now_aver_l'");
        target.now_aver_l = finder.castView(view, R.id.now_aver_l, "field 'now_aver_l'");
        view = finder.findRequiredView(source, R.id.now_tips, "field 'now_tips'");
        target.now_tips = finder.castView(view, R.id.now_tips, "field 'now_tips'");
        // now_asia, now_eu, init_asia and init_eu are cast to OddsVoLinearLayout, so the layout
        // must declare that class at these ids or the cast fails.
        view = finder.findRequiredView(source, R.id.now_asia, "field 'now_asia'");
        target.now_asia = finder.castView(view, R.id.now_asia, "field 'now_asia'");
        view = finder.findRequiredView(source, R.id.now_eu, "field 'now_eu'");
        target.now_eu = finder.castView(view, R.id.now_eu, "field 'now_eu'");
        // The initial-odds group repeats the now group id for id. When a column is added to one
        // group, the holder's fields, this method and unbind must all be kept aligned.
        view = finder.findRequiredView(source, R.id.init_layout, "field 'init_layout'");
        target.init_layout = finder.castView(view, R.id.init_layout, "field 'init_layout'");
        view = finder.findRequiredView(source, R.id.init_predictTime, "field 'init_predictTime'");
        target.init_predictTime = finder.castView(view, R.id.init_predictTime, "field 'init_predictTime'");
        view = finder.findRequiredView(source, R.id.init_theory_w, "field 'init_theory_w'");
        target.init_theory_w = finder.castView(view, R.id.init_theory_w, "field 'init_theory_w'");
        view = finder.findRequiredView(source, R.id.init_theory_d, "field 'init_theory_d'");
        target.init_theory_d = finder.castView(view, R.id.init_theory_d, "field 'init_theory_d'");
        view = finder.findRequiredView(source, R.id.init_theory_l, "field 'init_theory_l'");
        target.init_theory_l = finder.castView(view, R.id.init_theory_l, "field 'init_theory_l'");
        view = finder.findRequiredView(source, R.id.init_aver_w, "field 'init_aver_w'");
        target.init_aver_w = finder.castView(view, R.id.init_aver_w, "field 'init_aver_w'");
        view = finder.findRequiredView(source, R.id.init_aver_d, "field 'init_aver_d'");
        target.init_aver_d = finder.castView(view, R.id.init_aver_d, "field 'init_aver_d'");
        view = finder.findRequiredView(source, R.id.init_aver_l, "field 'init_aver_l'");
        target.init_aver_l = finder.castView(view, R.id.init_aver_l, "field 'init_aver_l'");
        view = finder.findRequiredView(source, R.id.init_tips, "field 'init_tips'");
        target.init_tips = finder.castView(view, R.id.init_tips, "field 'init_tips'");
        view = finder.findRequiredView(source, R.id.init_asia, "field 'init_asia'");
        target.init_asia = finder.castView(view, R.id.init_asia, "field 'init_asia'");
        view = finder.findRequiredView(source, R.id.init_eu, "field 'init_eu'");
        target.init_eu = finder.castView(view, R.id.init_eu, "field 'init_eu'");
        // The fold row is looked up like every other field. The holder registers its click
        // listener only after bind returns, because until then this field is null.
        view = finder.findRequiredView(source, R.id.fold, "field 'fold'");
        target.fold = finder.castView(view, R.id.fold, "field 'fold'");
        view = finder.findRequiredView(source, R.id.fold_text, "field 'fold_text'");
        target.fold_text = finder.castView(view, R.id.fold_text, "field 'fold_text'");
        // This is the only pair whose id (fold_img) differs from the field name (foldImg). The
        // description string uses the field name, so a lookup error reports foldImg.
        view = finder.findRequiredView(source, R.id.fold_img, "field 'foldImg'");
        target.foldImg = finder.castView(view, R.id.fold_img, "field 'foldImg'");
        view = finder.findRequiredView(source, R.id.notBetGoodTimeText_layout, "field 'notBetGoodTimeText_layout'");
        target.notBetGoodTimeText_layout = finder.castView(view, R.id.notBetGoodTimeText_layout, "field 'notBetGoodTimeText_layout'");
        view = finder.findRequiredView(source, R.id.notBetGoodTimeText, "field 'notBetGoodTimeText'");
        target.notBetGoodTimeText = finder.castView(view, R.id.notBetGoodTimeText, "field 'notBetGoodTimeText'");
    }

    /**
     * unbind releases the holder's references to its views so the holder does not keep them after
     * the item is released. The nulling order mirrors bind but has no effect on the result.
     */
    @Override
    public void unbind(T target) {
        target.is_win_status = null;
        target.isBetGoodTime = null;
        target.now_layout = null;
        target.now_predictTime = null;
        target.now_theory_w = null;
        target.now_theory_d = null;
        target.now_theory_l = null;
        target.now_aver_w = null;
        target.now_aver_d = null;
        target.now_aver_l = null;
        target.now_tips = null;
        target.now_asia = null;
        target.now_eu = null;
        target.init_layout = null;
        target.init_predictTime = null;
        target.init_theory_w = null;
        target.init_theory_d = null;
        target.init_theory_l = null;
        target.init_aver_w = null;
        target.init_aver_d = null;
        target.init_aver_l = null;
        target.init_tips = null;
        target.init_asia = null;
        target.init_eu = null;
        target.fold = null;
        target.fold_text = null;
        target.foldImg = null;
        target.notBetGoodTimeText_layout = null;
        target.notBetGoodTimeText = null;
    }
}
