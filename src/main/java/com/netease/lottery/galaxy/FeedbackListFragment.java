/*
 * Lists the user's feedback threads from FeedbackManager, marks those with unread replies, and
 * leads to the other feedback screens. Opening it starts polling and retries pending sends; if
 * there are no threads yet it goes straight to the compose screen and closes itself. Tapping a
 * thread clears its unread count and opens its message list, and the bottom bar opens a new
 * compose screen. Each FeedbackAddEvent or FeedbackNewMsgEvent reloads the whole list from the
 * manager.
 */
package com.netease.lottery.galaxy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.FeedbackAddEvent;
import com.netease.lottery.event.FeedbackNewMsgEvent;
import com.netease.lottery.galaxy.aamodel.AAFeedback;
import com.netease.lottery.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackListFragment extends BaseFragment {
    /**
     * Set true in onCreate and false in onDestroy of this screen.
     */
    public static boolean isActive;
    private List<AAFeedback> feedbacks;
    private FeedbackListAdapter adapter = new FeedbackListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        feedbacks = FeedbackManager.getInstance().getAllFeedbacks();
        // Polling is started with null rather than a thread id, unlike the message screen, which
        // passes its thread's fid.
        FeedbackManager.getInstance().startPolling(null);
        FeedbackManager.getInstance().retryPending();
        isActive = true;
        // With no threads there is nothing to list, so the compose screen replaces this one.
        if (feedbacks == null || feedbacks.isEmpty()) {
            AddFeedbackFragment.startFeedback(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isActive = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("意见反馈");
        View content = View.inflate(getActivity(), R.layout.fragment_feedback_list, null);
        addContentView(content, true);
        ListView list = (ListView) content.findViewById(R.id.feedback_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes feedbacks directly, since the adapter's getItem returns
                // null.
                AAFeedback feedback = feedbacks.get(position);
                // Resetting and saving the count before notifying makes the new flag vanish from
                // this row at once and stay cleared on the next reload.
                feedback.newMsgCount = 0;
                feedback.save();
                adapter.notifyDataSetChanged();
                // Passes the local id from getId, which the message screen resolves through
                // getFeedback.
                MessageListFragment.startMessageList(getActivity(), feedback.getId());
            }
        });
        content.findViewById(R.id.bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFeedbackFragment.startFeedback(getActivity());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackAddEvent event) {
        // Reloads the full list instead of patching one row, so new threads and changed counts
        // both appear.
        feedbacks = FeedbackManager.getInstance().getAllFeedbacks();
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackNewMsgEvent event) {
        feedbacks = FeedbackManager.getInstance().getAllFeedbacks();
        adapter.notifyDataSetChanged();
    }

    private class FeedbackListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return feedbacks == null ? 0 : feedbacks.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedbackViewHolder holder;
            // Rows are inflated only when ListView has no view to recycle; recycled views carry
            // their holder in the tag.
            if (convertView == null) {
                holder = new FeedbackViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_feedback, null);
                holder.newFlagView = (ImageView) convertView.findViewById(R.id.new_flag);
                holder.contentView = (TextView) convertView.findViewById(R.id.feedback_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.feedback_time);
                convertView.setTag(holder);
            } else {
                holder = (FeedbackViewHolder) convertView.getTag();
            }
            AAFeedback feedback = feedbacks.get(position);
            holder.bind(feedback);
            return convertView;
        }
    }

    private class FeedbackViewHolder {
        ImageView newFlagView;
        TextView contentView;
        TextView timeView;

        void bind(AAFeedback feedback) {
            // A row gets the [图] prefix when either a local image path or an image URL is set.
            if (TextUtils.isEmpty(feedback.imgPath) && TextUtils.isEmpty(feedback.imgUrl)) {
                contentView.setText(feedback.content);
            } else {
                contentView.setText("[图]" + feedback.content);
            }
            if (feedback.time != null) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtil.formatTime(feedback.time));
            } else {
                timeView.setVisibility(View.INVISIBLE);
            }
            // Unread rows show the flag with darker text, 0xff666666 for content and 0xff969696
            // for time; read rows use the lighter 0xffc8c8c8 for both.
            if (feedback.newMsgCount > 0) {
                newFlagView.setVisibility(View.VISIBLE);
                contentView.setTextColor(0xff666666);
                timeView.setTextColor(0xff969696);
            } else {
                newFlagView.setVisibility(View.INVISIBLE);
                contentView.setTextColor(0xffc8c8c8);
                timeView.setTextColor(0xffc8c8c8);
            }
        }
    }
}
