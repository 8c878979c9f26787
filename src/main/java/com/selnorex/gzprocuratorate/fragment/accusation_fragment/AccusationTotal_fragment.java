/*
 * Shows the summary page of a report flow with two buttons that move the host AccusationActivity
 * to another tab. onCreateView inflates the layout and keeps its root in viewMain.
 * onActivityCreated looks the buttons up in that root and wires them to this fragment. onClick
 * then calls settabselection with 1 or 2, depending on which button was tapped. It uses the
 * framework android.app.Fragment, not the support one.
 */
package com.selnorex.gzprocuratorate.fragment.accusation_fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.accusation_activity.AccusationActivity;

/**
 * 线索摘要页
 */
public class AccusationTotal_fragment extends Fragment implements View.OnClickListener {

    private Button butAccuseHourse;
    private Button butReportingCenterHourse;
    /**
     * Root view kept from onCreateView so onActivityCreated can find the buttons; it must be set
     * before onActivityCreated runs.
     */
    View viewMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewMain = inflater.inflate(R.layout.accusation_total, container, false);
        return viewMain;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button lookup is done here, after the view exists, and depends on viewMain having
        // been filled in onCreateView.
        butAccuseHourse= (Button) viewMain.findViewById(R.id.accusation_accused_hourse);
        butReportingCenterHourse= (Button) viewMain.findViewById(R.id.accusation_reporting_center);
        butAccuseHourse.setOnClickListener(this);
        butReportingCenterHourse.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both cases cast getActivity() to AccusationActivity, so this fragment only works when
        // hosted by that activity; any other host throws ClassCastException on click.
        switch (view.getId()){
            // 举报人检举控申
            case R.id.accusation_reporting_center:
                ((AccusationActivity) getActivity()).settabselection(2);
                break;
            //被检举人线索
            case R.id.accusation_accused_hourse:
                ((AccusationActivity) getActivity()).settabselection(1);
                break;
        }
    }
}
