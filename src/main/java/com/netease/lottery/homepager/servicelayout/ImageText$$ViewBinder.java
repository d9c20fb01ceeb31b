/*
 * Butter Knife binder that looks up the five child views of an ImageText by resource id and
 * assigns them to its fields, then clears them again on unbind.
 */
package com.netease.lottery.homepager.servicelayout;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

// Generated code from Butter Knife. Do not modify!
public class ImageText$$ViewBinder<T extends ImageText> implements ButterKnife.ViewBinder<T> {
  /**
   * Searches the hierarchy given as source. Each lookup is required, so a layout lacking any of
   * these ids makes binding fail; the quoted field names serve only as labels in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_text_content, "field 'imageTextContent'");
    target.imageTextContent = finder.castView(view, R.id.image_text_content, "field 'imageTextContent'");
    view = finder.findRequiredView(source, R.id.item_home_service_model_layout, "field 'itemHomeServiceModelLayout'");
    target.itemHomeServiceModelLayout = finder.castView(view, R.id.item_home_service_model_layout, "field 'itemHomeServiceModelLayout'");
    view = finder.findRequiredView(source, R.id.home_service_model_img, "field 'homeServiceModelImg'");
    target.homeServiceModelImg = finder.castView(view, R.id.home_service_model_img, "field 'homeServiceModelImg'");
    view = finder.findRequiredView(source, R.id.home_service_model_text, "field 'homeServiceModelText'");
    target.homeServiceModelText = finder.castView(view, R.id.home_service_model_text, "field 'homeServiceModelText'");
    view = finder.findRequiredView(source, R.id.home_service_model_new_img, "field 'homeServiceModelNewImg'");
    target.homeServiceModelNewImg = finder.castView(view, R.id.home_service_model_new_img, "field 'homeServiceModelNewImg'");
  }

  /**
   * Nulls every bound field so the target no longer holds its child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imageTextContent = null;
    target.itemHomeServiceModelLayout = null;
    target.homeServiceModelImg = null;
    target.homeServiceModelText = null;
    target.homeServiceModelNewImg = null;
  }
}
