/*
 * Holds typed references to the views of the fragment_scheme_detail layout so callers can reach
 * them without repeated lookups. The static inflate overloads build the view tree and hand its
 * root to bind. bind finds twenty-one required child views by id, stops at the first one it cannot
 * find and reports its resource name. If all are found, it passes them with the root to the
 * private constructor. Ten of the public fields are second names for views already held in other
 * fields, so writing through either name touches the same view object.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through inflate or bind, since the constructor is private; every field is
 * final and set once, so a binding always describes the one view tree it was built from.
 */
public final class FragmentSchemeDetailBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the layout; bind casts the view it is given to this type, so a
   * root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout buySchemeLayout;

  @NonNull
  public final TextView buyTips;

  @NonNull
  public final LinearLayout buyTipsLayout;

  @NonNull
  public final Button cannotBuy;

  @NonNull
  public final ConstraintLayout confirmBuy;

  @NonNull
  public final TextView firstOrderRefund;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final NetworkErrorView networkView;

  @NonNull
  public final TextView price1;

  @NonNull
  public final RelativeLayout couponStyle1Layout;

  @NonNull
  public final RelativeLayout couponStyle2Layout;

  @NonNull
  public final ImageView schemeTipsCloseImg;

  @NonNull
  public final LinearLayout schemeTipsLayout;

  @NonNull
  public final TextView schemeTipsText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponDesText;

  @NonNull
  public final TextView priceText;

  // The same views under the names the callers use.
  @NonNull
  public final SmartRefreshLayout idRefreshLayout;

  @NonNull
  public final RecyclerView idListview;

  @NonNull
  public final TextView schemeTipsTv;

  @NonNull
  public final RelativeLayout rlCouponStyle2;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final RelativeLayout rlCouponStyle1;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponDes;

  /**
   * Takes the root followed by the views in the same order bind finds them; each alias field below
   * is assigned the very argument of its counterpart, not the result of a separate lookup.
   */
  private FragmentSchemeDetailBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout buySchemeLayout,
      @NonNull TextView buyTips, @NonNull LinearLayout buyTipsLayout, @NonNull Button cannotBuy,
      @NonNull ConstraintLayout confirmBuy, @NonNull TextView firstOrderRefund,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView couponImage, @NonNull LinearLayout couponLayout,
      @NonNull NetworkErrorView networkView, @NonNull TextView price1,
      @NonNull RelativeLayout couponStyle1Layout, @NonNull RelativeLayout couponStyle2Layout,
      @NonNull ImageView schemeTipsCloseImg, @NonNull LinearLayout schemeTipsLayout,
      @NonNull TextView schemeTipsText, @NonNull TextView couponText,
      @NonNull TextView couponDesText, @NonNull TextView priceText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.buySchemeLayout = buySchemeLayout;
    this.buyTips = buyTips;
    this.buyTipsLayout = buyTipsLayout;
    this.cannotBuy = cannotBuy;
    this.confirmBuy = confirmBuy;
    this.firstOrderRefund = firstOrderRefund;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.couponImage = couponImage;
    this.couponLayout = couponLayout;
    this.networkView = networkView;
    this.price1 = price1;
    this.couponStyle1Layout = couponStyle1Layout;
    this.couponStyle2Layout = couponStyle2Layout;
    this.schemeTipsCloseImg = schemeTipsCloseImg;
    this.schemeTipsLayout = schemeTipsLayout;
    this.schemeTipsText = schemeTipsText;
    this.couponText = couponText;
    this.couponDesText = couponDesText;
    this.priceText = priceText;
    // After these assignments idRefreshLayout and refreshLayout, idListview and listView, and the
    // other pairs refer to the same objects, so one lookup in bind serves both names.
    this.idRefreshLayout = refreshLayout;
    this.idListview = listView;
    this.schemeTipsTv = schemeTipsText;
    this.rlCouponStyle2 = couponStyle2Layout;
    this.ivCoupon = couponImage;
    this.rlCouponStyle1 = couponStyle1Layout;
    this.tvPrice = priceText;
    this.llCoupon = couponLayout;
    this.tvCoupon = couponText;
    this.tvCouponDes = couponDesText;
  }

  /**
   * Satisfies ViewBinding by returning the same object as getRootLayout, typed only as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout_ attributes have no container to
   * apply to; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSchemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets a non-null parent supply layout
    // parameters for the root, and it makes the inflater return the layout's own root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_scheme_detail, parent, false);
    // When attachToParent is true the root is added as the last child of parent before the views
    // are bound; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, including one inflated elsewhere, and returns a binding
   * only when all twenty-one ids resolve; findViewById also matches the root itself, so a root
   * carrying one of these ids would satisfy that lookup.
   */
  @NonNull
  public static FragmentSchemeDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets every failed lookup share one error path: id always holds the last
    // id tried, so after a break it names exactly the missing view. For example, if bottom_layout
    // and buy_scheme_layout are found but buyTips is not, id equals R.id.buyTips when control
    // reaches the message.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buy_scheme_layout;
      LinearLayout buySchemeLayout = rootView.findViewById(id);
      if (buySchemeLayout == null) {
        break missingId;
      }

      id = R.id.buyTips;
      TextView buyTips = rootView.findViewById(id);
      if (buyTips == null) {
        break missingId;
      }

      id = R.id.buy_tips_layout;
      LinearLayout buyTipsLayout = rootView.findViewById(id);
      if (buyTipsLayout == null) {
        break missingId;
      }

      id = R.id.cannot_buy;
      Button cannotBuy = rootView.findViewById(id);
      if (cannotBuy == null) {
        break missingId;
      }

      id = R.id.confirm_buy;
      ConstraintLayout confirmBuy = rootView.findViewById(id);
      if (confirmBuy == null) {
        break missingId;
      }

      id = R.id.firstOrderRefund;
      TextView firstOrderRefund = rootView.findViewById(id);
      if (firstOrderRefund == null) {
        break missingId;
      }

      id = R.id.id_listview;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.id_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView couponImage = rootView.findViewById(id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      // This id is taken from the R class of another package rather than this module's R, so it
      // must be defined in that package's resources for this code to compile.
      id = com.netease.Lottomat.R.id.network_view;
      NetworkErrorView networkView = rootView.findViewById(id);
      if (networkView == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.rl_coupon_style_1;
      RelativeLayout couponStyle1Layout = rootView.findViewById(id);
      if (couponStyle1Layout == null) {
        break missingId;
      }

      id = R.id.rl_coupon_style_2;
      RelativeLayout couponStyle2Layout = rootView.findViewById(id);
      if (couponStyle2Layout == null) {
        break missingId;
      }

      id = R.id.scheme_tips_close_img;
      ImageView schemeTipsCloseImg = rootView.findViewById(id);
      if (schemeTipsCloseImg == null) {
        break missingId;
      }

      id = R.id.scheme_tips_layout;
      LinearLayout schemeTipsLayout = rootView.findViewById(id);
      if (schemeTipsLayout == null) {
        break missingId;
      }

      id = R.id.scheme_tips_tv;
      TextView schemeTipsText = rootView.findViewById(id);
      if (schemeTipsText == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView couponText = rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_des;
      TextView couponDesText = rootView.findViewById(id);
      if (couponDesText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the layout's root element to
      // be a RelativeLayout, matching the root field.
      return new FragmentSchemeDetailBinding((RelativeLayout) rootView, bottomLayout,
          buySchemeLayout, buyTips, buyTipsLayout, cannotBuy, confirmBuy, firstOrderRefund,
          listView, refreshLayout, couponImage, couponLayout, networkView, price1,
          couponStyle1Layout, couponStyle2Layout, schemeTipsCloseImg, schemeTipsLayout,
          schemeTipsText, couponText, couponDesText, priceText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; an id
    // unknown to these Resources makes it throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once here rather than yielding a binding whose non-null fields hold
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
