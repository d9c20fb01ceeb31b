/*
 * LinearLayout holding a title TextView and three LinearLayout containers that
 * SchemeDataView$$ViewBinder fills.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SchemeDataView extends LinearLayout {
    TextView title_tv;

    LinearLayout league_list;

    LinearLayout look_more_match_tv;

    LinearLayout view_root;

    protected SchemeDataView(){
        super(null);
    }

}
