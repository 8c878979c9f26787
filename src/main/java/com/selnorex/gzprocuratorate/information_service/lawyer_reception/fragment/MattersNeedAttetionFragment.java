/*
 * Shows the first-level list of notes. onCreateView inflates a generic list layout, injects the
 * title and ListView, and init sets the title and fills the list. Item names come from a string
 * array resource wrapped in SimpleListAdapter2. Tapping an item starts
 * MattersNeedAttentionDetailActivity with the tapped index as the "position" extra, and the back
 * arrow finishes the host activity.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.SimpleListAdapter2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MattersNeedAttentionDetailActivity;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 注意事项一级列表页的Fragment
 */
public class MattersNeedAttetionFragment extends Fragment {

    private static final String TAG = "MattersNeedAttetionFragment";

    @ViewInject(R.id.simple_list_view_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.simple_list_view_list)
    private ListView mList;

    private ArrayAdapter adapter;
    private SimpleListAdapter2 mAdapter;

    /**
     * Item labels in display order; the index of each label is the position sent on click.
     */
    private String[] itemNameOfList_str;

    public static MattersNeedAttetionFragment newInstance() {
        Bundle b = new Bundle();
        MattersNeedAttetionFragment mattersNeedAttetionFragment = new MattersNeedAttetionFragment();
        mattersNeedAttetionFragment.setArguments(b);
        return mattersNeedAttetionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.simple_list_view, container, false);
        ViewUtils.inject(this, v);
        init();
        return v;
    }

    /*
    初始化
     */
    private void init() {
        initTitle();
        initDataOFAdapter();
    }

    /*
    初始化标题
     */
    private void initTitle() {
        mTitle.setTitle("注意事项");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Back only finishes the host activity, returning to the screen that opened it.
                getActivity().finish();
            }
        }, null);
    }

    /*
    初始化，加载适配器
     */
    private void initDataOFAdapter() {
        itemNameOfList_str = getResources().getStringArray(R.array.matters_need_attention_list_item_name);

        // If the array were null, mAdapter would stay null and the list would get no adapter, so
        // it would show no rows.
        if (itemNameOfList_str != null) {
            mAdapter = new SimpleListAdapter2(itemNameOfList_str);
        }
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MattersNeedAttentionDetailActivity.class);
                // The index is zero-based, so tapping the third label sends 2. The key is the same
                // one MattersNeedAttentionDetailRemindFragment stores its position under.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }
}
