/*
 * Backs a ListView of online questions, one row per item showing author name, title, procuratorate
 * and creation time. The time uses a today-versus-other-day rule: the constructor records today's
 * date prefix once, and getView shows only HH:mm for items whose formatted date prefix matches it,
 * otherwise the full date and time. The list passed to the constructor or setQuestions is read
 * live, and getCount decides how many rows the list asks for.
 */
package com.selnorex.gzprocuratorate.adapter.question_Adapter;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述： 网上提问列表的适配器
 */
public class QuestionListAdapter extends BaseAdapter {
	private DealWithTenISZeroUtil dealWithTenISZeroUtil;
	/**
	 * The empty default is replaced by the constructor argument, so the list in use is always the
	 * caller's.
	 */
	private List<Subjects> questions = new ArrayList<>();
	private SimpleDateFormat format;
	private String today;

	public void setQuestions(List<Subjects> questions) {
		this.questions = questions;
	}

	/**
	 * 创建一个新的实例 QuestionListAdapter.
	 *
	 * @param questions
	 */
	public QuestionListAdapter(List<Subjects> questions) {
		this.questions = questions;
		if (format == null) {
			format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		}
		// 获取今天的时间（转换成我们需要的格式）并净化
		today = format.format(new Date());
		// Keeps the 11-character date part (4 year digits, 2 month digits, 2 day digits, each
		// followed by its unit character) for comparison in getView.
		today = today.substring(0, 11);
		MyLogUtil.i(QuestionListAdapter.class, "今天是：" + today);
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item for any position, so code that needs a row's data has to index the list
		// it passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		TextView publisher;
		TextView publishContent;
		TextView publishTime;
		TextView procuratorate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Fetched on every call through the application context; it is only used when no recycled
		// view is available.
		LayoutInflater inflater = LayoutInflater.from(App.getContext());
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.listview_item_answer__net_ask_check, null);
			holder.publisher = (TextView) convertView.findViewById(R.id.listview_answer_item_net_ask_check_name);
			holder.publishTime = (TextView) convertView.findViewById(R.id.listview_answer_item_net_ask_check_time);
			holder.publishContent = (TextView) convertView
					.findViewById(R.id.listview_answer_item_net_ask_check_question);
			holder.procuratorate = (TextView) convertView.findViewById(R.id.listview_answer_item_procuratorate);
			convertView.setTag(holder);
		}
		Subjects question = questions.get(position);
		holder.publisher.setText(question.getAuthorName());
		holder.publishContent.setText(question.getTitle());
		MyLogUtil.i(QuestionListAdapter.class, "原始时间：" + question.getCreateDate());
		if (format == null) {
			format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		}
		MyLogUtil.i(QuestionListAdapter.class, "格式化后的时间：" + format.format(question.getCreateDate()));
		String day = format.format(question.getCreateDate());
		// 通过今天查询进行精简显示
		if (today.equals(day.substring(0, 11))) {
			// Index 11 is the space between date and time, so the range 12 to 17 picks the
			// five-character HH:mm part.
			holder.publishTime.setText(day.substring(12, 17));
		} else {
			holder.publishTime.setText(day);
		}
		holder.procuratorate.setText(question.getProcuratorate());
		return convertView;
	}

}
