/*
 * Turns ConsumeRecordModel entries into rows of the my_money_record_item layout for the balance
 * screen's RecyclerView. It keeps the list it is given, not a copy, so items the presenter adds to
 * that list appear once notifyDataSetChanged is called. onCreateViewHolder and onBindViewHolder
 * pass straight on to inflateHolder and bindHolder.
 */
package com.netease.lottery.my.MyMoney;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.lottery.R;
import com.netease.lottery.model.ConsumeRecordModel;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ImageLoader;

import java.util.List;

public class MyMoneyAdapter extends RecyclerView.Adapter {
    private List<ConsumeRecordModel> records;
    private Context context;

    /**
     * Caches the row's views once per inflated item so binding does not repeat findViewById.
     */
    static class MyMoneyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView timeView;
        public TextView redNumberView;
        public TextView currencyView;
        public android.widget.ImageView currencyIconView;

        public MyMoneyViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(com.netease.R.id.icon);
            titleView = (TextView) itemView.findViewById(com.netease.R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            redNumberView = (TextView) itemView.findViewById(R.id.red_number);
            currencyView = (TextView) itemView.findViewById(R.id.right_currency);
            currencyIconView = (android.widget.ImageView) itemView.findViewById(R.id.right_currency_icon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder is the only place holders are created.
        bindHolder((MyMoneyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyMoneyAdapter(Context context, List<ConsumeRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    public MyMoneyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_money_record_item, parent, false);
        return new MyMoneyViewHolder(view);
    }

    public void bindHolder(MyMoneyViewHolder holder, int position) {
        // A null or empty list binds nothing; a null entry returns before any view is touched, so
        // the row keeps what it showed before.
        if (records != null && records.size() >= 1) {
            ConsumeRecordModel model = records.get(position);
            if (model == null) {
                return;
            }
            ImageLoader.loadImageWithPlaceholder(context, model.iconUrl, holder.iconView, R.mipmap.add_red_icon);
            // The amount is set only when both a symbol and a count are present, giving the symbol
            // followed by the formatted count, such as "+" then the formatted 5 for a count of 5.
            if (!TextUtils.isEmpty(model.priceSymbol) && model.count != null) {
                holder.redNumberView.setText(model.priceSymbol + AppCommonUtil.formatFloatString(model.count.floatValue()));
            }

            // currencyType 2 labels the amount in 元, and every other type uses the red_dot string;
            // the currency icon is hidden in both cases.
            if (model.currencyType == 2) {
                holder.currencyView.setText("元");
                holder.currencyIconView.setVisibility(View.GONE);
            } else {
                holder.currencyView.setText(context.getString(R.string.red_dot));
                holder.currencyIconView.setVisibility(View.GONE);
            }
            holder.titleView.setText(model.title);
            holder.timeView.setText(model.time);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is counted as zero rows, matching the guard in bindHolder.
        if (records == null) {
            return 0;
        }
        return records.size();
    }
}
