/*
 * Shows a swipeable image gallery with an "n/total" counter. start packs the image list and
 * starting index into a bundle and opens this fragment in FragmentContainerActivity. onCreate
 * reads them back, onViewCreated builds the pager and counter, and onPageSelected keeps the
 * counter in step as pages change. The fragment is itself the pager's page listener: it is
 * registered in onViewCreated and removed in onDestroy.
 */
package com.netease.lottery.scheme.view;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.new_scheme.view.ImageViewPager;
import com.netease.lottery.scheme.detail.view.ImageItem;
import com.netease.lottery.scheme.detail.view.ImageViewPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class ViewImageFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    public static final String TAG = ViewImageFragment.class.getSimpleName();

    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private ImageViewPager imagePager;
    private int startIndex;
    private TextView positionText;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, as set by start; the index defaults to 0 when it is absent.
        imageItems = (ArrayList<ImageItem>) getArguments().getSerializable("image_items");
        startIndex = getArguments().getInt("image_index", 0);
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        hideTitleBar();
        // When the view is recreated, the listener is detached from the previous pager before a
        // new one is built.
        if (imagePager != null) {
            imagePager.removeOnPageChangeListener(this);
        }
        View root = View.inflate(view.getContext(),R.layout.image_pager_layout,null);
        positionText = (TextView) root.findViewById(R.id.image_position);
        imagePager = (ImageViewPager)root.findViewById(R.id.image_pager);
        imagePager.addOnPageChangeListener(this);
        imagePager.setAdapter(new ImageViewPagerAdapter(getActivity(), imageItems));
        // false jumps straight to the page without a scroll animation.
        imagePager.setCurrentItem(startIndex, false);
        // The counter is 1-based. The expression is evaluated left to right, so startIndex 2 with
        // five images adds 2+1=3 first and then gives "3/5".
        positionText.setText(startIndex + 1 + "/" + imageItems.size());
        addContentView(root,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imagePager.removeOnPageChangeListener(this);
    }

    public static void start(Activity activity, ArrayList<ImageItem> paths, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_items", paths);
        // The index is stored with putSerializable as a boxed Integer, and onCreate reads it back
        // with getInt under the same key.
        bundle.putSerializable("image_index", index);
        FragmentContainerActivity.start(activity, ViewImageFragment.class.getName(), bundle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Instrumentation hooks bracket the counter update, which uses the same 1-based format as
        // onViewCreated.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        positionText.setText(position + 1 + "/" + imageItems.size());
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
