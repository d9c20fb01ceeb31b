/*
 * A compound LinearLayout that inflates the image-and-text item layout into itself and binds its
 * child views through the generated binder. Every constructor funnels into the three-argument one,
 * so inflation and binding run on each creation path.
 */
package com.netease.lottery.homepager.servicelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageText extends LinearLayout {

    /**
     * Not private because the generated binder assigns these fields directly; they stay null until
     * initView binds them.
     */
    LinearLayout imageTextContent;
    LinearLayout itemHomeServiceModelLayout;
    CircleImageView homeServiceModelImg;
    TextView homeServiceModelText;
    ImageView homeServiceModelNewImg;

    private Context context;

    public ImageText(Context context) {
        this(context, null);
    }

    public ImageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public void initView() {
        // With attachToRoot set to true, the inflated views become children of this layout, which
        // the binding on the next line depends on because it searches this view's own hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.item_image_text, this, true);
        ButterKnife.bind(this, this);
    }


}
