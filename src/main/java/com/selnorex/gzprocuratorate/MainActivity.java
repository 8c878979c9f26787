/*
 * An empty activity on the support-library FragmentActivity that adds no behavior.
 */
package com.selnorex.gzprocuratorate;

import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {
}
