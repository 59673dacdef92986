/*
 * Keeps every pushed Activity in one static Stack so it can be found or finished singly, by class,
 * or all at once before the process exits. push adds entries; remove and finishActivity take them
 * out.
 */
package cn.dordelio.assistant.utils;

import android.app.Activity;

import cn.dordelio.assistant.push.getui.GetuiServiceUtil;

import java.util.Stack;

/**
 * ActivityStack管理类
 * 
 */
public class ActivityStack {

	private final static String TAG = "ActivitysManager";

	/** Activity栈 **/
	private static Stack stack;

	private static ActivityStack instance = null;

	/**
	 * 单例模式
	 */
	private ActivityStack() {
	}

	/**
	 * 获取单例
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 * @param activity
	 */
	public void push(Activity activity) {
		if (stack == null) {
			stack = new Stack();
		}
		stack.add(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 * @return
	 */
	public Activity currentActivity() {
		// Vector.lastElement throws NoSuchElementException when the stack is empty. It does not
		// return null.
		return (Activity) stack.lastElement();
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishCurrentActivity() {
		// Only finishes the top Activity. It stays in the stack until remove or finishActivity
		// takes it out.
		final Activity activity = (Activity) stack.lastElement();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * 结束指定的Activity
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			stack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 移除指定Activity
	 * @param activity
	 */
	public void remove(Activity activity) {
		if (activity != null) {
			stack.remove(activity);
		}
	}

	/**
	 * 完成指定类的所有Activity
	 * @param cls
	 */
	public void finishActivitiesOf(Class<?> cls) {
		// 遍历副本，因为 finishActivity 会从栈中移除元素
		for (Object obj : stack.toArray()) {
			// Matches the exact runtime class, so subclasses of cls are not finished.
			if (((Activity) obj).getClass().equals(cls)) {
				finishActivity((Activity) obj);
			}
		}
	}

	public static Activity findActivity(Class c) {
		if (stack != null) {
			// Searches from the oldest push upward, so with several instances of c the earliest
			// pushed one is returned.
			for (Object obj : stack) {
				if (((Activity) obj).getClass().equals(c)) {
					return (Activity) obj;
				}
			}
		}
		return null;
	}

	public void finishAll() {
		int size = stack.size();
		for (int i = 0; i < size; i++) {
			if (stack.get(i) != null) {
				((Activity) stack.get(i)).finish();
			}
		}
		stack.clear();
	}

	/**
	 * 退出应用
	 */
	public void exitApp() {
		try {
			finishAll();
			GetuiServiceUtil.getInstance().unbindService();
			System.exit(0);
		} catch (Exception e) {
			Logger.debug(TAG, "AppExit Exception  = " + e.toString());
		}
	}

}
