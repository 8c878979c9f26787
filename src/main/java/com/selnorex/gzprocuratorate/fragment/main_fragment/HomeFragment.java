/*
 * Builds the app's home screen: a title bar plus four tiles that each open a different feature
 * activity. ViewUtils.inject fills the annotated views in onCreateView, and only after that does
 * init set up the title buttons and tile listeners. The left title button opens a side ResideMenu
 * that is created on first use and then reused. The right title button builds a fresh popup menu
 * on every tap. Only the lawyer-reception tile checks login, using Common.USER_ID, and sends
 * logged-out users to LoginActivity.
 */
package com.selnorex.gzprocuratorate.fragment.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.BaseFragment;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.Sunshine_JianWu_Activity;
import com.selnorex.gzprocuratorate.information_propagating.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.view.ResideMenu;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.customize_menu.TitlePopup;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Side menu created lazily on the first left-button tap and reused for later taps.
     */
    private ResideMenu resideMenu;
    /**
     * Replaced with a newly built popup each time the right title button is tapped.
     */
    private TitlePopup titlePopup;
    /**
     * Set to true once the side menu has been opened from the title bar.
     */
    private boolean isStartResideMenu = false;

    @ViewInject(R.id.fragment_home_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_home_laywer)
    private LinearLayout mLaywerReception;
    @ViewInject(R.id.fragment_home_net_ask_check)
    private LinearLayout mNetAskCheck;
    @ViewInject(R.id.fragment_home_sun_jianwu)
    private LinearLayout mSunJianwu;
    @ViewInject(R.id.fragment_home_suijian_news)
    private LinearLayout mSuijianNews;
    /**
     * Host activity captured in onCreateView and used as the Context for intents and menu setup.
     */
    private Context mContext;

    /**
     * Returns a HomeFragment with an empty arguments Bundle; no values are passed in.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment lrFra = new HomeFragment();
        lrFra.setArguments(args);
        return lrFra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Injection must come before init, because mTitle and the tile layouts stay null until
        // ViewUtils fills them from this view.
        ViewUtils.inject(this, view);
        mContext = getActivity();
        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();
        initClick();
    }

    private void initTitle() {
        mTitle.setTitle("广州市人民检察院");
        mTitle.setLeftButtonBg(R.mipmap.zuoshangjiao_anniu, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The menu is built only once, so the opened menu keeps its state between taps.
                if (resideMenu == null) {
                    resideMenu = setUpMenu(mContext);
                }
                resideMenu.openMenu(0);
                isStartResideMenu = true;
            }
        });
        mTitle.setRightButtonBg(R.mipmap.youshangjiao_anniu, new SimpleTitleView.onRightButtonClickListener() {
                    @Override
                    public void onRightClick(View button) {
                        // A new popup is built for each tap instead of reusing titlePopup, so each
                        // show starts from a fresh menu.
                        titlePopup = initCustomizeMunuWithOutLogin(mContext);
                        titlePopup.show(button);
                    }
                }
        );
    }

    private void initClick() {
        mLaywerReception.setOnClickListener(this);
        mNetAskCheck.setOnClickListener(this);
        mSuijianNews.setOnClickListener(this);
        mSunJianwu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_laywer:
                // 判断是否登录
                if (Common.USER_ID!=-1){
                    Intent inent = new Intent(mContext,LawyerReceptionActivity.class);
                    startActivity(inent);
                }else {
                    // The user is shown a toast and then sent to LoginActivity; no result is
                    // awaited, so the lawyer screen does not open by itself after logging in.
                    ShowToast.ShowToastConent("请先登录！",getActivity());
                    Intent inent = new Intent(getActivity(),LoginActivity.class);
                    startActivity(inent);
                }
                break;
            case R.id.fragment_home_net_ask_check:
                Intent inent1 = new Intent(mContext, InternetCheckRemindActivity.class);
                startActivity(inent1);
                break;
            case R.id.fragment_home_sun_jianwu:
                Intent inent2 = new Intent(mContext, Sunshine_JianWu_Activity.class);
                startActivity(inent2);
                break;
            case R.id.fragment_home_suijian_news:
                Intent inent3 = new Intent(mContext, Procuratorate_News_Navigation_Activity.class);
                startActivity(inent3);
                break;
        }
    }
}
