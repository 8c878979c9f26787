package com.selnorex.gzprocuratorate.adapter.part_two;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoMsg;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Part-two news list. Dates use "yyyy年MM月dd日 HH:mm"; today's items show only the time.
 */
public class PartTwoNewsAdapter extends BaseAdapter {

    private LayoutInflater inflater = LayoutInflater.from(App.getContext());
    private List<TwoMsg> partTwoList;
    private SimpleDateFormat format;
    private String today;

    /**
     * With no stored list the given one is adopted. Later calls addAll into the stored list, so
     * that list must be modifiable, and the caller's original list grows too.
     */
    public void setPartTwoList(List<TwoMsg> partTwoList) {
        if (this.partTwoList == null) {
            this.partTwoList = partTwoList;
        } else {
            this.partTwoList.addAll(partTwoList);
        }
    }

    public PartTwoNewsAdapter(List<TwoMsg> partTwoList) {
        this.partTwoList = partTwoList;
        if (format == null) {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        today = format.format(new Date());
        // "yyyy年MM月dd日" is 4+1+2+1+2+1 = 11 characters, so substring(0, 11) keeps the date. Index
        // 11 is the space and 12-16 hold "HH:mm".
        today = today.substring(0, 11);
        MyLogUtil.i(PartTwoOpinionAdapter.class, "今天是：" + today);
    }

    @Override
    public int getCount() {
        return partTwoList.size();
    }

    @Override
    public Object getItem(int i) {
        return partTwoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_part_two_news, null);
            holder.title = (TextView) convertView.findViewById(R.id.listview_item_part_two_news_news_title);
            holder.time = (TextView) convertView.findViewById(R.id.listview_item_part_two_news_publish_time);
            holder.readState = (ImageView) convertView.findViewById(R.id.listview_item_part_two_news_news_no_read); //状态为0时显示未读标记
            convertView.setTag(holder);
        }
        TwoMsg twoMsg = partTwoList.get(position);
        // An empty title is skipped, so a reused row keeps the title it had.
        if (!(TextUtils.isEmpty(twoMsg.getTitle()))) {
            holder.title.setText(twoMsg.getTitle());
        }
        MyLogUtil.i(PartTwoNewsAdapter.class, "原始时间：" + twoMsg.getCreateDate());
        if (format == null) {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        MyLogUtil.i(PartTwoNewsAdapter.class, "格式化后的时间：" + format.format(twoMsg.getCreateDate()));
       //判断是否是今天，如果不是，就接收 日期+时间，如果是，就只接收时间
        String timeStr = format.format(twoMsg.getCreateDate());
        // Same-day items show only substring(12, 17), the "HH:mm" part; other days show the full
        // string.
        if (today.equals(timeStr.substring(0, 11))) {
            holder.time.setText(timeStr.substring(12,17));
        } else {
            holder.time.setText(timeStr);
        }
        // Status 0 shows the unread marker. INVISIBLE rather than GONE keeps the marker's space,
        // so the row layout does not shift.
        if(twoMsg.getStatus() == 0){
            holder.readState.setVisibility(View.VISIBLE);
        }else{
            holder.readState.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        ImageView readState;
    }
}
