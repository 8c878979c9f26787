// Stand-in for the xUtils 2 library (not served by any registry): sets the @ViewInject fields of an activity or fragment by findViewById.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Fields declared in the handler's class and in its project superclasses; a missing id leaves the field null. */
	public static void inject(Object handler, View root) {
		for (Class<?> c = handler.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
			inject(handler, root, c);
		}
	}

	private static void inject(Object handler, View root, Class<?> c) {
		for (Field field : c.getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			View view = root.findViewById(inject.value());
			if (view == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, view);
			} catch (Exception e) {
				Log.e("ViewUtils", "cannot inject " + field, e);
			}
		}
	}
}
