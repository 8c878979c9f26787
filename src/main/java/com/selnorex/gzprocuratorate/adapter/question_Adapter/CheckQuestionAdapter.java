/*
 * Backs a ListView of questions. Each row shows the title, a reply-status label coloured by status
 * and the creation time. The time is cut to hour and minute when the question was created on the
 * same calendar day as the adapter. The constructor captures today's date prefix once, and getView
 * compares each item's formatted date prefix to it, so a long-lived adapter keeps using the day it
 * was built. The list from the constructor or setter is read live on every call, so swapping it
 * only shows after the list is told its data changed.
 */
package com.selnorex.gzprocuratorate.adapter.question_Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.utils.DealWithTenISZeroUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类描述： 问题列表的适配器
 */
public class CheckQuestionAdapter extends BaseAdapter {
	/**
	 * Resolved when the adapter is constructed, through the application-wide context, so
	 * App.onCreate must already have run.
	 */
	private LayoutInflater inflater = LayoutInflater.from(App.getContext());
	private List<Subjects> check_questionList;
	private Subjects check_question;
	private DealWithTenISZeroUtil dealWithTenISZeroUtil;
	private SimpleDateFormat format;
	/**
	 * Holds the first 11 characters of the formatted current time: 4 year digits, a unit
	 * character, 2 month digits, a unit character, 2 day digits and a unit character, i.e. the
	 * date part of the pattern without the time.
	 */
	private String today;

	/**
	 * 方法描述：设置问题的集合
	 * 
	 * @param check_questionList
	 */
	public void setCheck_questionList(List<Subjects> check_questionList) {
		this.check_questionList = check_questionList;
	}

	/**
	 * 创建一个新的实例 CheckQuestionAdapter.
	 *
	 * @param check_questionList
	 */
	public CheckQuestionAdapter(List<Subjects> check_questionList) {
		this.check_questionList = check_questionList;
		this.dealWithTenISZeroUtil = new DealWithTenISZeroUtil();
		if (format == null) {
			format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		}
		// 获取今天的时间（转换成我们需要的格式）并净化
		today = format.format(new Date());
		today = today.substring(0, 11);
		MyLogUtil.i(CheckQuestionAdapter.class, "今天是：" + today);

	}

	@Override
	public int getCount() {
		return check_questionList.size();
	}

	@Override
	public Object getItem(int position) {
		return check_questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView isAnswer;
		TextView publishTime;
		TextView publishTitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on each call but is replaced by the one kept in the tag whenever
		// a view is recycled; newly inflated views get their holder attached so later recycling
		// can find it.
		ViewHolder holder = new ViewHolder();
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.listview_item_check_question, null);
			holder.isAnswer = (TextView) convertView.findViewById(R.id.listview_item_check_question_isanswer);
			holder.publishTime = (TextView) convertView.findViewById(R.id.listview_item_check_question_publishTime);
			holder.publishTitle = (TextView) convertView.findViewById(R.id.listview_item_check_question_question_title);
			convertView.setTag(holder);
		}
		// Kept in a field rather than a local, so after drawing it holds whichever row was drawn
		// last.
		check_question = check_questionList.get(position);
		MyLogUtil.i(CheckQuestionAdapter.class, "原始时间：" + check_question.getCreateDate());
		if (format == null) {
			format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		}
		MyLogUtil.i(CheckQuestionAdapter.class, "格式化后的时间：" + format.format(check_question.getCreateDate()));
		String day = format.format(check_question.getCreateDate());
		// 通过今天查询进行精简显示
		if (today.equals(day.substring(0, 11))) {
			// In the pattern, index 11 is the space between date and time, so characters 12 to 16
			// are the five-character HH:mm part shown for today's questions.
			holder.publishTime.setText(day.substring(12, 17));
		} else {
			holder.publishTime.setText(day);
		}
		// Status 2 shows the unanswered label and 1 the answered label; any other value sets
		// nothing, so a recycled row keeps the label and colour of the item it showed before.
		if (check_question.getReplyStatus() == 2) {
			holder.isAnswer.setText("待回答");
			holder.isAnswer.setTextColor(Color.parseColor("#db5561"));
		} else if (check_question.getReplyStatus() == 1) {
			holder.isAnswer.setText("已回答");
			holder.isAnswer.setTextColor(Color.parseColor("#4bc2d1"));
		}
		holder.publishTitle.setText(check_question.getTitle());
		return convertView;
	}

}
