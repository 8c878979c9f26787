/*
 * Unpacks the chamber name, module text and module index from the launching intent and builds
 * Specific_Fragment from them. moduleNum falls back to -1 when the extra is absent.
 */
package com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.fragment.Specific_Fragment;

public class Specific_Activity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        String name = getIntent().getStringExtra("navigationName");
        String moduleName = getIntent().getStringExtra("moduleName");
        int moduleNum = getIntent().getIntExtra("moduleNum",-1);
        // 实例化并返回Fragment
        return Specific_Fragment.newInstance(name, moduleName,moduleNum);
    }
}
