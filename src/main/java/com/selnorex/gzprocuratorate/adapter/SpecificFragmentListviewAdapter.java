/*
 * Fills rows with a title and a message taken by position from two parallel lists. The title is
 * centred when the adapter is built with module number 2. Row views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.selnorex.gzprocuratorate.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;

import java.util.List;

/**
 * 模块fragment的listview的适配器
 * 
 * 
 */
public class SpecificFragmentListviewAdapter extends BaseAdapter {
	private List<String> messagelist;
	private List<String> titleList;
	private Context mContext;
	private int mModuleNum;


	public SpecificFragmentListviewAdapter(List<String> mlist, List<String> titleList,
			Context mContext,int mModuleNum) {

		this.messagelist = mlist;
		this.mContext = mContext;
		this.titleList=titleList;
		this.mModuleNum=mModuleNum;
	}

	@Override
	public int getCount() {
		// The row count comes from messagelist, so titleList needs at least that many entries or
		// titleList.get fails in getView.
		return messagelist.size();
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
	public View getView(int i, View convertview, ViewGroup viewGroup) {
		// On a recycled view, this new holder is discarded in favour of the one stored in the tag.
		ViewHolder viewHolder = new ViewHolder();
		LayoutInflater in = LayoutInflater.from(mContext);
		View view;
		if (convertview != null) {
			view = convertview;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = in.inflate(R.layout.fragment_specific_listview_item, null);
			viewHolder.message = (TextView) view.findViewById(R.id.messageText);
			viewHolder.title = (TextView) view.findViewById(R.id.titleText);

			view.setTag(viewHolder);
		}

		viewHolder.message.setText(messagelist.get(i));
		viewHolder.title.setText(titleList.get(i));
		
		// mModuleNum is fixed for each adapter, so every row of a given adapter gets the same
		// title gravity. Other values leave the layout's own gravity in place.
		if (2==mModuleNum) {
			viewHolder.title.setGravity(Gravity.CENTER);
		}
		return view;
	}

	class ViewHolder {
		TextView title;
		TextView message;
	}

}
