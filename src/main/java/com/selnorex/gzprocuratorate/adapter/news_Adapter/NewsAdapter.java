/*
 * Shows a list of GZMessage items as rows with a 1-based serial number, the message content and
 * its time. The content is drawn in fake bold while the message's read flag is 0. Views are reused
 * through a ViewHolder kept in each row's tag.
 */
package com.selnorex.gzprocuratorate.adapter.news_Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.GZMessage;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private static final String TAG = "NewsAdapter";
    private List<GZMessage> messages = new ArrayList<>();

    public NewsAdapter(List<GZMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The fresh holder is discarded when a recycled row supplies its tagged one.
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(App.getContext());
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_item_news, null);
            holder.mNewsId = (TextView) convertView.findViewById(R.id.listview_item_news_id);
            holder.mNewsContent = (TextView) convertView.findViewById(R.id.listview_item_news_content);
            holder.mNewsTime = (TextView) convertView.findViewById(R.id.listview_item_news_time);
            convertView.setTag(holder);

        }
        GZMessage count = messages.get(position);
        // The serial is derived from the position, so the first row shows "1" whatever the message
        // id is.
        holder.mNewsId.setText(String.valueOf(position + 1));
        // Bold is then set to true or false on every bind, so a recycled row never keeps the
        // previous message's bold state.
        holder.mNewsContent.setText(count.getmNewsContent());
        //未读 加粗
        holder.mNewsContent.getPaint().setFakeBoldText(count.getisRead() == 0);
        holder.mNewsTime.setText(count.getmNewsTime());
        return convertView;
    }

    /**
     * Holds the row's three TextViews so reused rows skip the view lookups.
     */
    class ViewHolder {
        private TextView mNewsId;
        private TextView mNewsContent;
        private TextView mNewsTime;
    }
}
