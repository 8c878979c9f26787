/*
 * Binds a list of IsBeiAnPerson records to ListView rows that show each person's name and ID card
 * number. The list can be replaced through setIsBeiAnPersonList, which only swaps the reference,
 * so the caller must notify the adapter for the ListView to redraw. Rows are recycled through a
 * ViewHolder stored as the row view's tag.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.bean.IsBeiAnPerson;

import java.util.List;

/**
 * 备案人员ListView的适配器
 */
public class IsBeiAnAdapter extends BaseAdapter{
    private Context context;
    private List<IsBeiAnPerson> isBeiAnPersonList;

    public void setIsBeiAnPersonList(List<IsBeiAnPerson> isBeiAnPersonList) {
        this.isBeiAnPersonList = isBeiAnPersonList;
    }

    public IsBeiAnAdapter(Context context, List<IsBeiAnPerson> isBeiAnPersonList) {
        this.context = context;
        this.isBeiAnPersonList = isBeiAnPersonList;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView never indexes
        // a null list.
        if (isBeiAnPersonList != null && isBeiAnPersonList.size() > 0) {
            return isBeiAnPersonList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; for a non-empty list a position outside 0..size-1
        // still throws from List.get.
        if (isBeiAnPersonList != null && isBeiAnPersonList.size() > 0) {
            return isBeiAnPersonList.get(i);
        } else
            return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when the list is replaced or reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflating with the parent but attachToRoot false keeps the row's layout params without
        // adding it to the parent; the holder caches both TextViews so recycled rows skip
        // findViewById.
        if (view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_isbeian,viewGroup,false);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.idCardNum = (TextView) view.findViewById(R.id.idCardNum);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        IsBeiAnPerson isBeiAnPerson = isBeiAnPersonList.get(i);
        viewHolder.name.setText(isBeiAnPerson.getName());
        viewHolder.idCardNum.setText(isBeiAnPerson.getIdCardNum());
        return view;
    }

    class ViewHolder{
        TextView name;
        TextView idCardNum;
    }
}
