/*
 * Shows a fixed screen by inflating the accusation_reporting_story layout, with no listeners, data
 * or state beyond the view.
 */
package com.selnorex.gzprocuratorate.fragment.accusation_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnorex.gzprocuratorate.R;

/**
 * 举报中心-》故事
 */
public class AccusationReportStory_fragment extends Fragment {

    private View viewMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        viewMain = inflater.inflate(R.layout.accusation_reporting_story, container, false);
        return viewMain;
    }
}
