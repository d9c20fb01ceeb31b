/*
 * Shows a fixed post-match chat layout from its view binding, with no data bound.
 */
package com.netease.lottery.competition.details.fragments.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.databinding.ChatAfterFragmentBinding

class ChatAfterFragment : LazyLoadBaseFragment() {
    /**
     * Because of lazy, one binding lives as long as this fragment object. Every onCreateView call
     * returns that same root view rather than inflating a new one.
     */
    private val binding: ChatAfterFragmentBinding by lazy {
        ChatAfterFragmentBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
