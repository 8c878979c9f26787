/*
 * Provides the 我 page by inflating simple_listview_item_view_text as its whole view, with no data
 * binding or listeners.
 */
package com.selnorex.gzprocuratorate.fragment.main_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnorex.gzprocuratorate.R;

/**
 * 我
 */
public class MyFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.simple_listview_item_view_text,container,false);
    }
}
