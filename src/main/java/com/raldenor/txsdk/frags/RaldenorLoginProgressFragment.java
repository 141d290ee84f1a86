/*
 * Shows a short welcome screen after login and, unless it is cancelled, reports the login to the
 * SDK after a delay. onCreateView writes the current user's name into the welcome text and posts a
 * runnable on the SDK's shared UI handler. When that runnable fires, it removes this fragment and
 * passes RaldenorPublishManager.gameUser to onTXPLogin. The confirm button cancels the pending
 * report and logs the user out instead.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldenorGameAccount;
import com.raldenor.txsdk.publish.RaldenorPublishManager;

public class RaldenorLoginProgressFragment extends Fragment implements  View.OnClickListener{

    private View view;
    private Handler delayHandler;
    /**
     * Delay in milliseconds before the login is reported automatically, so 3000 is 3 s.
     */
    private int delaytime = 3000;
    private Runnable delayedRunnable;


    /**
     * param1 is not read; each call returns a new fragment.
     */
    public static RaldenorLoginProgressFragment newInstance(String param1) {
        return new RaldenorLoginProgressFragment();
    }

    public RaldenorLoginProgressFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ContextThemeWrapper context =  new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        inflater = inflater.cloneInContext(context);
        view = inflater.inflate(R.layout.fragment_loginprogress, container, false);

        ImageButton confBtn = view.findViewById(R.id.loginpro_confirm_btn);
        confBtn.setOnClickListener(this);

        TextView welTxt = view.findViewById(R.id.loginpro_welcome_txt);
        welTxt.setText("欢迎回来：" + RaldenorPublishManager.getCurrUser().username);

        //自动回调、防止积压
        delayHandler = RaldenorSDK.ins().uiHandler;
        // The handler is shared, so calling removeCallbacks with this runnable cancels only this
        // screen's report.
        delayedRunnable = new Runnable() {
            @Override
            public void run() {

                // The fragment removes itself before reporting RaldenorPublishManager.gameUser to
                // onTXPLogin.
                FragmentManager.getIns().removeFragment(FragmentClassName.LOGIN_PROGRESS);

                RaldenorGameAccount user = RaldenorPublishManager.gameUser;
                RaldenorSDK.ins().pub.onTXPLogin(user);

            }
        };
        delayHandler.postDelayed(delayedRunnable, delaytime);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view posts its own report, so the pending one goes with the old view. A
        // removed fragment keeps it: the login is still reported when another screen took its place.
        if (!isRemoving()) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.loginpro_confirm_btn){

            // Cancelling before logout keeps onTXPLogin from firing for a user who has just been
            // logged out.
            if(delayedRunnable != null && delayHandler != null){
                delayHandler.removeCallbacks(delayedRunnable);
                RaldenorPublishManager.logout();
            }

        }
    }
}
