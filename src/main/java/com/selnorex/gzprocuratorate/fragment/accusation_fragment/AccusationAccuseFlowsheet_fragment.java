/*
 * Shows a fixed screen by inflating the accusation_accuse_flowsheet layout, with no listeners,
 * data or state beyond the inflated view.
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
 * 我要举报-》举报流程图
 */
public class AccusationAccuseFlowsheet_fragment extends Fragment {

    private View viewMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        viewMain = inflater.inflate(R.layout.accusation_accuse_flowsheet, container, false);
        return viewMain;
    }
}
