/*
 * Keeps open activities in one static list, with the last entry on top, and uses it to finish
 * pages by class, return to an earlier page or finish everything. Results are only right if each
 * activity calls register and unregister, so the list matches what is open. startActivity and its
 * alias build the Intent for navigation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc Activity栈管理:记录打开的Activity,用于关闭指定页面、返回、退出应用和页面跳转
 */
public class ActivityNavigator {

    private static ActivityNavigator instance;
    /**
     * Static, so every instance shares it; the append order defines the stack, and the last
     * element is the top.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    public void register(Activity activity) {
        activityStack.add(activity);
    }

    public void unregister(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that removing entries mid-loop cannot throw
        // ConcurrentModificationException; the exact-class check does not match subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void removeActivity(Class<?> cls) {
        finishActivity(cls);
    }

    /**
     * 关闭所有Activity,除了栈顶(正在打开并调用它的页面,如登录页)
     */
    public void finishAllActivities() {
        // Takes the top entry out first so exitApp does not finish it, then puts it back; [A, B,
        // C] ends as [C], and an empty list stays empty.
        Activity top = activityStack.isEmpty() ? null : activityStack.remove(activityStack.size() - 1);
        exitApp();
        if (top != null) {
            activityStack.add(top);
        }
    }

    public void clearStack() {
        finishAllActivities();
    }

    /**
     * 返回到栈中已有的目标页面,关闭其上的所有页面(包括当前页面);目标不在栈中时打开它
     */
    public void returnTo(Activity current, Class<?> target) {
        int index = -1;
        // Searches from the top down, so the most recent instance of target is the one kept.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(target)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            startActivity(current, target);
            return;
        }
        // subList is a view of activityStack, so it is copied before the removals below; with [A,
        // T, B, C] this finishes B and C.
        Iterator<Activity> iterator = new ArrayList<>(activityStack.subList(index + 1, activityStack.size())).iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            activityStack.remove(activity);
            activity.finish();
        }
        // Skips current if the loop above already finished it; otherwise current is finished even
        // when it was not above target.
        if (!current.isFinishing()) {
            activityStack.remove(current);
            current.finish();
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android throws when an activity is started from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }
}
