/*
 * Wraps View.postOnAnimation, which exists from API 16, so a runnable runs on the next animation
 * frame.
 */
package com.selnorex.gzprocuratorate.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class SDK16 {
  public static void postOnAnimation(View self, Runnable action) {
    self.postOnAnimation(action);
  }
}
