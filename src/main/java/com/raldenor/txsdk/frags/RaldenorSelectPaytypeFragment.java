/*
 * Lets the user choose a payment type for an order held in the controller's orderMap, keyed by the
 * id given in the arguments. Each payment button passes its type string and the looked-up order to
 * RaldenorPublishManager.getPayH5Order. The cancel button closes the fragment and reports a
 * payment failure with code -2.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldenorPayOrder;
import com.raldenor.txsdk.publish.PublishSDKController;
import com.raldenor.txsdk.publish.RaldenorPublishManager;
import com.raldenor.txsdk.utils.MyLogger;

public class RaldenorSelectPaytypeFragment extends Fragment implements View.OnClickListener{

    /**
     * onClick reads this key through getArguments, so the fragment must be created with
     * newInstance.
     */
    private static final String Order = "pay_order_id";

    private long lastGetCodeTime = 0;
    private View view;

    /**
     * Payment type strings passed to getPayH5Order: position 0 for the first button and 1 for the
     * second.
     */
    private String[] contents = new String[]{
            "alipay",
            "wechat",
            "",
            "",
            "",
    };


    public static RaldenorSelectPaytypeFragment newInstance(String orderId) {
        RaldenorSelectPaytypeFragment fragment = new RaldenorSelectPaytypeFragment();
        Bundle args = new Bundle();
        args.putString(Order, orderId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        view = localInflater.inflate(R.layout.fragment_selectpaytype,container,false);

        Button toalipayBtn = view.findViewById(R.id.paytype_toalipay_btn);
        toalipayBtn.setOnClickListener(this);
        Button towebchatBtn = view.findViewById(R.id.paytype_towebchat_btn);
        towebchatBtn.setOnClickListener(this);
        ImageButton cancelBtn = view.findViewById(R.id.paytype_cancel_btn);
        cancelBtn.setOnClickListener(this);
        return view;
    }

    /**
     * 支付逻辑
     * @param v
     */
    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // The order is looked up on every click, including cancel, and its map value is cast to
        // RaldenorPayOrder.
        String orderId = getArguments().getString(Order);
        PublishSDKController pub = RaldenorSDK.ins().pub;
        RaldenorPayOrder order = (RaldenorPayOrder) pub.orderMap.get(orderId);
        if(btnId == R.id.paytype_toalipay_btn) {
            MyLogger.i("click alipy btn");
            RaldenorPublishManager.getPayH5Order(contents[0],order);
        } else if(btnId == R.id.paytype_towebchat_btn) {
            MyLogger.i("click wechat btn");
            RaldenorPublishManager.getPayH5Order(contents[1],order);
        } else if(btnId == R.id.paytype_cancel_btn) {
            // Clears the shown fragment before reporting the cancel, with code -2 and the message
            // user cancel.
            FragmentManager.getIns().clearFragment();
            pub.onTXPPayFail(-2,"user cancel");
        }
    }
}
