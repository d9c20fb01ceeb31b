/*
 * Shows the messages of one feedback thread as a chat, with the user's own messages in the
 * right-hand layout and the others on the left. The thread is found by the local id passed in the
 * fid argument, and its messages are read from FeedbackManager. If the thread has a server fid,
 * polling is started for it in onCreate. Each FeedbackNewMsgEvent reloads the messages and scrolls
 * to the end, and tapping the input area opens the compose screen in reply mode for this thread.
 */
package com.netease.lottery.galaxy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.event.FeedbackNewMsgEvent;
import com.netease.lottery.galaxy.aamodel.AAFeedback;
import com.netease.lottery.galaxy.aamodel.AAMessage;
import com.netease.lottery.util.DateUtil;
import com.netease.lottery.util.ImageLoader;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseFragment {
    private AAFeedback feedback;
    private List<AAMessage> messages;
    private MessageListAdapter adapter = new MessageListAdapter();
    private ListView messageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // The argument is the local id from startMessageList; feedback is dereferenced right
        // after, so the id must match a stored thread.
        long fid = extras.getLong("fid", -1);
        feedback = FeedbackManager.getInstance().getFeedback(fid);
        messages = FeedbackManager.getInstance().getMessages(feedback.getId());
        // Only a thread with a non-empty server fid is polled; otherwise no polling starts.
        if (!TextUtils.isEmpty(feedback.fid)) {
            FeedbackManager.getInstance().startPolling(feedback.fid);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not polling was started in onCreate.
        FeedbackManager.getInstance().clearOpenFeedback();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("意见反馈");
        View content = View.inflate(getActivity(), R.layout.fragment_feedback_msg_list, null);
        addContentView(content, true);
        messageList = (ListView) content.findViewById(R.id.msg_list);
        messageList.setAdapter(adapter);
        // Delayed by 200 ms so the list has items laid out before it jumps to the newest message
        // at the bottom.
        messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageList.setSelection(adapter.getCount() - 1);
            }
        }, 200);
        content.findViewById(R.id.et_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the thread id makes the compose screen reply to this thread instead of
                // starting a new one.
                AddFeedbackFragment.startFeedbackWithId(getActivity(), feedback.getId());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackNewMsgEvent event) {
        messages = FeedbackManager.getInstance().getMessages(feedback.getId());
        adapter.notifyDataSetChanged();
        // Scrolls to the last message so a newly arrived reply is in view.
        messageList.setSelection(adapter.getCount() - 1);
    }

    public static void startMessageList(Activity activity, long fid) {
        Bundle args = new Bundle();
        args.putLong("fid", fid);
        FragmentContainerActivity.startFromActivity(activity, MessageListFragment.class.getName(), args);
    }

    private class MessageViewHolder {
        ImageView imageView;
        TextView contentView;
        TextView timeView;

        void bind(AAMessage message) {
            contentView.setText(message.content);
            if (message.time != null) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtil.formatTime(message.time));
            } else {
                timeView.setVisibility(View.INVISIBLE);
            }
            // A local file path wins over an image URL; with neither, the image view is removed
            // from the layout.
            if (!TextUtils.isEmpty(message.imgPath)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(new File(message.imgPath)).into(imageView);
            } else if (!TextUtils.isEmpty(message.imgUrl)) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getActivity(), message.imgUrl, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private class MessageListAdapter extends BaseAdapter {
        @Override
        public int getViewTypeCount() {//这个方法默认返回1,如果ListView的Item有多个layout来回切换,此处一定要进行重写
            return 2;
        }

        @Override
        public int getItemViewType(int position) {//position是当前Item的位置,根据返回的int来判断怎么初始化layout效果
            AAMessage message = messages.get(position);
            // fromUser true maps to type 0, the right layout; false or null maps to 1, the left
            // layout.
            return message.fromUser != null && message.fromUser ? 0 : 1;
        }

        @Override
        public int getCount() {
            return messages == null ? 0 : messages.size();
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
            MessageViewHolder holder;
            if (convertView == null) {
                holder = new MessageViewHolder();
                // With two view types, ListView only recycles a view of the same type, so picking
                // the layout only at inflate time still gives each row the right layout.
                int layoutId = getItemViewType(position) == 0 ? R.layout.item_feedback_right_msg : R.layout.item_feedback_left_msg;
                convertView = View.inflate(getActivity(), layoutId, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.msg_img);
                holder.contentView = (TextView) convertView.findViewById(R.id.msg_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.msg_time);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
            AAMessage message = messages.get(position);
            holder.bind(message);
            return convertView;
        }
    }
}
