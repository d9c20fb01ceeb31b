/*
 * Backs the banner pager. With two or more images the count is Integer.MAX_VALUE and position p
 * shows image p % size, so position 302 with 3 images shows the third, making the pager seem
 * endless.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder.headerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TopPicturePagerAdapter extends PagerAdapter {



    private List<ImageView> images;

    public TopPicturePagerAdapter(List<ImageView> images) {
        this.images = images;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = images.get(position%images.size());
        // One view serves every position with the same remainder and may still sit in a container.
        // addView throws for a view that already has a parent, so it is detached first.
        if(imageView.getParent()!=null){
            ((ViewGroup)imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getCount() {
        //如果只有一个广告，就展示一个广告，并且不能滑动，当然下面的指示点不会展示，因为setDotNumber时设置了0
        if(images.size()<2){
            return 1;
        }
        // 获取资源图片的长度 这里用一个很大的数,需要数据的时候用position%images.size()获取
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
