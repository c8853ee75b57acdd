package com.norvavo.android.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norvavo.android.variant.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * System provides utility functions for retrieving metadata about the
 * application and system. 
 */
public final class System {

	private System() { 
		// Disallow creation of objects.
	}
	
	/**
	 * Extracts the application name given it's package name.
	 * 
	 * @param context used to retrieve application name
	 * @param pkgName name of package to get application name for. Can be null or empty
	 * 
	 * @return pkgName if the application is not found or pkgName is null or empty
	 */
	public static String getApplicationName(Context context, String pkgName) {
		// A null or empty name is returned unchanged, without a package lookup.
		if(pkgName == null || pkgName.length() == 0) {
			return pkgName;
		}
		
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = null;
		
		try {
			ai = pm.getApplicationInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) { }
		// Falls back to the package name when no installed application matches.
		return (ai!=null ? pm.getApplicationLabel(ai).toString() : pkgName);
	}
	
	/**
	 * Extracts the application icon ID from it's package name.
	 * 
	 * @param context used to retrieve application icon ID
	 * @param pkgName name of package to get application icon ID for. Can be null or empty
	 * 
	 * @return application icon ID
	 */
	public static int getApplicationIconId(Context context, String pkgName) {
		if (pkgName == null || pkgName.length() == 0) {
			// 0 is returned both for a missing name and for a package that is not found.
			return 0;
		}
		
		PackageManager pm = context.getPackageManager();
		
		ApplicationInfo ai;
		
		try {
			ai = pm.getApplicationInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
		
		return ai.icon;
	}
	
	/**
	 * Extracts application version.
	 *
	 * @param context used to retrieve application version
	 * 
	 * @return application version
	 */
	public static Version getApplicationVersion(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Without a version name, the code is used instead. For example, version code 12 gives
			// "v12".
			return new Version(pi.versionCode, (pi.versionName != null ? pi.versionName : "v" + Integer.toString(pi.versionCode)));
		} catch (PackageManager.NameNotFoundException e) {
			return new Version(0, "(Unknown)");
		}
	}
	
	/**
	 * Unregisters specified receiver. No exception is thrown if receiver has not been
	 * registered.
	 * 
	 * @param context context to unregister receiver in
	 * @param br receiver to unregister
	 */
	public static void unregisterReceiverSafely(Context context, BroadcastReceiver br) {
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null");
		}
		
		if (br == null) {
			throw new IllegalArgumentException("Receiver must not be null");
		}
		
		// Any exception is swallowed, including the one thrown for a receiver that was never
		// registered.
		try {
			context.unregisterReceiver(br);
		} catch(Exception e) {
			; // Ignore
		}
	}
	
	/**
	 * Creates intent to switch back to originating application.
	 * 
	 * @param context context to create intent in
	 * @param pkg package to jump back to
	 * @return intent
	 */
	public static Intent createSwitchbackIntent(Context context, String pkg) {
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null or empty");
		}
		
		if (pkg == null || pkg.length() == 0) {
			throw new IllegalArgumentException("Package name must not be null or empty");
		}
		
		ComponentName topActivity = null;
		
		// Search for the activity we were previously on 
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the five most recent tasks are searched, so an older task is not found and null is
		// returned.
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(5);
		
		if (rti == null) {
			return null;
		}
		
		for(ActivityManager.RunningTaskInfo t : rti) {
			// A task matches on the package of its base activity, but the intent targets the
			// task's top activity.
			if (t.baseActivity.getPackageName().equals(pkg)) {
				topActivity = t.topActivity;
				break;
			}
		}
		
		if (topActivity == null) {
			return null;
		}
		
		// Reopen that activity
		Intent i = new Intent();
		i.setComponent(topActivity);
		// Brings an existing instance of the activity to the front instead of stacking a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}
	
	/**
	 * Get the collection of all views of specified class from the given view
	 * 
	 * @param view to retrieve the views from
	 * @param viewClass class of views to return
	 * @return the list of all views of specified class
	 */
	public static List<View> findViewsByClass(View view, Class<?> viewClass) {
		if (view == null) {
			throw new IllegalArgumentException("View must not be null");
		}
		
		if (viewClass == null) {
			throw new IllegalArgumentException("View class must not be null");
		}
		
		List<View> res = new ArrayList<View>();
		// A ViewGroup is never tested against viewClass itself; only non-group views can be
		// returned. Results are in depth-first child order.
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			for(int i=0; i<vg.getChildCount(); i++) {
				res.addAll(findViewsByClass(vg.getChildAt(i), viewClass));
			}
		} else if (viewClass.isInstance(view)){
			res.add(view);
		}
		
		return res;
	}
	
	/**
	 * Resets listview height according to the number of items displayed.
	 * @param listView listview to update
	 */
	public static void adjustListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter(); //get listview adapter
		if(adapter == null) {
			return;
		}
		int totalHeight = 0;
		// The list's current width is passed with AT_MOST mode, so items are held to that
		// width.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		
		//iterate through all items and add their measured size to total height
		View listItem;
		for (int i = 0; i < adapter.getCount(); i++) {
		    // Passing null as the convert view makes the adapter build a fresh view for every
		    // item.
		    listItem = adapter.getView(i, null, listView);
		    if(listItem != null) {
		    	listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
		    	totalHeight += listItem.getMeasuredHeight();
		    }
		}
		
		// change listview height and request layout
		ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Adds one divider between each pair of items. For example, 3 items of 40px with a 2px
	    // divider give 120 + 2 * 2 = 124.
	    params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}
}
