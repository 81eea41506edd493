/*
 * Small static string helpers: a UTF-8 round trip, and a mapping from express tracking state codes
 * to Chinese status labels.
 */
package com.pelbelia.ecommerce.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;

public class StringUtils {

	public static ChangeQuickRedirect changeQuickRedirect;

	public  static String toUtf8(String str) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1633, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		String result = null;
		try {
			// Encoding to UTF-8 and decoding back gives text equal to str; UTF-8 is always
			// supported, so the catch, which would leave null, does not normally run.
			result = new String(str.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getExpressState(String state) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, null, changeQuickRedirect, true, 1634, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
			String result = "";

			// Exact matches on the codes "0" to "4"; for example "2" gives 运送中, while "5" or ""
			// matches nothing and returns the empty string.
			if (state.equals("0")) {
				result = "暂无轨迹信息";
			} else if (state.equals("1")) {
				result = "已揽收";
			} else if (state.equals("2")) {
				result = "运送中";
			} else if (state.equals("3")) {
				result = "签收";
			} else if (state.equals("4")) {
				result = "问题件";
			}
			return result;

	}


}
