/*
 * Shows one Bribery record as a read-only detail screen. The record arrives serialized in the
 * fragment arguments from newInstance and is read back in onCreate. onCreateView inflates the
 * layout, injects the annotated views and registers the host activity with PublicWay, then fills
 * the title and widgets. The recorded and unrecorded person strings are split into name/ID pairs,
 * and each set is shown through its own IsBeiAnAdapter list. The response panel appears only when
 * the record has a status message.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.information_service.bribery.Bribery;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.adapter.IsBeiAnAdapter;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.bean.IsBeiAnPerson;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class My_Bribery_Detail_Fragment extends Fragment
{
    @ViewInject(R.id.fragment_my_reservation_detail_response_content_LL)
    private LinearLayout mLLResponse;

    @ViewInject(R.id.fragment_my_reservation_detail_response_content)
    private TextView mTVResponseContent;

    @ViewInject(R.id.fragment_online_make_appointment_to_apply_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_apply_query_unit)
    private TextView mETApplyQueryUnit;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_case_num)
    private TextView mETCaseNum;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_agent)
    private TextView mETAgent;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_phone_num)
    private TextView mETPhoneNum;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_legal_representative_idcard_num)
    private TextView mETLegalRepresentativeIDcardNum;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_query_use)
    private TextView mETQueryUse;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_tenderer)
    private TextView mETTenderer;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_tenderer_project)
    private TextView mETTendererProject;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_apply_leave_msg)
    private TextView mETLiuYan;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_beian)
    private ListView mLVBeiAn;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_weibeian)
    private ListView mLVWeiBeiAn;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_add_beian)
    private Button mBTAddBeiAn;
    @ViewInject(R.id.fragment_online_make_appointment_to_apply_add_weibeian)
    private Button mBTAddWeiBeiAn;
    /**
     * Stays null until the first complete name/ID pair is parsed, so the adapter is built with
     * null when a string holds no whole pair.
     */
    private List<IsBeiAnPerson> beiAnList;//所有的备案人
    private List<IsBeiAnPerson> weiBeiAnList;//所有的未备案人
    private IsBeiAnAdapter beiAnAdapter;
    private IsBeiAnAdapter weiBeiAnAdapter;

    private Bribery bribery;

    /**
     * The key "Bribery" must match the one read in onCreate; passing the record through arguments
     * lets it be restored when the fragment is recreated.
     */
    public static My_Bribery_Detail_Fragment newInstance(Bribery bribery)
    {
        Bundle args = new Bundle();
        args.putSerializable("Bribery",bribery);
        My_Bribery_Detail_Fragment mrdFra = new My_Bribery_Detail_Fragment();
        mrdFra.setArguments(args);
        return mrdFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being built through newInstance; without arguments getArguments()
        // returns null and this line throws, and a null record makes the log call below throw.
        bribery = (Bribery) getArguments().getSerializable("Bribery");
        MyLogUtil.i(My_Bribery_Detail_Fragment.class,"---->传递过来的数据："+bribery.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_bribery, container, false);
        // Injection has to run before init, because init writes to the annotated fields and they
        // stay null until inject fills them.
        ViewUtils.inject(this, view);
        // Adds the host activity to the shared PublicWay list so it can be finished together with
        // the others.
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init()
    {
        initTitle();
        writeDataToWidget();
    }

    private void initTitle()
    {
        mTitle.setTitle("预约内容");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftClick(View button)
            {
                // Finishes the whole host activity rather than popping just this fragment.
                getActivity().finish();
            }
        }, null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void writeDataToWidget() {
        mETApplyQueryUnit.setText(bribery.getUnit());
        mETCaseNum.setText(bribery.getRecordedNumber());
        mETAgent.setText(bribery.getUserHandler());
        mETPhoneNum.setText(bribery.getPhone());
        mETLegalRepresentativeIDcardNum.setText(bribery.getIdCardHandle());
        mETQueryUse.setText(bribery.getUserfulness());
        mETTenderer.setText(bribery.getTenderer());
        mETTendererProject.setText(bribery.getTenderProject());

        // When the message is null or empty, the layout's default text is kept.
        if(!TextUtils.isEmpty(bribery.getMessage()))
            mETLiuYan.setText(bribery.getMessage());

        // Persons are stored as "name,idCard,name,idCard,..."
        String beian = bribery.getRecordedUser();
        String notBeiAn = bribery.getUnrecordedUser();
        // Each string must hold whole name/ID pairs. An empty string still splits into one
        // element, which the loops below skip because it has no i+1 ID entry.
        String[] beians = beian.split(",");
        String[] notBeiAns = notBeiAn.split(",");

        // Reads pairs two at a time: "Li,110,Wang,220" gives four elements and makes persons at
        // i=0 and i=2; with "Li,110,Wang" (three elements) the loop stops at i=2 because 3<3 is
        // false, so the unpaired name is dropped.
        for(int i=0;i+1<beians.length;i+=2){
            if(beiAnList==null)
                beiAnList = new ArrayList<IsBeiAnPerson>();
            IsBeiAnPerson isBeiAnPerson = new IsBeiAnPerson();
            isBeiAnPerson.setName(beians[i]);
            isBeiAnPerson.setIdCardNum(beians[i+1]);
            beiAnList.add(isBeiAnPerson);
        }
        for(int i=0;i+1<notBeiAns.length;i+=2){
            if(weiBeiAnList==null)
                weiBeiAnList = new ArrayList<IsBeiAnPerson>();
            IsBeiAnPerson isWeiBeiAnPerson = new IsBeiAnPerson();
            isWeiBeiAnPerson.setName(notBeiAns[i]);
            isWeiBeiAnPerson.setIdCardNum(notBeiAns[i+1]);
            weiBeiAnList.add(isWeiBeiAnPerson);
        }
        // Called after both lists are parsed, so each adapter is handed the final list, which may
        // still be null.
        initBeiAnListView();
        initWeiBeiAnListView();

        // When there is no status message, the response panel keeps whatever visibility the layout
        // gives it.
        if(!TextUtils.isEmpty(bribery.getStatusMsg())) {
            mLLResponse.setVisibility(View.VISIBLE);
            mTVResponseContent.setText(bribery.getStatusMsg());
        }
    }

    /**
     * The first call creates the adapter and binds it to the list view. Later calls swap in the
     * current list and refresh, but only when the list is non-null.
     */
    private void initBeiAnListView()
    {
        if (beiAnAdapter == null)
        {
            beiAnAdapter = new IsBeiAnAdapter(getActivity(), beiAnList);
            mLVBeiAn.setAdapter(beiAnAdapter);
        } else if (beiAnList != null)
        {
            beiAnAdapter.setIsBeiAnPersonList(beiAnList);
            beiAnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors initBeiAnListView for the unrecorded persons.
     */
    private void initWeiBeiAnListView(){
        if (weiBeiAnAdapter == null)
        {
            weiBeiAnAdapter = new IsBeiAnAdapter(getActivity(), weiBeiAnList);
            mLVWeiBeiAn.setAdapter(weiBeiAnAdapter);
        } else if (weiBeiAnList != null)
        {
            weiBeiAnAdapter.setIsBeiAnPersonList(weiBeiAnList);
            weiBeiAnAdapter.notifyDataSetChanged();
        }
    }
}
