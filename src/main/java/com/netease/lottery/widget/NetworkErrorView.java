/*
 * Covers content with either a loading layout or an error/empty-data panel made of an icon, a
 * message and a clickable prompt, all inflated from network_error_layout into this FrameLayout.
 * setErrorContent fills the panel for type 0 (error) or type 1 (empty data). showLoading and
 * showError switch which layout is visible and whether the whole view is shown. The one-line
 * methods near the end only forward to these three, and every method relies on initView having run
 * in the constructor.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class NetworkErrorView extends FrameLayout {

    /**图标*/
    ImageView image;

    /**错误说明*/
    TextView no_data_text;

    /**错误引导*/
    TextView error_text;

    /**错误界面*/
    LinearLayout error;

    /**加载界面*/
    LinearLayout error_load_layout;

    public NetworkErrorView(Context context) {
        this(context,null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        // attachToRoot true makes this view the parent of the inflated children, which must exist
        // before ButterKnife.bind looks them up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.network_error_layout, this, true);
        ButterKnife.bind(this, this);
        setBackgroundResource(R.color.color_stroke);
    }

    /**
     * For type 0, errorInfo, noDataImage and noDataText are ignored, and the prompt gets fixed
     * retry text. For type 1, each text view is shown only when its string is non-empty. Any other
     * type changes no content. In every case the listener is set on error_text, where null removes
     * it, and the panel is made visible. This view and the loading layout keep their current
     * visibility, so call showError(true) to actually display the panel.
     */
    public void setErrorContent(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){
        if(type == 0){ //错误页面
            image.setImageResource(errorImage);
            no_data_text.setVisibility(GONE);
            error_text.setVisibility(VISIBLE);
            error_text.setText("点击重新加载");

        }else if(type == 1){ //空数据页
            image.setImageResource(noDataImage);
            if(TextUtils.isEmpty(errorInfo)){
                no_data_text.setVisibility(GONE);
            }else {
                no_data_text.setVisibility(VISIBLE);
                no_data_text.setText(errorInfo);
            }
            if(TextUtils.isEmpty(noDataText)){
                error_text.setVisibility(GONE);
            }else {
                error_text.setVisibility(VISIBLE);
                error_text.setText(noDataText);
            }
        }

        error_text.setOnClickListener(onClickListener);
        error.setVisibility(VISIBLE);
    }

    /**
     * Showing also hides the error panel. Hiding turns off the loading layout and the whole view
     * but leaves the error panel's own visibility as it was.
     */
    public void showLoading(boolean isShow){
        if(isShow){
            error_load_layout.setVisibility(VISIBLE);
            error.setVisibility(GONE);
            setVisibility(VISIBLE);
        }else {
            error_load_layout.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    /**
     * Showing also hides the loading layout. Hiding turns off the panel and the whole view but
     * leaves the loading layout's own visibility as it was.
     */
    public void showError(boolean isShow){
        if(isShow){
            error.setVisibility(VISIBLE);
            error_load_layout.setVisibility(GONE);
            setVisibility(VISIBLE);
        }else {
            error.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    public void setErrorInfo(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    public void setErrorState(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    public void setEmptyState(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    public void setState(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    public void showState(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    public void showStatus(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    public void show(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); }
    /**
     * This is the only forwarder that also makes the view visible: it fills the content and then
     * calls showError(true).
     */
    public void showError(int type,int errorImage,int noDataImage,String errorInfo,String noDataText ,View.OnClickListener onClickListener){ setErrorContent(type, errorImage, noDataImage, errorInfo, noDataText, onClickListener); showError(true); }
    public void setLoading(boolean isShow){ showLoading(isShow); }
    public void show(boolean isShow){ showError(isShow); }
    public void setVisible(boolean isShow){ showError(isShow); }
    public void setErrorVisible(boolean isShow){ showError(isShow); }
    public void showStatusView(boolean isShow){ showError(isShow); }
    public void showNetworkError(boolean isShow){ showError(isShow); }

    /**
     * Moves the whole view down by marginTop pixels inside its parent.
     */
    public void setMarginTop(int marginTop){
        // With null or non-margin layout params this does nothing. requestLayout is needed because
        // changing the params in place does not trigger a new layout.
        if(getLayoutParams() instanceof MarginLayoutParams){
            ((MarginLayoutParams) getLayoutParams()).topMargin = marginTop;
            requestLayout();
        }
    }
}
