/*
 * Binds two parallel lists to list rows: each row shows the text at its position and the image
 * resource id at the same position. getView recycles row views through a ViewHolder stored in the
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.selnorex.gzprocuratorate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;

import java.util.List;

/**
 * 功能：首页主界面中, 导航条以下的ListView的适配器
 * 
 * 
 */
public class NavigationListAdapter extends BaseAdapter {

	private Context context;
	private List<String> txtForNavigationList;
	private List<Integer> imgIdForNavigationList;

	public NavigationListAdapter(Context context, List<String> txtForNavigationList,
			List<Integer> imgIdForNavigationList) {
		this.context = context;
		this.txtForNavigationList = txtForNavigationList;
		this.imgIdForNavigationList = imgIdForNavigationList;
	}

	@Override
	public int getCount() {
		// The row count comes from the text list alone, so a non-empty image list must hold at
		// least as many ids as there are texts.
		return txtForNavigationList.size();
	}

	@Override
	public Object getItem(int position) {
		return txtForNavigationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// A recycled view already carries the holder that the else branch attached to it, so
		// reading the tag skips the view lookups.
		if (convertView != null) {
			mViewHolder = (ViewHolder) convertView.getTag();

		} else {
			mViewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_navigationlist, null);
			mViewHolder.navigationImg = (ImageView)convertView.findViewById(R.id.listview_item_navigationlist_img);
			mViewHolder.navigationText = (TextView)convertView.findViewById(R.id.listview_item_navigationlist_txt);

			convertView.setTag(mViewHolder);
		}
		// A null or empty list skips this step. A recycled row then keeps the text or image it
		// showed before.
		if (txtForNavigationList != null && txtForNavigationList.size() > 0) {
			// 设置文本内容
			mViewHolder.navigationText.setText(txtForNavigationList.get(position));

		}
		if (imgIdForNavigationList != null && imgIdForNavigationList.size() > 0) {
			// 设置相应的图片
			mViewHolder.navigationImg.setImageResource(imgIdForNavigationList.get(position));
		}
		return convertView;
	}

	class ViewHolder {
		ImageView navigationImg;
		TextView navigationText;
	}

}
