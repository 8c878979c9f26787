/*
 * Stand-in for the MuPDF viewer library (a PDF renderer, not served by any registry):
 * shows the name and size of the file whose path the intent's data carries.
 */
package com.artifex.mupdf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class MuPDFActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File file = new File(getIntent().getData().getPath());
		TextView text = new TextView(this);
		text.setText(file.getName() + "\n" + (file.exists() ? file.length() + " 字节" : "文件不存在！"));
		setContentView(text);
	}
}
