/*
 * A lazily created singleton that keeps one SDK fragment in the container id given to
 * setMainContent, inside the SDK's main activity. switchFragment builds the target by reflection
 * from a class name and a string argument, then removes the current fragment and adds the new one
 * in a single transaction. It records the name and argument so that a repeated request returns the
 * existing instance. clearFragment and removeFragment take the current fragment off screen and
 * reset the recorded name and argument. contentId stays 0 until setMainContent is called.
 */
package com.raldenor.txsdk.frags;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;

import java.lang.reflect.InvocationTargetException;

public class FragmentManager {
    /**
     * Created on the first getIns call, with no locking.
     */
    private static FragmentManager _ins = null;
    public Fragment curr = null;
    public int contentId;
    public String currName = "";
    public String currArgs = "";

    public static FragmentManager getIns() {
        if (_ins == null) {
            _ins = new FragmentManager();
        }
        return _ins;
    }

    public void setMainContent(int content) {
        contentId = content;
    }

    public Fragment switchFragment(String cn) {
        return switchFragment(cn, "");
    }

    public Fragment switchFragment(String cn, String arg) {
        Boolean nameMatch = currName.equals(cn);
        Boolean argsMatch = currArgs.equals(arg);

        // An identical name and argument returns the shown instance without a transaction. For
        // example, asking twice for XIEYI with "1,…" builds it once, but switching to "2,…" builds
        // a new one.
        if (nameMatch && argsMatch) return curr;

        Fragment fragment = null;

        try {
            // Calls the target's public static newInstance(String) with arg. Any reflection
            // failure is logged and leaves fragment null, which the next check turns into a null
            // return.
            fragment = (Fragment) Class.forName(cn).getMethod("newInstance", String.class).invoke(null, arg);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            MyLogger.e(String.format("未找到对应的Fragment类", cn));
            e.printStackTrace();
        } catch (IllegalAccessException | InvocationTargetException e) {
            MyLogger.e(String.format("无法创建对应的Fragment类", cn));
            e.printStackTrace();
        }

        if (fragment == null) {
            MyLogger.e(String.format("未创建%1$s对象的实例", cn));
            return null;
        }

        Activity mact = RaldenorSDK.ins().base.main;
        // If the main activity is finishing or destroyed, nothing is committed and curr, currName
        // and currArgs keep their previous values.
        boolean isActDestroyed = mact.isFinishing() || mact.isDestroyed();
        if (isActDestroyed) return null;

        FragmentTransaction transaction = mact.getFragmentManager().beginTransaction();
        if (curr != null) {
            transaction.remove(curr);
        }

        MyLogger.i("switch fragment ---- " + fragment.getView());

        if (!fragment.isAdded()) { // 先判断是否被add过
            transaction.add(contentId, fragment); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.show(fragment); // 隐藏当前的fragment，显示下一个
        }

        int state = mact.getWindow().getDecorView().getVisibility();
        MyLogger.i("MainActivity state : " + state);

        if (View.INVISIBLE == state) {
            transaction.commitAllowingStateLoss(); //使用这个方法，以免IllegalStateException异常
        } else {
            transaction.commit();
        }

        // State is recorded only after the commit call, so every early return above leaves the
        // previous state in place.
        curr = fragment;
        currName = cn;
        currArgs = arg;
        return curr;
    }

    /**
     * Only the name and argument are reset; curr keeps its reference, so the next switchFragment
     * still issues a remove for it. If beginning or committing throws, the exception is swallowed
     * and the name and argument are not reset.
     */
    public void clearFragment() {
        if (curr != null) {
            Activity mact = RaldenorSDK.ins().base.main;
            FragmentTransaction transaction = mact.getFragmentManager().beginTransaction();
            try {
                transaction.remove(curr);
                transaction.commitAllowingStateLoss();
                currName = "";
                currArgs = "";
            } catch (Exception e) {
            }
        }
    }

    /**
     * Matches on class name only, ignoring the argument, and does nothing unless that fragment is
     * the current one.
     */
    public void removeFragment(String name) {
        Boolean isCurrent = currName.equals(name);
        if (isCurrent) {
            clearFragment();
        }
    }
}
