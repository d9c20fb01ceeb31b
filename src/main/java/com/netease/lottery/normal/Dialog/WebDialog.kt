/*
 * Shows a web page in a frameless, translucent dialog by hosting a WebDialogFragment in the
 * vWebLayout container of dialog_web. The child fragment is built lazily: it is either the one the
 * child fragment manager already holds in that container or a new one whose arguments carry the
 * URL. onResume is the first thing to read it, so the first resume adds the child. After that, its
 * user-visible hint follows the dialog's own resume and pause.
 */
package com.netease.lottery.normal.Dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.manager.popup.dialog.BaseDialogFragment

class WebDialog : BaseDialogFragment {
    /**
     * Set only by the three-argument constructor. After the no-argument constructor it stays null,
     * so the page must come from the restored child fragment.
     */
    private var mUrl: String? = null

    /** The fragment manager recreates the dialog with this one; the page inside comes back by itself. */
    constructor() : super()

    constructor(
        mManager: FragmentManager,
    mTag: String,
        mUrl: String
    ) : super(mManager, mTag) {
        this.mUrl = mUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a translucent theme means the dialog draws no window background of its
        // own, so the transparent page shows the screen behind it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_web, container, false)
    }

    override fun onResume() {
        super.onResume()
        fragment.setUserVisibleHint(true)
    }

    override fun onPause() {
        super.onPause()
        fragment.setUserVisibleHint(false)
    }

    /**
     * Created once per dialog instance, or the one restored with it. The URL travels in arguments
     * under KEY_URL.
     */
    private val fragment: WebDialogFragment by lazy {
        // Reusing the fragment already in the container avoids stacking a second page over the
        // restored one.
        val fragment = childFragmentManager.findFragmentById(R.id.vWebLayout) as? WebDialogFragment ?: WebDialogFragment().apply {
            arguments = Bundle().apply { putString(BaseBridgeWebFragment.KEY_URL, mUrl) }
        }
        // A restored child is already attached, so only a newly built one is committed.
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.vWebLayout, fragment)
                .commit()
        }
        fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
