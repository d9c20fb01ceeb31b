/*
 * Holds a match model and a match-list height for a linear layout, plus a binding to the layout
 * itself that is created on first access.
 */
package com.netease.lottery.new_scheme.viewholder.datapages

import android.widget.LinearLayout
import com.netease.lottery.databinding.FragmentSchemeDataBinding
import com.netease.lottery.model.MatchModel

class NewSchemeDataView protected constructor(
) : LinearLayout(null) {

    var mMatchListHeight: Int = 0
    var mMatchModel: MatchModel? = null

    private val binding by lazy {
        FragmentSchemeDataBinding.bind(this)
    }
}
