/*
 * Shows GZMessage items as rows of content and time without a serial number. Unread messages,
 * where the read flag is 0, have their content in fake bold. Each time string is passed through
 * FormatDateUtil.changeDataFormate, and a null result is shown as "0000-00-00". Rows are reused
 * through a ViewHolder stored as the view tag.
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
import com.selnorex.gzprocuratorate.utils.FormatDateUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapterNoSerialNumber extends BaseAdapter {
    private static final String TAG = "NewsAdapter";
    private List<GZMessage> messages = new ArrayList<>();
    private FormatDateUtil mFormatDate;
    /**
     * Reused scratch value for each bind; after a bind it only holds the last row's formatted
     * time.
     */
    private String newsTime;

    public NewsAdapterNoSerialNumber(List<GZMessage> messages) {
        this.messages = messages;
        this.mFormatDate = new FormatDateUtil();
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
        // Replaced by the row's tagged holder when convertView is recycled.
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(App.getContext());
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_item_news_no_serial_number, null);
            holder.mNewsContent = (TextView) convertView.findViewById(R.id.listview_item_news_content);
            holder.mNewsTime = (TextView) convertView.findViewById(R.id.listview_item_news_time);
            convertView.setTag(holder);

        }
        GZMessage count = messages.get(position);
        holder.mNewsContent.setText(count.getmNewsContent());
        //未读 加粗
        holder.mNewsContent.getPaint().setFakeBoldText(count.getisRead() == 0);

        // A null conversion result from the helper is mapped to the placeholder below, so the time
        // field is never left with a stale value.
        newsTime = mFormatDate.changeDataFormate(count.getmNewsTime());
        if (newsTime!=null){
            holder.mNewsTime.setText(newsTime);
        }else {
            // The fixed placeholder keeps the date width when no formatted time is available.
            holder.mNewsTime.setText("0000-00-00");
        }

        return convertView;
    }

    class ViewHolder {
        private TextView mNewsContent;
        private TextView mNewsTime;
    }
}
