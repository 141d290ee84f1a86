/*
 * Shows the permission explanation dialog. Its text is the permission_intro string formatted with
 * two empty strings followed by the sdcard intro string. The single confirm button asks the
 * permission controller to request permissions, then removes this dialog through FragmentManager.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.controller.PermissionController;
import com.raldenor.txsdk.utils.MyLogger;

public class PermissionFragment extends Fragment implements View.OnClickListener {
    /**
     * Read when the fragment is made, so it is the permission controller of the current run.
     */
    private PermissionController controller = RaldenorSDK.ins().permission;
    private View view;

    /**
     * The parameter is ignored; the method exists so that FragmentManager can create this fragment
     * by reflection.
     */
    public static PermissionFragment newInstance(String param) {
        return new PermissionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.i("permission fragment creted !");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        view = localInflater.inflate(R.layout.fragment_permission, container, false);

        TextView content = view.findViewById(R.id.txt_permi_content);
        // Fills permission_intro's placeholders in order: the first two get empty text and the
        // third gets the sdcard explanation.
        content.setText(
                String.format(getResources().getString(R.string.permission_intro),
                        "", "",
                        getResources().getString(R.string.permission_intro_sdcard)
                ));

        view.findViewById(R.id.btn_permi_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_permi_confirm) { //confirm agree
            // The request is made first. clearFragment then resets FragmentManager's recorded
            // name, so a later switch to PERMISSION builds a fresh instance.
            controller.applyAllPermissionAndDo();
            FragmentManager.getIns().clearFragment();
        }
    }
}
