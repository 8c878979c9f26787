/*
 * Binds a list of MySubscribe records into ListView rows, each showing the creation time, the
 * apply type, a coloured status label and a "nature" line whose content depends on the apply type.
 * The constructor captures today's date once as a "yyyy-MM-dd" string, and getView compares each
 * record's formatted creation date against it to decide between a time-only and a full date-time
 * label. Rows are recycled: a ViewHolder of the four TextViews is stored as the row's tag and
 * reused on later binds. The adapter holds the caller's list reference directly, so
 * setMy_reservations swaps what getCount and getView read.
 */
package com.selnorex.gzprocuratorate.adapter.my_reservation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation.MySubscribe;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Desc:  我的预约ListView的适配器。
 */
public class MyReservationListAdapter extends BaseAdapter {
    private LayoutInflater inflater = LayoutInflater.from(App.getContext());
    private List<MySubscribe> my_reservations;
    private SimpleDateFormat format;
    private String today;

    /**
     * Replaces the list reference without copying it; the next getCount or getView call reads the
     * new list.
     */
    public void setMy_reservations(List<MySubscribe> my_reservations) {
        this.my_reservations = my_reservations;
    }

    public MyReservationListAdapter(List<MySubscribe> my_reservations) {
        this.my_reservations = my_reservations;
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        today = format.format(new Date());
        // The pattern "yyyy-MM-dd HH:mm" puts the date in the first 10 characters, so this keeps
        // only the date part. It is captured once, so an adapter kept past midnight still compares
        // against the day it was built.
        today = today.substring(0, 10);
        MyLogUtil.i(MyReservationListAdapter.class, "今天是：" + today);
    }

    @Override
    public int getCount() {
        // my_reservations must be non-null before the list is shown, or this throws.
        return my_reservations.size();
    }

    @Override
    public Object getItem(int i) {
        return my_reservations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // are skipped.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_item_my_reservation, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.listview_item_my_reservation_appointment_date);
            holder.type = (TextView) convertView.findViewById(R.id.listview_item_my_reservation_appointment_type);
            holder.state = (TextView) convertView.findViewById(R.id.listview_item_my_reservation_state);
            holder.nature = (TextView) convertView.findViewById(R.id.listview_item_my_reservation_appointment_nature);
            convertView.setTag(holder);
        }
        MySubscribe mySubscribe = my_reservations.get(position);
        MyLogUtil.i(MyReservationListAdapter.class, "原始时间：" + mySubscribe.getCreateDate());
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        MyLogUtil.i(MyReservationListAdapter.class, "格式化后的时间：" + format.format(mySubscribe.getCreateDate()));
       //判断是否是今天，如果不是，就接收 日期+时间，如果是，就只接收时间
        String timeStr = format.format(mySubscribe.getCreateDate());
        // Characters 0–9 of the formatted time are the date and 11–15 are HH:mm. For example,
        // "...-.. 09:05" from today becomes "09:05", while an older record keeps the full string.
        if (today.equals(timeStr.substring(0, 10))) {
            holder.time.setText(timeStr.substring(11, 16));
        } else {
            holder.time.setText(timeStr);
        }
        holder.type.setText(mySubscribe.getApplyType());
        // Status 2 and 3 both show the red unreplied label, and 1 shows the blue replied label.
        // Any other value sets nothing, so the row keeps the text and colour left from its
        // previous binding.
        if (2 == mySubscribe.getStatus()) {
            holder.state.setText("未答复");
            holder.state.setTextColor(Color.parseColor("#db5561")); //red
        } else if (1 == mySubscribe.getStatus()) {
            holder.state.setText("已答复");
            holder.state.setTextColor(Color.parseColor("#4bc2d1")); //blue
        } else if (3 == mySubscribe.getStatus()) {
            holder.state.setText("未答复");
            holder.state.setTextColor(Color.parseColor("#db5561")); //red
        }
        if ("案件查询".equals(mySubscribe.getApplyType())) {
            holder.nature.setText(mySubscribe.getNature());
        } else if ("民行预约接访".equals(mySubscribe.getApplyType()) || "控申预约接访".equals(mySubscribe.getApplyType())) {
            // With a null name the nature text is cleared.
            if (null != mySubscribe.getProcuratorName()) {
                if (mySubscribe.getProcuratorName().contains("检察官")) { //名称中没有“检察官”时才补上
                    holder.nature.setText(mySubscribe.getReserName() + "预约了" + mySubscribe.getProcuratorName());
                } else {
                    holder.nature.setText(mySubscribe.getReserName() + "预约了" + mySubscribe.getProcuratorName() + "检察官");
                }
            } else {
                holder.nature.setText("");
            }
        } else {
            // An empty apply type sets nothing, so a recycled row keeps its old nature text. A
            // null apply type still reaches setText with the case name.
            if (!"".equals(mySubscribe.getApplyType())) {
                holder.nature.setText(mySubscribe.getCaseName());
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView type;
        TextView state;
        TextView nature;
    }
}
