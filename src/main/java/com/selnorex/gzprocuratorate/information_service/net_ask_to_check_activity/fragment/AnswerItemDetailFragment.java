/*
 * Shows a detail screen titled 网上问检 whose back arrow closes the host activity. onCreateView
 * inflates the layout and fills the @ViewInject fields through xUtils' ViewUtils before init sets
 * up the title bar.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AnswerItemDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * 零碎组件
     */
    private ImageButton back;

    // title
    @ViewInject(R.id.fragment_question_detail_title)
    private SimpleTitleView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_detail, container, false);
        // Injection must come before init(), because initTitle() calls mTitle, which is only
        // assigned here; reversing the order would throw NullPointerException.
        ViewUtils.inject(this, view);
        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();
        initView(view);
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        mTitle.setTitle("网上问检");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The fragment has no back stack handling of its own, so leaving means finishing
                // the whole host activity.
                getActivity().finish();
            }
        }, null);
    }

    private void initView(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
