/*
 * Shows a popup whose content is a remote image, and shows it only once that image has loaded.
 * show() first preloads params.imageUrl, and on success calls the parent show(). That call creates
 * the dialog, sets the layout, binds image and close, and loads the image again into the view. On
 * load failure the dialog is never shown and notifyCallback() runs instead. Tapping the image goes
 * to the caller's listener, tapping close dismisses, and Builder gathers the Params the dialog
 * reads throughout.
 */
package com.netease.lottery.normal.Dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.lottery.R;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.manager.popup.dialog.PopupDialog;

public class ImageDialog extends PopupDialog implements View.OnClickListener{
    /**
     * Filled by the Builder that created this dialog; supplies the URL, the click listener and the
     * context used for image loading.
     */
    private final Params params;

    public ImageDialog(Context context, Params params) {
        super(context, R.style.NormalDialog);
        this.params = params;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        // Must come before setupImage, which dereferences the image and close fields that binding
        // fills.
        ButterKnife.bind(this);

        setupImage();
    }

    private void setupImage() {
        image.setOnClickListener(this);
        close.setOnClickListener(this);
        // Target.SIZE_ORIGINAL in both dimensions asks the loader for the image at its full pixel
        // size instead of the view's measured size.
        ImageLoader.with(params.context)
                .load(params.imageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(image);
    }

    ImageView image;
    ImageView close;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The listener is optional; without one a tap on the image does nothing, and the
                // dialog stays open either way.
                if (params.clickListener != null) {
                    params.clickListener.onClick(v);
                }
                break;
            case com.netease.Lottomat.R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        ImageLoader.with(params.context)
                .load(params.imageUrl)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
                        return onImageReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
                        notifyCallback();
                        // Returning true marks the failure as handled, and the dialog stays
                        // hidden.
                        return true;
                    }

                    public boolean onImageReady(final Drawable resource, final Object model, final com.bumptech.glide.request.target.Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                        // Calls the parent's show directly, bypassing this override, which would
                        // otherwise start another preload.
                        ImageDialog.super.show();
                        return true;
                    }
                })
                .preload();
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            this.params = new Params(context);
        }

        public Builder setImageUrl(String imageUrl) {
            this.params.imageUrl = imageUrl;
            return this;
        }

        public Builder setClickListener(View.OnClickListener listener) {
            this.params.clickListener = listener;
            return this;
        }

        public ImageDialog build() {
            ImageDialog dialog = new ImageDialog(params.context, params);
            // Taps outside the dialog do not cancel it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    static class Params {
        public String imageUrl;
        public View.OnClickListener clickListener;
        public Context context;

        public Params(Context context) {
            this.context = context;
        }
    }
}
