/*
 * Renders a scheme's HTML content in a web view row, or resets and hides that web view when the
 * content is empty.
 */
package com.netease.lottery.new_scheme.viewholder

import android.text.TextUtils
import android.view.View
import com.netease.lottery.databinding.LayoutSchemeWebviewcontentBinding
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.model.BaseModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NewSchemeDetailWebViewHolder(view: View) : BaseViewHolder<BaseModel>(view) {
    private val binding = LayoutSchemeWebviewcontentBinding.bind(view)
    private var contentModel: ApiSchemeDetail.SchemeWebViewContentModel? = null

    override fun bindData(model: BaseModel) {
        if (model !is ApiSchemeDetail.SchemeWebViewContentModel) return
        // Binding the same instance again returns early, so a rebind while scrolling does not set
        // up the web view and load the body a second time.
        if (model === contentModel) return
        contentModel = model
        if (!TextUtils.isEmpty(model.content)) {
            binding.schemeContent.visibility = View.VISIBLE
            // Color value 0 is fully transparent, so the row background shows behind the page.
            binding.schemeContent.setBackgroundColor(0)
            binding.schemeContent.initWebView()
            // strip line/paragraph separators and BOM characters from the HTML body
            binding.schemeContent.setBody(contentModel?.content?.replace("(?:\\u2028|\\u2029|\\uFEFF)".toRegex(), ""))
        } else {
            // Empty or null content resets the web view before hiding it, so a recycled holder
            // does not keep the previous scheme's page.
            binding.schemeContent.reset()
            binding.schemeContent.visibility = View.GONE
        }
    }
}
