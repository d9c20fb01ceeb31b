/*
 * Shows a list of images as full-screen pages of a pager. Each page is inflated from a layout and
 * holds a zoomable image view. Glide loads a thumbnail into it first and then the full-size image.
 * A double tap switches zoom between 1x and 2x, and a confirmed single tap is passed to the pager
 * as an image click. The container given to the page callbacks must be an ImageViewPager, since it
 * is cast to one. Pages are not kept or restored: every position is reported as changed and no
 * state is saved.
 */
package com.netease.lottery.scheme.detail.view;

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
import com.netease.lottery.app.GlideApp;
import com.netease.lottery.new_scheme.view.ImageViewPager;
import com.netease.lottery.util.ImageUrl;
import com.netease.lottery.widget.ImageViewTouch;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Read by position; its size is the page count, so it must be set before the pager asks for
	 * pages.
	 */
	private ArrayList<ImageItem> items;

	public ImageViewPagerAdapter(Context context, ArrayList<ImageItem> items) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The object is the page view that instantiateItem returned, so removing it from the container
	 * takes the page away.
	 */
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager)view).removeView((View) object);
	}

	/**
	 * Builds the page for a position, wires its gestures, starts the image load, adds the page to
	 * the container and returns the page view itself as its key.
	 */
	@Override
	public Object instantiateItem(View view, final int position) {

		final ImageItem item = items.get(position);
		View imageLayout = inflater.inflate(R.layout.image_viewer_layout, null);
		imageLayout.setTag("positon" + position);

		final ImageViewTouch imageView = (ImageViewTouch) imageLayout.findViewById(R.id.imageview);
		// A container of any other type throws ClassCastException here.
		final ImageViewPager pager = (ImageViewPager)view;
		imageView.setViewPager(pager);
		final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				// A scale above 1 means zoomed in: at 1.5 a double tap goes back to 1.0, and at
				// 1.0 it goes to 2.0.
				if (imageView.getScale() > 1) {
					imageView.zoomTo(1.0F);
				} else {
					imageView.zoomTo(2.0F);
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent event) {
				pager.notifyImageClicked();
				return true;
			}
		});
		imageView.setGestureDetector(detector);
		loadImage(imageView, item);

		((ViewPager)view).addView(imageLayout, 0);
		return imageLayout;

	}

	// 先显示缩略图，再加载原图替换
	private void loadImage(final ImageViewTouch imageView, final ImageItem item) {
		// The full-size request starts only from the thumbnail's ready callback, so it never
		// begins until a thumbnail has been shown.
		GlideApp.with(context).asBitmap().load(item.imageThumbnail).into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				showBitmap(resource, transition);
			}

			public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
				imageView.setImageBitmap(resource);

				// With no full-size URL, the thumbnail stays as the final image.
				if (TextUtils.isEmpty(item.imageUrl)) {
					return;
				}

				// SIZE_ORIGINAL decodes at the image's own pixel size, not at the size of the
				// view.
				GlideApp.with(context).asBitmap().load(new ImageUrl(item.imageUrl)).override(Target.SIZE_ORIGINAL).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						showBitmap(resource, transition);
					}

					public void showBitmap(final Bitmap resource, Transition<? super Bitmap> transition) {
						imageView.setImageBitmap(resource);
					}
				});

			}
		});
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity check against the page view used as the key.
		return view == ((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
