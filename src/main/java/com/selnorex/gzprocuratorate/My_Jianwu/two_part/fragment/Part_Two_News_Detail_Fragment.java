/*
 * Shows one TwoMsg as a title and an indented body. newInstance stores the message in the
 * fragment's arguments, and onCreate reads it back from there. onCreateView inflates the layout,
 * binds the @ViewInject fields with ViewUtils, and only then fills the title bar and the text
 * views. The title bar's left button closes the host activity.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoMsg;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 两员模块详情页面
 */
public class Part_Two_News_Detail_Fragment extends Fragment {


    @ViewInject(R.id.fragment_part_two_news_detail_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_part_two_news_detail_news_title)
    private TextView mTVNewsTitle;
    @ViewInject(R.id.fragment_part_two_news_detail_news_content)
    private TextView mTVNewsContent;
    private TwoMsg twoMsg;

    public static Part_Two_News_Detail_Fragment newInstance(TwoMsg twoMsg) {

        Bundle args = new Bundle();
        // Keeping the message in the arguments Bundle rather than in a field lets onCreate read it
        // again when the fragment is recreated.
        args.putSerializable("TwoMsg", twoMsg);
        Part_Two_News_Detail_Fragment ptndFra = new Part_Two_News_Detail_Fragment();
        ptndFra.setArguments(args);
        return ptndFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one used in newInstance.
        twoMsg = (TwoMsg) getArguments().getSerializable("TwoMsg");
        MyLogUtil.i(Part_Two_News_Detail_Fragment.class, "--------->需要显示的数据：" + twoMsg.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_two_news_detail, container, false);
        // Injection must come before init(), because initTitle and initView use mTitle and the
        // TextViews that it assigns.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        initTitle();
        initView();
    }

    private void initTitle() {
        mTitle.setTitle("两员模块");


        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The left button finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        }, null);

    }


    private void initView() {
        if (twoMsg != null) {
            mTVNewsTitle.setText(twoMsg.getTitle());
            String str = twoMsg.getContent();
            // Indent every paragraph with two full-width spaces
            str = str.replace("\n", "\n　　");
            mTVNewsContent.setText("　　"+str);
        }
    }
}
