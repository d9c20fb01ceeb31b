/*
 * Binds layout_groupon_popwindow, a ConstraintLayout containing back and top buttons, a buy area
 * with prices and tips, rules text, an hour/minute/second timer, a share area and a height-limited
 * user list. bind resolves twenty child ids one after another and throws on the first absent one.
 * Otherwise the constructor stores each view and copies thirteen of them into v-prefixed alias
 * fields. Callers then read views through either name, and getRoot gives the ConstraintLayout
 * itself.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import com.netease.lottery.widget.MaxHeightRecyclerView;

public final class LayoutGrouponPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id vBack. bind reads that id from com.netease.Lottomat.R, as it does for vBuyTips
   * and vTips.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout buyLayout;

  @NonNull
  public final TextView buyConfirm;

  @NonNull
  public final TextView buyOriginalPrice;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView buyTips;

  @NonNull
  public final TextView buyTipsRules;

  @NonNull
  public final LinearLayout grouponRules;

  @NonNull
  public final TextView grouponRulesTips;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView readMore1;

  @NonNull
  public final TextView readMore2;

  @NonNull
  public final TextView second;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView topButton;

  /**
   * bind only needs this view to be found under vUserMore and to be a MaxHeightRecyclerView.
   * Another type at that id fails the assignment with a ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView userMoreList;

  // The same views under the names the callers use.
  @NonNull
  public final MaxHeightRecyclerView vUserMore;

  /**
   * Each alias is final and set once in the constructor from a plain field, so the two names
   * always point at the same view.
   */
  @NonNull
  public final TextView vTips;

  @NonNull
  public final TextView vReadMore1;

  @NonNull
  public final TextView vReadMore2;

  @NonNull
  public final TextView vGrouponRulesTips;

  @NonNull
  public final TextView vBuyPrice;

  @NonNull
  public final TextView vBuyOriginalPrice;

  @NonNull
  public final ConstraintLayout vShare;

  @NonNull
  public final ConstraintLayout vBuy;

  @NonNull
  public final LinearLayout vTimer;

  @NonNull
  public final TextView vHour;

  @NonNull
  public final TextView vMin;

  @NonNull
  public final TextView vSec;

  /**
   * bind passes views to this constructor by position, in the alphabetical order of their ids.
   * Many of them share the TextView type, so two swapped arguments would still compile and bind
   * the wrong view.
   */
  private LayoutGrouponPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout buyLayout,
      @NonNull TextView buyConfirm, @NonNull TextView buyOriginalPrice, @NonNull TextView buyPrice,
      @NonNull TextView buyTips, @NonNull TextView buyTipsRules,
      @NonNull LinearLayout grouponRules, @NonNull TextView grouponRulesTips, @NonNull TextView hour,
      @NonNull TextView minute, @NonNull TextView readMore1, @NonNull TextView readMore2,
      @NonNull TextView second, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView shareButton, @NonNull LinearLayout timerLayout, @NonNull TextView tips,
      @NonNull ImageView topButton, @NonNull MaxHeightRecyclerView userMoreList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buyLayout = buyLayout;
    this.buyConfirm = buyConfirm;
    this.buyOriginalPrice = buyOriginalPrice;
    this.buyPrice = buyPrice;
    this.buyTips = buyTips;
    this.buyTipsRules = buyTipsRules;
    this.grouponRules = grouponRules;
    this.grouponRulesTips = grouponRulesTips;
    this.hour = hour;
    this.minute = minute;
    this.readMore1 = readMore1;
    this.readMore2 = readMore2;
    this.second = second;
    this.shareLayout = shareLayout;
    this.shareButton = shareButton;
    this.timerLayout = timerLayout;
    this.tips = tips;
    this.topButton = topButton;
    this.userMoreList = userMoreList;
    // vUserMore through vSec duplicate the fields assigned above. For example, vMin is the same
    // TextView as minute, found under id vMin.
    this.vUserMore = userMoreList;
    this.vTips = tips;
    this.vReadMore1 = readMore1;
    this.vReadMore2 = readMore2;
    this.vGrouponRulesTips = grouponRulesTips;
    this.vBuyPrice = buyPrice;
    this.vBuyOriginalPrice = buyOriginalPrice;
    this.vShare = shareLayout;
    this.vBuy = buyLayout;
    this.vTimer = timerLayout;
    this.vHour = hour;
    this.vMin = minute;
    this.vSec = second;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrouponPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrouponPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The manual addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_groupon_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrouponPopwindowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first, so when a check fails and breaks out, the code after the
    // block knows which id was missing.
    missingId: {
      id = com.netease.Lottomat.R.id.vBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // Example: if vBack is found but vBuy is not, the break leaves id equal to R.id.vBuy. The
      // exception names vBuy, and the eighteen later lookups never run.
      id = R.id.vBuy;
      ConstraintLayout buyLayout = rootView.findViewById(id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.vBuyConfirm;
      TextView buyConfirm = rootView.findViewById(id);
      if (buyConfirm == null) {
        break missingId;
      }

      id = R.id.vBuyOriginalPrice;
      TextView buyOriginalPrice = rootView.findViewById(id);
      if (buyOriginalPrice == null) {
        break missingId;
      }

      id = R.id.vBuyPrice;
      TextView buyPrice = rootView.findViewById(id);
      if (buyPrice == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.vBuyTips;
      TextView buyTips = rootView.findViewById(id);
      if (buyTips == null) {
        break missingId;
      }

      id = R.id.vBuyTipsRules;
      TextView buyTipsRules = rootView.findViewById(id);
      if (buyTipsRules == null) {
        break missingId;
      }

      id = R.id.vGrouponRules;
      LinearLayout grouponRules = rootView.findViewById(id);
      if (grouponRules == null) {
        break missingId;
      }

      id = R.id.vGrouponRulesTips;
      TextView grouponRulesTips = rootView.findViewById(id);
      if (grouponRulesTips == null) {
        break missingId;
      }

      // The timer's three fields come from ids vHour, vMin and vSec and are stored as hour, minute
      // and second.
      id = R.id.vHour;
      TextView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.vMin;
      TextView minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.vReadMore1;
      TextView readMore1 = rootView.findViewById(id);
      if (readMore1 == null) {
        break missingId;
      }

      id = R.id.vReadMore2;
      TextView readMore2 = rootView.findViewById(id);
      if (readMore2 == null) {
        break missingId;
      }

      id = R.id.vSec;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.vShare;
      ConstraintLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.vShareBtn;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.vTimer;
      LinearLayout timerLayout = rootView.findViewById(id);
      if (timerLayout == null) {
        break missingId;
      }

      // Whichever R class supplied this id, the name printed on failure is looked up in rootView's
      // own resources.
      id = com.netease.Lottomat.R.id.vTips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.vTop;
      ImageView topButton = rootView.findViewById(id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.vUserMore;
      MaxHeightRecyclerView userMoreList = rootView.findViewById(id);
      if (userMoreList == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The root is cast to ConstraintLayout here
      // and throws ClassCastException if it is another type.
      return new LayoutGrouponPopwindowBinding((ConstraintLayout) rootView, backButton, buyLayout,
          buyConfirm, buyOriginalPrice, buyPrice, buyTips, buyTipsRules, grouponRules,
          grouponRulesTips, hour, minute, readMore1, readMore2, second, shareLayout, shareButton,
          timerLayout, tips, topButton, userMoreList);
    }
    // getResourceName resolves the stored id to a package:type/name string. An id these resources
    // do not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
