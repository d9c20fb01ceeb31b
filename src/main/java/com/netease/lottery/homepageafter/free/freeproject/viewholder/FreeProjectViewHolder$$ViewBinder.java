/*
 * Looks up the views of a FreeProjectViewHolder by id through ButterKnife's Finder and stores them
 * in the holder's package-visible fields; unbind clears them again. findRequiredView fails when an
 * id is missing, and castView checks the view's type. div is stored as a plain View with no cast.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.normal.ArticleIntroView;

public class FreeProjectViewHolder$$ViewBinder<T extends FreeProjectViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each description string names the target field, so a failed lookup reports which field could
    // not be bound.
    target.mAvatarView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'"), R.id.avatar, "field 'mAvatarView'"));
    target.mNameView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.name, "field 'mNameView'"), R.id.name, "field 'mNameView'"));
    target.mTimeView = ((TextView)finder.castView((View)finder.findRequiredView(source, com.netease.lottery.R.id.time, "field 'mTimeView'"), com.netease.lottery.R.id.time, "field 'mTimeView'"));
    target.article_intro_view = ((ArticleIntroView)finder.castView((View)finder.findRequiredView(source, com.netease.lottery.R.id.article_intro_view, "field 'article_intro_view'"), com.netease.lottery.R.id.article_intro_view, "field 'article_intro_view'"));
    target.div = ((View)finder.findRequiredView(source, com.netease.lottery.R.id.div, "field 'div'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling every field drops the holder's references to the views once it is unbound.
    target.mAvatarView = null;
    target.mNameView = null;
    target.mTimeView = null;
    target.article_intro_view = null;
    target.div = null;
  }
}
