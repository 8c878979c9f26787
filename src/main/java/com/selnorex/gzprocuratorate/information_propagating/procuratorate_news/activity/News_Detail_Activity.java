/*
 * Reads the title, position and flag extras from the launching Intent, logs them, and passes them
 * to News_Detail_Fragment.newInstance to build the single hosted fragment.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Detail_Fragment;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

public class News_Detail_Activity extends SingleFragmentActivity {
	private final static String TAG = "News_Detail_Activity";

	@Override
	protected Fragment createFragment() {

		String name = getIntent().getStringExtra("titleName");
		// The position falls back to 0 when the Intent carries no such extra.
		int p = getIntent().getIntExtra("position", 0);
		String fram_flag = getIntent().getStringExtra("fram_flag");
		// The title and flag are logged as "null" if either extra is absent.
		MyLogUtil.i(News_Detail_Activity.class, "name:" + name + ",id :" + p + ",fram_flag:" + fram_flag);
		return News_Detail_Fragment.newInstance(name, p, fram_flag);
	}
}
