/*
 * Lets the user write and submit a suggestion. On commit, the trimmed text is checked for being
 * non-empty, wrapped in a TwoSuggest with the current user's id, and handed to SendBean with the
 * advise URL. When SendBean reports back, the response message is shown, the host activity is
 * finished and Common.HAVE_NEW_TOW_ADVISE is set to 1. The opinion list fragment checks that flag
 * in onResume to reload from the server. The commit button is made unclickable while a submission
 * is in flight and is made clickable again in onResume.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoSuggest;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.SendBean;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 第二部分提意见Fragment
 */
public class Part_Two_To_Advise_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Kept in a field so the request object stays referenced while it runs.
     */
    private SendBean sendBean;
    /**
     * Created on the first valid commit and reused afterwards; each commit overwrites its creator
     * id and content.
     */
    private TwoSuggest twoSuggest;
    @ViewInject(R.id.fragment_part_two_to_advise_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_part_two_to_advise_oppinion_content)
    private EditText mETOppinionContent;
    @ViewInject(R.id.fragment_part_two_to_advise_commit)
    private Button mBTCommit;

    /**
     * Filled by toObtainFromWidget, which must run before isNotEmptyOFVariable reads it.
     */
    private String oppinionContent;

    /**
     * 创建新的Fragment实例
     * @return 新的Fragment
     */
    public static Part_Two_To_Advise_Fragment newInstance() {
        Bundle args = new Bundle();
        Part_Two_To_Advise_Fragment pttaFra = new Part_Two_To_Advise_Fragment();
        pttaFra.setArguments(args);
        return pttaFra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_two_to_advise, container, false);
        ViewUtils.inject(this, view);
        init();/*** 初始化 ***/
        return view;
    }

    //-----------------------------------初始化---------------------------------------//

    /**
     * 属性的初始化
     */
    private void init() {
        initTitle();  /*** 初始化标题 ***/
        initClick(); /*** 初始化点击事件 ***/
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mTitle.setTitle("提意见");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        mBTCommit.setOnClickListener(this);
    }

    /**
     * 从 View 中获取数据
     */
    private void toObtainFromWidget() {
        // Trimmed, so input made only of spaces counts as empty and is rejected.
        oppinionContent = mETOppinionContent.getText().toString().trim();
    }

    /**
     * 判断输入是否符合要求
     * @return true：符合要求；false：不符合要求
     */
    private boolean isNotEmptyOFVariable() {
        boolean bln = false;
        if (TextUtils.isEmpty(oppinionContent)) {
            Toast.makeText(App.getContext(), "律师姓名不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // Only builds the entity when the text is non-empty, so a rejected commit never
            // changes twoSuggest.
            if (twoSuggest == null) {
                twoSuggest = new TwoSuggest();
            }
            twoSuggest.setCreateId(Common.USER_ID);
            twoSuggest.setContent(oppinionContent);
            bln = true;
        }
        return bln;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_part_two_to_advise_commit:// 提交
                /** 从 View 中获取数据 **/
                toObtainFromWidget();
                /** 判断输入是否符合要求 **/
                if (isNotEmptyOFVariable()) {
                    // Made unclickable so repeated taps cannot send the same suggestion twice;
                    // onResume makes it clickable again.
                    mBTCommit.setClickable(false);
                    sendAsBead();// 数据的提交
                }
                break;
        }
    }

    /**
     * 数据的提交
     */
    private void sendAsBead() {
        sendBean = new SendBean(getActivity(), Constant.TWO_PART_ADVISE_SUGGEST_URL, twoSuggest, Constant.COMPLETE_URL, new SendBean.DealWithData() {
            @Override
            public void customDealWithData(Object object) {
                // The callback result is cast straight to ResponstResult, and its message is shown
                // before the screen closes.
                ResponstResult rs = (ResponstResult) object;
                ShowToast.ShowToastNetData(rs.getMessage(), getActivity());
                getActivity().finish();
                // The list fragment reads this flag in onResume and reloads from the server
                // instead of reading the next cached page.
                Common.HAVE_NEW_TOW_ADVISE = 1;
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first, so the button is clickable whenever the
        // screen is shown again.
        mBTCommit.setClickable(true);
        super.onResume();
    }
}
