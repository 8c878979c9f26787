/*
 * Binds a list of Procurator records to list rows, each showing a photo, name, post and
 * introduction. The list comes from the constructor or from setProcuratorList, and the adapter
 * reads it by reference. getCount and getView both index into that list, so it must be non-null.
 * Rows are recycled through a ViewHolder kept in each view's tag. The photo is fetched by
 * prefixing the record's avatar path with the host constant.
 */
package com.selnorex.gzprocuratorate.adapter.charge_complain_appointment_reception_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception.ProsecutorInformation;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 检察官信息列表数据适配器
 */
public class ProsecutorInformationAdapter extends BaseAdapter{
    /**
     * 上下文（activity对象）
     */
    private Context context;

    /**
     * 检察官信息的list集合
     */
    private List<Procurator> procuratorList = new ArrayList<>();

    /**
     * 获取activity对象传过来的检察官信息集合
     *
     * @param context              上下文（当前Activity对象）
     * @param prosecutorInformations 检察官数据集合
     */
    public ProsecutorInformationAdapter(Context context, List<Procurator> prosecutorInformations) {
        this.context = context;
        // Keeps the caller's list object itself, so later changes to that list appear the next
        // time rows are drawn.
        this.procuratorList = prosecutorInformations;
    }

    /**
     * 设置检察官数据集合
     *
     * @param procurators 检察官数据集合
     */
    public void setProcuratorList(List<Procurator> procurators) {
        // Only swaps the reference. A null list fails here because the log line reads its size.
        this.procuratorList = procurators;
        MyLogUtil.i(ProsecutorInformationAdapter.class, "将要显示的数据的个数：" + procuratorList.size());
    }

    @Override
    public int getCount() {
        return procuratorList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in the tag, so the view lookups below run
        // once per inflated row rather than once per position.
        if (convertView != null) {
            //当缓存view不为空时，重复利用view的布局
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            //实例化item数据项
            viewHolder = new ViewHolder();
            //填充一个listview item 的view到convertView对象
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_of_prosecutor_information,
                    null);
            //实例化item数据项
            viewHolder.prosecutorImg = (ImageView) convertView.findViewById(R.id.listview_item_of_prosecutor_information_img);
            viewHolder.prosecutorName = (TextView) convertView.findViewById(R.id.listview_item_of_prosecutor_information_prosecutor_name);
            viewHolder.prosecutorPosition = (TextView) convertView.findViewById(R.id.listview_item_of_prosecutor_information_prosecutor_position);
            viewHolder.personalProfile = (TextView) convertView.findViewById(R.id.listview_item_of_prosecutor_information_personal_profile);
            //绑定要展示的数据
            convertView.setTag(viewHolder);
        }

        // Every field is rewritten on each call because a recycled row still shows the values of
        // the position it last displayed.
        Procurator procuratorObj = procuratorList.get(position);
        viewHolder.prosecutorName.setText(procuratorObj.getName());
        viewHolder.prosecutorPosition.setText(procuratorObj.getPost());

        // An empty or null introduction clears the text so a recycled row does not keep an earlier
        // introduction. Otherwise the text gets a two-character full-width indent.
        if (!TextUtils.isEmpty(procuratorObj.getIntroduce())) {
            viewHolder.personalProfile.setText("　　" + procuratorObj.getIntroduce());
        } else {
            viewHolder.personalProfile.setText("");
        }

        // A new BitmapUtils is created on every call. display loads the image at the host-prefixed
        // avatar path into this row's ImageView.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        MyLogUtil.i(ProsecutorInformation.class, "图片路径：" + procuratorObj.getAvator());
        bitmapUtils.display(viewHolder.prosecutorImg, Constant.URL_HOST + procuratorObj.getAvator());


        return convertView;
    }

    /**
     * 定义view的item各项数据
     */
    class ViewHolder {
        /**
         * 检察官相片
         */
        ImageView prosecutorImg;
        /**
         * 检察官名
         */
        TextView prosecutorName;
        /**
         * 检察官职位
         */
        TextView prosecutorPosition;
        /**
         * 个人简介
         */
        TextView personalProfile;

    }

}
