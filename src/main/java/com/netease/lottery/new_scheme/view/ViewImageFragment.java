/*
 * Full-screen image gallery fragment. start packs the image list and starting index into arguments
 * and launches the fragment in a container activity, and onCreate reads them back. onViewCreated
 * then builds the pager and an "n/total" position label. The fragment listens to its own pager's
 * page changes to keep the label in step.
 */
package com.netease.lottery.new_scheme.view;

import com.netease.lottery.scheme.detail.view.ImageItem;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

import java.util.ArrayList;

public class ViewImageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = "ViewImageFragment";

    private ArrayList<ImageItem> items = new ArrayList<>();
    private ImageViewPager pager;
    private TextView positionText;
    private int index;// 当前位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected under the keys that start writes; a missing index falls back to
        // 0.
        items = (ArrayList<ImageItem>) getArguments().getSerializable("image_items");
        index = getArguments().getInt("image_index",0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleBar();

        // When the view is created again, the listener is detached from the previous pager before
        // a new one replaces it.
        if (null != pager) {
            pager.removeOnPageChangeListener(this);
        }
        View contentView = View.inflate(view.getContext(), R.layout.image_pager_layout, null);
        positionText = contentView.findViewById(R.id.image_position);
        pager = (ImageViewPager)contentView.findViewById(R.id.image_pager);
        pager.addOnPageChangeListener(this);
        pager.setAdapter(new ImageViewPagerAdapter(getActivity(), items));
        // Jumps to the page without animation. The label is 1-based, so index 0 of 5 images shows
        // 1/5.
        pager.setCurrentItem(index, false);
        positionText.setText(index+1 + "/" + items.size());

        addContentView(contentView, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pager.removeOnPageChangeListener(this);
    }

    /**
     * 打开预览
     */
    public static void start(Activity activity, ArrayList<ImageItem> items, int index) {
        Bundle args = new Bundle();
        args.putSerializable("image_items", items);
        // The index is stored boxed through putSerializable, and onCreate still reads it with
        // getInt.
        args.putSerializable("image_index", index);
        FragmentContainerActivity.startFromActivity(activity, ViewImageFragment.class.getName(), args);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        positionText.setText(position+1 + "/" + items.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
