/*
 * Supplies ViewPager pages that each show one ImageItem in a zoomable image view, loading a
 * thumbnail first and then the full image. instantiateItem inflates a page, wires double-tap zoom
 * and single-tap forwarding to the hosting ImageViewPager, starts the load and adds the page to
 * the container. destroyItem removes the page again. The returned page view also serves as the
 * page key, and isViewFromObject compares it by identity.
 */
package com.netease.lottery.new_scheme.view;

import com.netease.lottery.scheme.detail.view.ImageItem;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.netease.lottery.R;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.util.LotteryImageModel;
import com.netease.lottery.widget.ImageViewTouch;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter{
    private Context context;
    private ArrayList<ImageItem> images;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so getCount reflects its current size.
     */
    public ImageViewPagerAdapter(Context context, ArrayList<ImageItem> images){
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * The container must be an ImageViewPager because it is cast to one for click forwarding; any
     * other ViewPager throws ClassCastException.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        final ImageItem item = images.get(position);
        View imgLayout = inflater.inflate(R.layout.image_viewer_layout, null);
        imgLayout.setTag("positon" + position);            //通过Tag，设置position，方便调用Image
        final ImageViewTouch imageView = (ImageViewTouch) imgLayout.findViewById(R.id.imageview);

        final ImageViewPager pager = (ImageViewPager)view;
        imageView.setViewPager(pager);
        imageView.setGestureDetector(new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            // Toggles zoom: any scale above 1 resets to 1 and anything else zooms to 2, so a scale
            // of 1.5 goes to 1 and a scale of 1.0 goes to 2.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if(imageView.getScale() > 1){
                    imageView.zoomTo(1);
                }else {
                    imageView.zoomTo(2f);
                }
                return true;
            }

            // Only confirmed single taps reach the pager's click listener, so the first tap of a
            // double tap never triggers it.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                pager.notifyImageClicked();
                return true;
            }
        }));


        loadImage(imageView, item);

        ((ViewPager)view).addView(imgLayout, 0);//添加到容器中

        return imgLayout;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager)view).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View)object);
    }

    /**
     * Loads in two stages: the thumbnail is shown first, and the full image is requested at its
     * original size only after the thumbnail arrives. If imageUrl is empty, the thumbnail stays.
     */
    private void loadImage(final ImageViewTouch imageView, final ImageItem item){
        ImageLoader.with(context).asBitmap().load(item.imageThumbnail).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showBitmap(resource, transition);
            }

            public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition){
                imageView.setImageBitmap(resource);

                if(TextUtils.isEmpty(item.imageUrl)){
                    return;
                }
                ImageLoader.with(context).asBitmap().load(new LotteryImageModel(item.imageUrl)).override(Target.SIZE_ORIGINAL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showBitmap(resource, transition);
                    }

                    public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
            }

        });
    }


    @Override
    public void startUpdate(View view) {

    }
    @Override
    public void finishUpdate(View view) {

    }

    /**
     * No pager state is saved, so restoreState has nothing to read.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * POSITION_NONE makes every existing page count as gone after notifyDataSetChanged, so all
     * pages are destroyed and instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
