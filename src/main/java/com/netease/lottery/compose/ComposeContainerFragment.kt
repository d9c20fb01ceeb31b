package com.netease.lottery.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.netease.lottery.base.BaseFragment

/**
 * A page drawn with Compose: the fragment's view is a ComposeView that shows [MainComposeUI].
 */
abstract class ComposeContainerFragment : BaseFragment() {

    @Composable
    abstract fun MainComposeUI()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MainComposeUI() }
        }

    /**
     * The activity this page is shown in, or null once it is detached.
     */
    fun hostActivity(): FragmentActivity? = getActivity()
}
