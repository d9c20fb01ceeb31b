/*
 * Shows a list of images full screen in a pager, with a "current/total" label. start packs the
 * list and the starting index into arguments and opens the fragment through a container activity.
 * onCreate reads them back. onViewCreated builds the pager, jumps to the index without animation
 * and adds the layout as content. The fragment listens to its own pager's page changes to keep the
 * label in step.
 */
package com.netease.lottery.scheme.detail.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.new_scheme.view.ImageViewPager;

import java.util.ArrayList;

public class ViewImageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	public static final String TAG = "ViewImageFragment";
	private ArrayList<ImageItem> items = new ArrayList<>();
	private ImageViewPager pager;
	private TextView positionText; //当前图片位置:总图片数
	private int index;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the empty default list with the argument list.
		items = (ArrayList<ImageItem>) getArguments().getSerializable("image_items");
		index = getArguments().getInt("image_index", 0);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hideTitleBar();
		if (pager != null) {
			//先移除之前注册的回调
			pager.removeOnPageChangeListener(this);
		}
		View root = View.inflate(view.getContext(), R.layout.image_pager_layout, null);
		positionText = (TextView) root.findViewById(R.id.image_position);
		pager = (ImageViewPager) root.findViewById(R.id.image_pager);
		pager.addOnPageChangeListener(this);
		pager.setAdapter(new ImageViewPagerAdapter(getActivity(), items));
		pager.setCurrentItem(index, false);
		// The label is one-based: index 0 of 5 images shows "1/5".
		positionText.setText((index + 1) + "/" + items.size());
		addContentView(root, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		pager.removeOnPageChangeListener(this);
	}

	public static void start(Activity activity, ArrayList<ImageItem> items, int index) {
		Bundle args = new Bundle();
		args.putSerializable("image_items", items);
		// The index goes in as a boxed Integer, and getInt in onCreate still reads it as an int.
		args.putSerializable("image_index", index);
		FragmentContainerActivity.start(activity, ViewImageFragment.class.getName(), args);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Same one-based format as the first label, updated on each page change.
		positionText.setText((position + 1) + "/" + items.size());
	}
}
