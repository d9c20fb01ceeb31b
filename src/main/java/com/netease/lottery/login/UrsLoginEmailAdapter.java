/*
 * Supplies email-address completions for a login field: as the user types, the filter expands the
 * text with the suffixes from the suffix_email string array. The resulting list backs the dropdown
 * rows. performFiltering builds the candidates off the UI thread, publishResults swaps them into
 * emailList and notifies the view, and getView shows each entry as a single coloured text line.
 */
package com.netease.lottery.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;

import java.util.ArrayList;
import java.util.List;

public class UrsLoginEmailAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<String> emailList;
    private EmailFilter emailFilter;
    /**
     * Loaded once from resources in the constructor; their order here is the order in which
     * suggestions appear.
     */
    private String[] emailSuffixes;

    public UrsLoginEmailAdapter(Context ctx) {
        this.context = ctx;
        this.emailList = new ArrayList<String>();
        this.emailSuffixes = ctx.getResources().getStringArray(R.array.suffix_email);
    }

    /**
     * Created lazily and then reused, so a widget that asks repeatedly always gets the same filter
     * instance.
     */
    @Override
    public Filter getFilter() {
        if (emailFilter == null) {
            emailFilter = new EmailFilter();
        }
        return emailFilter;
    }

    @Override
    public int getCount() {
        return emailList.size();
    }

    @Override
    public Object getItem(int position) {
        return emailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row the list passes back. The holder is stored in the view tag, so the text view
     * is looked up only when a row is first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, android.R.layout.simple_list_item_1, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.text1.setText(emailList.get(position));
        return convertView;
    }

    static class ViewHolder {

        @Bind(android.R.id.text1)
        TextView text1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The colour is set once, when the holder is built; recycled rows keep it.
            text1.setTextColor(Lottery.mContext.getResources().getColor(R.color.color_account_think_text));
        }
    }

    private class EmailFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // NOTE: this function is *always* called from a background thread,
            // and
            // not the UI thread.
            String complete = constraint.toString();
            FilterResults filterResults = new FilterResults();
            List<String> emails = new ArrayList<String>();
            if (!TextUtils.isEmpty(complete)) {
                // Only the first '@' splits the text; everything after it, including any later
                // '@', is treated as the typed domain prefix.
                int firstAtIndex = complete.indexOf('@');
                if (firstAtIndex >= 0) {
                    String uid = complete.substring(0, firstAtIndex);
                    String firstEmailS = complete.substring(firstAtIndex + 1);
                    for (String suffix : emailSuffixes) {
                        if (suffix.startsWith(firstEmailS) && !suffix.equals(firstEmailS)) {
                            emails.add(uid + "@" + suffix);
                        }
                    }
                } else {
                    for (String suffix : emailSuffixes) {
                        emails.add(constraint + "@" + suffix);
                    }
                }
            }
            filterResults.values = emails;
            filterResults.count = emails.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            emailList = (List<String>) results.values;
            // An empty result invalidates the data set instead of just refreshing it, so the
            // dropdown drops its rows.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
