/*
 * Builds a menu screen of five buttons and routes their clicks. The return button asks the host
 * AccusationActivity to select tab 0. Each of the other four starts AccustationAccuseActivity with
 * two int extras: "viewPager", which is always 0 here, and "pager", which picks the page from 0 to
 * 3. onCreateView must run before onActivityCreated, because the buttons are looked up inside
 * viewMain. This class extends the platform android.app.Fragment, not the support library one.
 */
package com.selnorex.gzprocuratorate.fragment.accusation_fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.accusation_activity.AccusationActivity;
import com.selnorex.gzprocuratorate.accusation_activity.AccustationAccuseActivity;

/**
 * 我要举报控制界面
 */
public class AccusationAccusedHourse_fragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read in onActivityCreated. The fragment lifecycle calls these in
     * that order, so viewMain is non-null when the buttons are bound.
     */
    private View viewMain;
    private Button But_return;  //返回按钮
    private Button But_flowsheet;//我要举报的举报流程图按钮
    private Button But_guide;//我要举报的举报指南按钮
    private Button But_secrecy;//我要举报的保密告知按钮
    private Button But_phone;//我要举报的举报电话按钮

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.accusation_accused_hourse, container, false);
        return viewMain;
    }

    /**
     * All five buttons share this fragment as their listener, so onClick tells them apart only by
     * view id. A button whose id is missing from the layout makes findViewById return null, and
     * the setOnClickListener call then throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //返回按钮
        But_return = (Button) viewMain.findViewById(R.id.accused_house_return);
        But_return.setOnClickListener(this);
        But_flowsheet = (Button) viewMain.findViewById(R.id.but_flowsheet);
        But_flowsheet.setOnClickListener(this);
        But_guide = (Button) viewMain.findViewById(R.id.but_guide);
        But_guide.setOnClickListener(this);
        But_phone = (Button) viewMain.findViewById(R.id.but_phone);
        But_phone.setOnClickListener(this);
        But_secrecy = (Button) viewMain.findViewById(R.id.but_secrecy);
        But_secrecy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is made on every click, so extras from an earlier click never carry over
        // into the next Intent.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The cast requires the host activity to be AccusationActivity. Hosting this fragment
            // in any other activity throws ClassCastException when return is tapped.
            case R.id.accused_house_return:
                //获得父activity
                AccusationActivity par_activity = (AccusationActivity) getActivity();
                //选中item0，也就是主页fragment
                par_activity.settabselection(0);
                break;
            // Every case here sends viewPager 0; only pager differs: flowsheet 0, guide 1, secrecy
            // 2, phone 3. For example, tapping guide starts AccustationAccuseActivity with
            // viewPager=0 and pager=1.
            case R.id.but_flowsheet:
                Intent intent_flow = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 0);
                bundle.putInt("pager", 0);
                intent_flow.putExtras(bundle);
                startActivity(intent_flow);
                break;
            case R.id.but_guide:
                Intent intent_guide = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 0);
                bundle.putInt("pager", 1);
                intent_guide.putExtras(bundle);
                startActivity(intent_guide);
                break;
            case R.id.but_secrecy:
                Intent intent_secrecy = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 0);
                bundle.putInt("pager", 2);
                intent_secrecy.putExtras(bundle);
                startActivity(intent_secrecy);
                break;
            case R.id.but_phone:
                Intent intent_phone = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 0);
                bundle.putInt("pager", 3);
                intent_phone.putExtras(bundle);
                startActivity(intent_phone);
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
