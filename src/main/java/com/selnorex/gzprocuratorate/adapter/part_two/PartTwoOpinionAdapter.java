/*
 * Lists TwoSuggest entries as rows of content and creation time, with a time-only label for
 * entries created today. The date format "yyyy年MM月dd日 HH:mm" is built in the constructor, and
 * today's date prefix is captured once from it. setPartTwoList supports loading more pages: the
 * first call assigns a list, and later calls append into the list already held. Because of that,
 * the list handed to the constructor is the object that grows. Rows are recycled with a ViewHolder
 * kept in the view tag.
 */
package com.selnorex.gzprocuratorate.adapter.part_two;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoSuggest;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PartTwoOpinionAdapter extends BaseAdapter {
    private LayoutInflater inflater = LayoutInflater.from(App.getContext());
    private List<TwoSuggest> partTwoList;
    private SimpleDateFormat format;
    private String today;

    public void setPartTwoList(List<TwoSuggest> partTwoList) {
        // With a list already held, whether from the constructor or an earlier call, new entries
        // are appended into that same list object rather than replacing it.
        if (this.partTwoList == null) {
            this.partTwoList = partTwoList;
        } else {
            this.partTwoList.addAll(partTwoList);
        }
    }

    public PartTwoOpinionAdapter(List<TwoSuggest> partTwoList) {
        this.partTwoList = partTwoList;
        if (format == null) {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        today = format.format(new Date());
        // "yyyy年MM月dd日" is 4+1+2+1+2+1 = 11 characters, so substring(0, 11) keeps exactly the
        // date.
        today = today.substring(0, 11);
        MyLogUtil.i(PartTwoOpinionAdapter.class, "今天是：" + today);
    }

    @Override
    public int getCount() {
        // partTwoList must be non-null before the list is shown.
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
            convertView = inflater.inflate(R.layout.listview_item_part_two_opinion, null);
            holder.title = (TextView) convertView.findViewById(R.id.listview_item_part_two_opinion_title);
            holder.time = (TextView) convertView.findViewById(R.id.listview_item_part_two_opinion_ask_time);
            convertView.setTag(holder);
        }
        TwoSuggest twoOpinion = partTwoList.get(position);
        holder.title.setText(twoOpinion.getContent());

        MyLogUtil.i(PartTwoOpinionAdapter.class, "原始时间：" + twoOpinion.getCreateDate());
        if (format == null) {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        MyLogUtil.i(PartTwoOpinionAdapter.class, "格式化后的时间：" + format.format(twoOpinion.getCreateDate()));
       //判断是否是今天，如果不是，就接收 日期+时间，如果是，就只接收时间
        String timeStr = format.format(twoOpinion.getCreateDate());
        // Index 11 holds the space and indexes 12–16 hold HH:mm, so a same-day entry such as "...日
        // 14:30" is shown as "14:30". Other days show the full string.
        if (today.equals(timeStr.substring(0, 11))) {
            holder.time.setText(timeStr.substring(12,17));
        } else {
            holder.time.setText(timeStr);
        }

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
    }
}
