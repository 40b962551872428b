// Replacement for xUtils' ViewUtils: injects @ViewInject fields and binds @OnClick / @OnItemClick methods of an Activity.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {
	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	/**
	 * Walks the activity's own classes (up to the first android.* / java.* superclass). A view id not
	 * found in the layout is skipped, as is a field whose type does not fit the view (logged).
	 */
	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject vi = f.getAnnotation(ViewInject.class);
				if (vi == null)
					continue;
				View v = activity.findViewById(vi.value());
				if (v == null)
					continue;
				try {
					f.setAccessible(true);
					f.set(activity, v);
				} catch (Exception e) {
					Log.e(TAG, "cannot inject " + c.getName() + "." + f.getName(), e);
				}
			}
			// Only @OnClick and @OnItemClick are bound in this stub; xUtils' ViewUtils also binds
			// its other event annotations, such as @OnLongClick.
			for (final Method m : c.getDeclaredMethods()) {
				OnClick oc = m.getAnnotation(OnClick.class);
				OnItemClick oic = m.getAnnotation(OnItemClick.class);
				if (oc == null && oic == null)
					continue;
				m.setAccessible(true);
				if (oc != null) {
					for (int id : oc.value()) {
						View v = activity.findViewById(id);
						if (v != null)
							v.setOnClickListener(view -> call(m, activity, view));
					}
				}
				if (oic != null) {
					for (int id : oic.value()) {
						View v = activity.findViewById(id);
						if (v instanceof AdapterView)
							((AdapterView<?>) v).setOnItemClickListener((parent, view, position, rowId) -> call(m, activity, parent, view, position, rowId));
					}
				}
			}
		}
	}

	private static boolean isFramework(Class<?> c) {
		String n = c.getName();
		return n.startsWith("android.") || n.startsWith("java.");
	}

	/** Exceptions thrown by the handler reach the caller unwrapped, as if it had been called directly. */
	private static void call(Method m, Object target, Object... args) {
		try {
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			if (t instanceof Error)
				throw (Error) t;
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
