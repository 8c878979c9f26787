/*
 * Shows one prosecutor's details and lets the user go on to fill in an appointment. newInstance
 * packs the procuratorate name, prosecutor name, post and a list index into the arguments, and
 * onCreate unpacks them. onCreateView injects the annotated views, then sets up the title bar and
 * fills the widgets. The data shown comes from the static ProsecutorListFragment.procuratorList at
 * that index, not from the name and post arguments, so the list fragment must have filled that
 * list before this fragment is created. The confirm button passes the same index on to the form
 * activity.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception.ProsecutorInformation;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Fill_In_The_Information_Activity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.utils.TextFormat;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.circular_imageview.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProsecutorInformationFragment extends Fragment implements View.OnClickListener {

    /**
     * Index into ProsecutorListFragment.procuratorList; it is the row position the list fragment
     * passed with its click, so row 0 shows the first entry of that list.
     */
    private int position;

    @ViewInject(R.id.fragment_prosecutor_information_img)
    private CircularImage mCircularImage;

    @ViewInject(R.id.fragment_prosecutor_information_name)
    private TextView mName;

    @ViewInject(R.id.fragment_prosecutor_information_zhiwei)
    private TextView mZhiWei;

    @ViewInject(R.id.fragment_prosecutor_information_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_prosecutor_information_sure)
    private Button mBtnSure;

    @ViewInject(R.id.fragment_prosecutor_information_introduce)
    private TextView mIntroduce;

    private Procurator procurator;

    private String prosecutorName;

    private String procuratorateName;

    private String prosecutorPosition;

    public static ProsecutorInformationFragment newInstance(String procuratorateName,String
                                                                    prosecutorName,String prosecutorPosition,int position) {

        Bundle arguments = new Bundle();

        arguments.putString("procuratorateName",procuratorateName);

        arguments.putString("prosecutorName",prosecutorName);

        arguments.putString("prosecutorPosition", prosecutorPosition);

        arguments.putInt("position",position);


        ProsecutorInformationFragment plFrm = new ProsecutorInformationFragment();

        plFrm.setArguments(arguments);

        return plFrm;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        procuratorateName = getArguments().getString("procuratorateName");

        prosecutorName = getArguments().getString("prosecutorName");

        prosecutorPosition = getArguments().getString("prosecutorPosition");

        // Bundle.getInt returns 0 when the key is absent, so arguments without a position show the
        // first prosecutor.
        position = getArguments().getInt("position");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prosecutor_information,container,false);

        // Fills the @ViewInject fields from the inflated view; init must run after this, because
        // initTitle and WriteDataToWidget use those fields.
        ViewUtils.inject(this,view);

        // Registers the host activity in the shared PublicWay list each time the view is created.
        PublicWay.app_activityList.add(getActivity());

        init();

        return view;

    }

    private void init() {
        initTitle();

        WriteDataToWidget();

    }

    private void initTitle() {
        mTitle.setTitle("检察官");

        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        },null);

        mBtnSure.setOnClickListener(this);
    }

    private void WriteDataToWidget() {

        // When the shared list is null or empty, nothing is filled and the layout's defaults
        // remain; otherwise position must be a valid index for it.
        if (ProsecutorListFragment.procuratorList != null && ProsecutorListFragment.procuratorList.size() > 0) {
            procurator = ProsecutorListFragment.procuratorList.get(position);

            mName.setText(procurator.getName());
            mZhiWei.setText(procurator.getPost());
            // The introduction is passed through TextFormat.ToDBC and prefixed with two full-width
            // spaces as a first-line indent.
            mIntroduce.setText("　　"+TextFormat.ToDBC(procurator.getIntroduce()));
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            MyLogUtil.i(ProsecutorInformation.class, "图片路径：" + procurator.getAvator());
            // The avatar value is appended to Constant.URL_HOST to form the address that
            // BitmapUtils loads into the circular image view.
            bitmapUtils.display(mCircularImage, Constant.URL_HOST+procurator.getAvator());
            }
    }

    @Override
    public void onPause() {

        // Each pause hands the host activity to the app's manager.
        App.getManagerUtil().pushOneActivity(getActivity());

        super.onPause();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.fragment_prosecutor_information_sure:
                Intent intent_fill = new Intent(getActivity(),Fill_In_The_Information_Activity.class);
                // The form activity receives the same list index, not the prosecutor object.
                intent_fill.putExtra("position",position);
                startActivity(intent_fill);
                break;
        }
    }
}
