package com.netease.lottery.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.app.ImageLoader;
import com.netease.lottery.model.MessageModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * One row of the message centre: type icon and name, title, abstract, time and an unread dot. A tap opens the
 * message's target (and marks it read), a long press offers to delete it.
 */
public class MessageViewHolder extends BaseViewHolder<MessageModel> {

    private final MessageAdapter adapter;
    private final ImageView typeIcon;
    private final TextView typeName;
    private final TextView title;
    private final TextView summary;
    private final TextView time;
    private final View unreadDot;

    public MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        typeIcon = itemView.findViewById(R.id.message_type_icon);
        typeName = itemView.findViewById(R.id.message_type_name);
        title = itemView.findViewById(R.id.message_title);
        summary = itemView.findViewById(R.id.message_abstract);
        time = itemView.findViewById(R.id.message_time);
        unreadDot = itemView.findViewById(R.id.message_unread_dot);
    }

    @Override
    public void bindData(final MessageModel model) {
        if (model == null) {
            return;
        }
        typeName.setText(model.msgTypeName);
        title.setText(model.msgTitle);
        summary.setText(model.msgAbstract);
        time.setText(model.msgTime);
        unreadDot.setVisibility(model.isRead ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(model.msgTypeIcon)) {
            ImageLoader.with(itemView.getContext()).load(model.msgTypeIcon).into(typeIcon);
        } else {
            // A load still running for the row's previous message would set its icon later.
            ImageLoader.with(itemView.getContext()).clear(typeIcon);
            typeIcon.setImageDrawable(null);
        }
        itemView.setOnClickListener(v -> adapter.handleMessageClick(model, getAdapterPosition()));
        itemView.setOnLongClickListener(v -> {
            adapter.showDeleteDialog(model);
            return true;
        });
    }
}
