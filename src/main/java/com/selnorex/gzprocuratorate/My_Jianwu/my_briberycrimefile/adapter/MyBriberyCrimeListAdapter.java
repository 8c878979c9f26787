/*
 * Adapts a list of Bribery records to a ListView, one row per record showing its creation time,
 * status message and unit. The constructor stores today's date once as a yyyy-MM-dd prefix.
 * getView formats each creation date with the same yyyy-MM-dd HH:mm pattern and shows only the
 * time when the date part matches that prefix. Rows are recycled through a ViewHolder kept in the
 * view tag, and setMy_reservations swaps the backing list, which the fragment follows with
 * notifyDataSetChanged.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.information_service.bribery.Bribery;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 查询行贿档案适配器
 */
public class MyBriberyCrimeListAdapter extends BaseAdapter {

    private List<Bribery> my_reservations;
    private LayoutInflater inflater = LayoutInflater.from(App.getContext());
    /**
     * Set once in the constructor and not recomputed afterwards, so every later getView compares
     * against the day the adapter was built.
     */
    private String today;
    private SimpleDateFormat format;

    public void setMy_reservations(List<Bribery> my_reservations) {
        this.my_reservations = my_reservations;
    }

    public MyBriberyCrimeListAdapter(List<Bribery> my_reservations) {
        this.my_reservations = my_reservations;
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // 两位数的年是yy，四位数的年是yyyy，两位数的月是MM，一位数的月是M   
        // 两位数的日期是dd，一位数的日期是d，两位数的小时是HH，一位数的小时是H      
        // 两位数的分钟是mm，一位数的分钟是m       
        // 两位数的秒是ss，一位数的秒是s，星期是E
        today = format.format(new Date());
        // With the pattern yyyy-MM-dd HH:mm the first 10 characters are the date, index 10 is the
        // space and 11 to 15 are HH:mm; keeping 0 to 10 leaves only the date.
        today = today.substring(0, 10);
        
        MyLogUtil.i(MyBriberyCrimeListAdapter.class, "今天是：" + today);
    }

    
    
    
    @Override
    public int getCount() {
        // Reads the list directly, so the list passed in or set later must not be null while the
        // ListView is attached.
        return my_reservations.size();
    }

    
    @Override
    public Object getItem(int position) {
        return my_reservations.get(position);
    }

    
    @Override
    public long getItemId(int position) {
        // Ids are the row positions themselves; the records carry no id used here.
        return position;
    }

    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        
        // 有转化的,复用convertView
        if (convertView != null) {
            // A recycled row already carries the holder set by setTag below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the ListView does not supply layout params to the
            // item root.
            convertView = inflater.inflate(R.layout.listview_item_my_bribery, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView
                    .findViewById(R.id.listview_item_my_reservation_appointment_date);
            holder.state = (TextView) convertView
                    .findViewById(R.id.listview_item_my_reservation_state);
            holder.nature = (TextView) convertView
                    .findViewById(R.id.listview_item_my_reservation_appointment_nature);
            convertView.setTag(holder);
        }
         
        Bribery bribery = my_reservations.get(position);
        
        MyLogUtil.i(MyBriberyCrimeListAdapter.class, "原始时间："+bribery.getCreateDate());
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        MyLogUtil.i(MyBriberyCrimeListAdapter.class, "格式化后的时间："+format.format(bribery.getCreateDate()));
        String day = format.format(bribery.getCreateDate());
        
        // 判断预约时间 和 当前时间 是否同一天
        if (today.equals(day.substring(0, 10))) {
            // Same-day record: substring(11, 16) keeps just HH:mm; older records show the full
            // date and time string.
            holder.time.setText(day.substring(11, 16));
        } else {
            holder.time.setText(day);
        }
        holder.state.setText(bribery.getStatusMsg());
        holder.nature.setText(bribery.getUnit());
        
        return convertView;
    }
    
    
    /**
     * Caches the row's three TextViews so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView time;
        private TextView state;
        private TextView nature;
    }
}
