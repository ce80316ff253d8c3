/*
 * Collects small static helpers that join strings and numbers, build StringBuilders with a given
 * starting capacity, do short arithmetic, and wrap a few fragment, Parcel and remote-exception
 * calls. Each method does its work in one expression or a short fixed sequence and keeps no state.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.LanguageDialogFragment;

import androidx.fragment.app.Fragment;

import c.g.b.b.e.d.l0;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
	
	public static String concatInt(String str, int num) {
		return str + num;
	}
	
	public static String concatStrings(String str1, String str2) {
		return str1 + str2;
	}
	
	public static String appendRecyclerViewLabel(RecyclerView view, StringBuilder builder) {
		builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
		return builder.toString();
	}
	
	public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String str) {
		builder.append(parser.getPositionDescription());
		builder.append(str);
		return builder.toString();
	}
	
	public static String appendBoth(StringBuilder builder, String str1, String str2) {
		builder.append(str1);
		builder.append(str2);
		return builder.toString();
	}
	
	public static int multiplyDivideAdd(int num1, int num2, int num3, int num4) {
		// This is int arithmetic evaluated left to right, so (3, 5, 2, 1) gives 15 / 2 = 7, plus 1
		// = 8. The product can overflow before the division, and a num3 of 0 throws
		// ArithmeticException.
		return (num1 * num2/num3) + num4;
	}
	
	public static StringBuilder appendFour(int num, String str1, String str2, String str3, String str4) {
		// The int only sets the builder's starting capacity; new StringBuilder(num) starts empty,
		// so num never appears in the text.
		return new StringBuilder(num).append(str1).append(str2).append(str3).append(str4);
	}
	
	public static StringBuilder newBuilder(String str) {
		return new StringBuilder().append(str);
	}
	
	public static String buildStringIntStringInt(int num1, String str1, int num2, String str2, int num3) {
		// num1 is only the capacity, so (16, "w=", 3, ",h=", 4) gives "w=3,h=4".
		return new StringBuilder(num1).append(str1).append(num2).append(str2).append(num3).toString();
	}
	
	public static String buildThreeStrings(int num, String str1, String str2, String str3) {
		return new StringBuilder(num).append(str1).append(str2).append(str3).toString();
	}
	
	public static String concatIntString(String str1, int num, String str2) {
		return str1 + num + str2;
	}
	
	public static String buildTwoStrings(int num, String str1, String str2) {
		return new StringBuilder(num).append(str1).append(str2).toString();
	}

	public static int lengthPlus(String str, int num) {
		// String.valueOf turns null into "null", so a null str gives 4 + num instead of throwing.
		return String.valueOf(str).length() + num;
	}
	
	public static void applyFlagsAndStart(Intent intent, int num1, int num2, LanguageDialogFragment fragment, Intent data) {
		intent.addFlags(num1);
		intent.setFlags(num2);
		fragment.startActivity(data);
	}
	
	public static void applyLanguage(LanguageDialogFragment fragment, String str1, String str2) {
		fragment.clearSavedLanguages();
		fragment.markLanguageSaved(str1);
		fragment.applyLocale(str2);
	}

	public static RemoteException newRemoteException(String str, Throwable e) {
		// Passes str and e to a_2.M2, then returns a new RemoteException with no message or cause;
		// the caller decides whether to throw it.
		c.g.b.b.a.z.a_2.M2(str, e);
		return new RemoteException();
	}
	
	public static c.g.b.b.c.a_2 readObjectWrapper(Parcel parcel) {
		c.g.b.b.c.a_2 iObjectWrapper = c.g.b.b.c.a_2.a_3.L0(parcel.readStrongBinder());
		// The parcel is recycled right after the read, so the caller must not use it again.
		parcel.recycle();
		return iObjectWrapper;
	}
	
	public static Object checkAndGet(l0 enumType, int legal, List list, int num) {
		// If num is out of range, List.get throws IndexOutOfBoundsException after w1 has already
		// been called.
		c.g.b.b.a.z.a_2.w1(enumType.name(), legal, list);
		return list.get(num);
	}
	
	public static String buildStringInt(int num, String str, int st) {
		return new StringBuilder(num).append(str).append(st).toString();
	}
	
	public static float scaleOffset(float val, float num1, float num2, float num3) {
		// Shifts, scales, then offsets: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
		return (val - num1) * num2 + num3;
	}
	
	public static String concatUri(String str, Uri uri) {
		return str + uri;
	}
	
	public static String concatThree(String str1, String str2, String str3) {
		return str1 + str2 + str3;
	}
	
	public static String surroundValue(String str1, Fragment m, String str2) {
		return str1 + m + str2;
	}

}
