/*
 * Shows one CaseApply entry, chosen by index from the static
 * My_News_List_Fragment.myReservationList. newInstance stores an appointment type and that index
 * in the arguments, and onCreate reads them back. onCreateView inflates the layout, injects the
 * views, registers the host activity with PublicWay and then runs init. init sets the title, fills
 * the widgets and wires the confirm button. Both the title back arrow and the confirm button
 * finish the host activity.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;

public class My_News_Detail_Fragment extends Fragment implements View.OnClickListener
{
	@ViewInject(R.id.fragment_my_reservation_detail_response_content_LL)
	private LinearLayout mLLResponse;
	
	@ViewInject(R.id.fragment_my_reservation_detail_response_content)
	private TextView mTVResponseContent;
	
	@ViewInject(R.id.fragment_my_reservation_detail_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_marking_appointment_idcard_num)
	private TextView mTVidcard_num;
	@ViewInject(R.id.fragment_my_reservation_detail_reception_type)
	private TextView mTVreception_type;
	@ViewInject(R.id.fragment_my_reservation_detail_items_of_application)
	private TextView mTVitems_of_application;
	// 预约内容
	@ViewInject(R.id.fragment_my_reservation_detail_reservation_content)
	private TextView mTVReservationContent;
	// 申请人
	@ViewInject(R.id.fragment_my_reservation_detail_suspect_name)
	private TextView mTVSuspectName;
	// 律师名称
	@ViewInject(R.id.fragment_my_reservation_detail_lawyer_name)
	private TextView mTVLawyerName;
	// 律师证号
	@ViewInject(R.id.fragment_my_reservation_detail_lawyer_cardnum)
	private TextView mTVLawyerCardNum;
	// 工作单位
	@ViewInject(R.id.fragment_my_reservation_detail_work_units)
	private TextView mWorkUnits;
	// 联系电话
	@ViewInject(R.id.fragment_my_reservation_detail_phone_num)
	private TextView mTVPhoneNum;
	// 案件性质
	@ViewInject(R.id.fragment_my_reservation_detail_case_nature)
	private TextView mTVCaseNature;
	// 预约时间
	@ViewInject(R.id.fragment_my_reservation_time)
	private TextView mTVReservationTime;
	// 案件名称
	@ViewInject(R.id.fragment_my_reservation_case_name)
	private TextView mTVCaseName;

	@ViewInject(R.id.fragment_my_reservation_detail_sure)
	private Button mBtnSure;
	
	@ViewInject(R.id.fragment_my_reservation_detail_to_apply_for)
	private LinearLayout mLLOther;
	
	//预约类型
	private String appointmentType;
	
	/**
	 * An index into My_News_List_Fragment.myReservationList, read when the view is filled.
	 */
	private int position;
	
	public static My_News_Detail_Fragment newInstance(String appointmentType, int position)
	{
		Bundle args = new Bundle();
		args.putString("appointmentType", appointmentType);
		args.putInt("position", position);
		My_News_Detail_Fragment mrdFra = new My_News_Detail_Fragment();
		mrdFra.setArguments(args);
		return mrdFra;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appointmentType = getArguments().getString("appointmentType"); 
		position = getArguments().getInt("position");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_my_reservation_detail, container, false);
		ViewUtils.inject(this, view);
		PublicWay.app_activityList.add(getActivity());
		init();
		return view;
	}
	
	private void init()
	{
		initTitle();
		writeDataToWidget();
		initClick();
	}
	
	private void initTitle()
	{
		mTitle.setTitle("消息内容");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftClick(View button)
			{
				getActivity().finish();
			}
		}, null);
	}

	private void writeDataToWidget()
	{
		// Needs the static list to be non-null and to hold at least position+1 entries. If the
		// list is null this throws NullPointerException, and if the index is out of range it
		// throws IndexOutOfBoundsException.
		CaseApply caseApply = My_News_List_Fragment.myReservationList.get(position);
		mTVReservationContent.setText(caseApply.getApplyType());
		
		mTVLawyerName.setText(caseApply.getLawyerName());
		mTVLawyerCardNum.setText(caseApply.getLawyerId());
		mWorkUnits.setText(caseApply.getLawyerType());	
		mTVPhoneNum.setText(caseApply.getPhone());
		
		mTVCaseNature.setText(caseApply.getNature());
		mTVSuspectName.setText(caseApply.getSuspect());
		
		// The literal comes first, so a null apply type counts as "not a case query". Any other
		// type shows the extra block and fills its time, case name, receiver, items and ID fields;
		// a case query leaves them at the layout defaults.
		if(!"案件查询".equals(caseApply.getApplyType())){
			mLLOther.setVisibility(View.VISIBLE);
			
			// Uses a 24-hour "year-month-day hour:minute" pattern, which carries more detail than
			// the "MM-dd HH:mm" pattern used in the list fragment.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			mTVReservationTime.setText(simpleDateFormat.format(caseApply.getReceDate()));
			mTVCaseName.setText(caseApply.getCaseName());
			
			mTVreception_type.setText(caseApply.getReceiver());
			mTVitems_of_application.setText(caseApply.getItems());
			mTVidcard_num.setText(caseApply.getIdentity());
		}
		// Status 1 shows the reply text and status 2 hides the panel. Any other value leaves the
		// panel at its layout visibility.
		if (caseApply.getReplyStatus() == 1)
		{
			mLLResponse.setVisibility(View.VISIBLE);
			mTVResponseContent.setText(caseApply.getMsgContent());
		} 
		else if (caseApply.getReplyStatus() == 2)
		{
			mLLResponse.setVisibility(View.GONE);
		}
	
	}
	
	private void initClick()
	{
		mBtnSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Only the confirm button is registered with this listener, so its id is the only case
		// handled.
		switch (view.getId())
		{
			case R.id.fragment_my_reservation_detail_sure:
				getActivity().finish();
			break;
		}
	}
}
