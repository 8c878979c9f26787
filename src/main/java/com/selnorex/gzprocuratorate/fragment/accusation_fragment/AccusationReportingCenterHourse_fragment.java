/*
 * Builds the reporting-center menu of four buttons and routes their clicks. The return button asks
 * the host AccusationActivity to select tab 0. The other three each start
 * AccustationAccuseActivity with "viewPager" set to 1 and "pager" set from 0 to 2 for the chosen
 * page. The buttons are bound in onActivityCreated, after onCreateView has filled viewMain. Like
 * the other menu screen, it extends the platform android.app.Fragment.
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
 * “举报中心”的主界面
 */
public class AccusationReportingCenterHourse_fragment extends Fragment implements View.OnClickListener {

    /**
     * Has no access modifier, so other classes in this package can read it too. It is assigned in
     * onCreateView and used for the button lookups in onActivityCreated.
     */
    View viewMain;
    private Button But_return;  //返回按钮
    /**
     * Bound to the view id but_charge, even though the field is named But_change.
     */
    private Button But_change;
    private Button But_que_and_ans;//提问和答复按钮
    private Button But_story;//故事按钮

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.accusation_reporting_center_hourse, container, false);
        return viewMain;
    }

    /**
     * All four buttons share this fragment as their listener, so onClick tells them apart only by
     * view id.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //返回按钮
        But_return = (Button) viewMain.findViewById(R.id.reporting_center_return);
        But_return.setOnClickListener(this);
        But_change = (Button) viewMain.findViewById(R.id.but_charge);
        But_change.setOnClickListener(this);
        But_que_and_ans = (Button) viewMain.findViewById(R.id.but_que_and_ans);
        But_que_and_ans.setOnClickListener(this);
        But_story = (Button) viewMain.findViewById(R.id.but_story);
        But_story.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is made per click, so a later click never inherits an earlier click's
        // extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.reporting_center_return:
                //获得父activity
                AccusationActivity par_activity = (AccusationActivity) getActivity();
                //选中item0，也就是主页fragment
                par_activity.settabselection(0);
                break;
            // Every case here sends viewPager 1, whereas the other menu screen always sends 0;
            // pager then picks charge 0, question and answer 1, story 2. For example, tapping
            // story starts AccustationAccuseActivity with viewPager=1 and pager=2.
            case R.id.but_charge:
                Intent intent_charge = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 1);
                bundle.putInt("pager", 0);
                intent_charge.putExtras(bundle);
                startActivity(intent_charge);
                break;
            case R.id.but_que_and_ans:
                Intent intent_que_and_ans = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 1);
                bundle.putInt("pager", 1);
                intent_que_and_ans.putExtras(bundle);
                startActivity(intent_que_and_ans);
                break;
            case R.id.but_story:
                Intent intent_story = new Intent(getActivity(), AccustationAccuseActivity.class);
                bundle.putInt("viewPager", 1);
                bundle.putInt("pager", 2);
                intent_story.putExtras(bundle);
                startActivity(intent_story);
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
