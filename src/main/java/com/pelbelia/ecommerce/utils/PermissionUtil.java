/*
 * Checks and requests Android runtime permissions for an Activity. findDeniedPermissions is the
 * shared step: checkSelfPermission turns its list into a boolean, while checkPermission either
 * requests the denied permissions through requestContactsPermissions or calls the listener's
 * success at once. verifyPermissions tests a grant results array such as the one passed to
 * onRequestPermissionsResult, and shouldShowPermissions reports whether any permission needs a
 * rationale.
 */
package com.pelbelia.ecommerce.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Callback for checkPermission, called only when none of the given permissions is denied.
	 */
	public interface permissionInterface {
		void success();
	}

	public static boolean checkSelfPermission(Activity activity, String[] permissions) {
		//判断是否拥有权限
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, permissions}, null, changeQuickRedirect, true, 1623, new Class[]{Activity.class, String[].class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return ((Boolean) proxyResult.result).booleanValue();
		}
		boolean result = true;
		// Runtime permissions exist from API 23 (M); below that, result stays true without any
		// check. Example: {CAMERA} with CAMERA denied gives the list [CAMERA], size 1, so false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> deniedPermission = findDeniedPermissions(activity, permissions);
			if (deniedPermission != null && deniedPermission.size() > 0) {
				result = false;
			}
		}
		return result;

	}

	public static void checkPermission(Activity activity, String[] permissions, int requestCode, permissionInterface listener) {
		if (PatchProxy.proxy(new Object[]{activity, permissions, new Integer(requestCode), listener}, null, changeQuickRedirect, true, 1624, new Class[]{Activity.class, String[].class, Integer.TYPE, permissionInterface.class}, Void.TYPE).isSupported) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> deniedPermission = findDeniedPermissions(activity, permissions);
			if (deniedPermission != null && deniedPermission.size() > 0) {
				// Only the denied subset is requested, turned back into an array; the user's
				// answer arrives later through the Activity, not through listener.
				requestContactsPermissions(activity, deniedPermission.toArray(new String[deniedPermission.size()]), requestCode);
			} else {
				listener.success();
			}
		}
	}

	//需要向用户申请的权限
	public static void requestContactsPermissions(Activity mActivity, String[] permission, int requestCode) {
		// The check is negated, so the platform request runs only when no patch has handled the
		// call.
		if (!PatchProxy.proxy(new Object[]{mActivity, permission, new Integer(requestCode)}, null, changeQuickRedirect, true, 1625, new Class[]{Activity.class, String[].class, Integer.TYPE}, Void.TYPE).isSupported) {
			ActivityCompat.requestPermissions(mActivity, permission, requestCode);
		}
	}

	public static boolean verifyPermissions(int[] grantResults) {
		// An empty array counts as not granted; Android delivers one when the request is
		// cancelled.
		if (grantResults.length < 1) {
			return false;
		}

		// Every entry must equal PERMISSION_GRANTED; {0, -1} returns false at the second entry.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}

		return true;
	}

	//获取权限中没有授权的权限
	public static List<String> findDeniedPermissions(Activity activity, String... permission) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, permission}, null, changeQuickRedirect, true, 1626, new Class[]{Activity.class, String[].class}, List.class);
		if (proxyResult.isSupported) {
			return (List) proxyResult.result;
		}
		List<String> denyPermissions = new ArrayList<>();
		for (String value : permission) {
			// Input order is kept, and a permission listed twice appears twice; empty input gives
			// an empty list, which callers above treat as all granted.
			if (ContextCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
				denyPermissions.add(value);
			}
		}
		return denyPermissions;
	}

	//用于展示权限申请被拒的情况
	public static boolean shouldShowPermissions(Activity activity, String... permissions) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, permissions}, null, changeQuickRedirect, true, 1627, new Class[]{Activity.class, String[].class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return ((Boolean) proxyResult.result).booleanValue();
		}
		// Returns true as soon as any one permission needs a rationale; empty input gives false.
		for (String value : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, value)) {
				return true;
			}
		}
		return false;
	}
}
