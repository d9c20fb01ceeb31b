/*
 * Configures Glide for the app. Decoded images default to ARGB_8888, and LotteryImageModel objects
 * load as InputStreams through ModelUrlLoader's factory.
 */
package com.netease.lottery.app

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.netease.lottery.util.LotteryImageModel
import com.netease.lottery.util.ModelUrlLoader
import java.io.InputStream

@GlideModule
class LotteryAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any loaders already registered for the same model and
        // data pair.
        registry.append(
            LotteryImageModel::class.java,
            InputStream::class.java,
            ModelUrlLoader.UrlLoaderFactory()
        )
    }

    /**
     * Manifest-declared Glide modules are not scanned, so only this module's setup applies.
     */
    override fun isManifestParsingEnabled() = false
}
