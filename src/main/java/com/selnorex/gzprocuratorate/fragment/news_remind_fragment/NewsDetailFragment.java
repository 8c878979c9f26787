/*
 * Shows one stored message, looked up by an id passed in the fragment arguments, and marks it as
 * read when the fragment pauses. newInstance stores the id and onCreate reads it back.
 * onCreateView injects the annotated views and fills them from GZMessageDao. onPause writes the
 * read flag back through the same dao. The title bar's left button finishes the hosting activity.
 */
package com.selnorex.gzprocuratorate.fragment.news_remind_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.db.dao.GZMessageDao;
import com.selnorex.gzprocuratorate.entity.GZMessage;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/** 单个消息的显示信息的Fragment */
public class NewsDetailFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "NewsDetailFragment";
    @ViewInject(R.id.fragment_news_detail_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_news_detail_news_title)
    private TextView newsTitle;
    @ViewInject(R.id.fragment_news_detail_news_time)
    private TextView newsTime;
    @ViewInject(R.id.fragment_news_detail_news_content)
    private TextView newsContent;
    private GZMessageDao dao;
    private int id;
    private GZMessage gzMessage;

    /**
     * Factory that stores the id under the "id" key, which is the key onCreate reads back from
     * getArguments().
     */
    public static NewsDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        NewsDetailFragment ndFra = new NewsDetailFragment();
        ndFra.setArguments(args);
        return ndFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
        MyLogUtil.i(TAG, "当前需要显示的消息的id：" + id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        // Injection has to come before init(), because init writes to the @ViewInject fields,
        // which stay null until this call.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        initTitle();
        initData();
    }

    private void initTitle() {
        mTitle.setTitle("消息详情");
        mTitle.setLeftButtonImg(R.mipmap.back_arrows_48, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    private void initData() {
        dao = new GZMessageDao();
        // A negative id skips the lookup. A negative id and an id with no stored row both show the
        // same "no longer exists" text with an empty time.
        if (id >= 0) {
            gzMessage = dao.findById(id);
            if (gzMessage != null) {
                newsTime.setText(gzMessage.getmNewsTime());
                newsContent.setText(gzMessage.getmNewsContent());
            } else
            // 如果没有这条消息，提示这条信息已不存在
            {
                newsTime.setText("");
                newsContent.setText("这条信息已不存在了");
            }
        } else
        // 如果没有这条消息，提示这条信息已不存在
        {
            newsTime.setText("");
            newsContent.setText("这条信息已不存在了");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        MyLogUtil.i(TAG, "onPause方法被执行了");
        // Only a message that was loaded and still has isRead 0 is updated. Pausing again after it
        // is marked 1 causes no further write.
        if (gzMessage != null && gzMessage.getisRead() == 0) {
            gzMessage.setIsRead(1);
            if (dao == null) {
                dao = new GZMessageDao();
            }
            dao.update(gzMessage);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        MyLogUtil.i(TAG, "onDestroyView方法被执行了");
        super.onDestroyView();
    }
}
