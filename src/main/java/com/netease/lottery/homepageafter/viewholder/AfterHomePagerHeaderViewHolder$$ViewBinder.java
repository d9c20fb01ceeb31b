/*
 * Looks up the header_content LinearLayout and the TopPictureView with id top_pic_view for an
 * AfterHomePagerHeaderViewHolder, failing with the field name when either id is absent. unbind
 * sets both fields back to null so the holder no longer refers to those views.
 */
package com.netease.lottery.homepageafter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepager.viewholder.headerviewholder.headerview.TopPictureView;

public class AfterHomePagerHeaderViewHolder$$ViewBinder<T extends AfterHomePagerHeaderViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.header_content = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.header_content, "field 'header_content'"), R.id.header_content, "field 'header_content'"));
    target.mTopView = ((TopPictureView)finder.castView((View)finder.findRequiredView(source, R.id.top_pic_view, "field 'mTopView'"), R.id.top_pic_view, "field 'mTopView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.header_content = null;
    target.mTopView = null;
  }
}
