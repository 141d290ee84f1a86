/*
 * Shows one agreement text page in a dialog. newInstance splits a comma-separated argument into a
 * page number and a return target, onCreate parses them, and onCreateView picks the title and the
 * asset file from the page number and renders the file as HTML. Pages 2 and 3 each have their own
 * file and title, and 1 or any other number falls to the default one. Closing clears the shown
 * fragment when no return target was given; otherwise FragmentManager switches to the target by
 * name.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.AssetFileUtils;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RaldenorXieyiFragment extends Fragment implements View.OnClickListener {
    private View view;
    private int xieyiPage;
    private String from;

    public static RaldenorXieyiFragment newInstance(String val) {
        RaldenorXieyiFragment f = new RaldenorXieyiFragment();
        // Example: 2,login gives page 2 and return target login, while 3 alone gives page 3 and an
        // empty target. An empty val splits into one empty element, so the page is stored as an
        // empty string.
        String[] args = val.split(",");
        String xieyiPage = "0";
        String from = "";
        if (args.length >= 1) {
            xieyiPage = args[0];
        }
        if (args.length >= 2) {
            from = args[1];
        }
        Bundle b = new Bundle();
        b.putString("xieyiPage", xieyiPage);
        b.putString("from", from);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String xieyiPageStr = getArguments().getString("xieyiPage");
        // An empty page string becomes 0, which getFileName and getTitleStr treat like page 1. Any
        // other non-numeric text makes Integer.parseInt throw NumberFormatException.
        this.xieyiPage = "".equals(xieyiPageStr) ? 0 : Integer.parseInt(xieyiPageStr);
        this.from = getArguments().getString("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.CustomDialog);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        view = localInflater.inflate(R.layout.fragment_xieyi, container, false);
        View closeIv = view.findViewById(R.id.xieyi_close_iv);
        closeIv.setOnClickListener(this);
        TextView txtTitle = view.findViewById(R.id.xieyi_title_txt);
        txtTitle.setText(getTitleStr());
        String content = readTxtContent();
        TextView txtContent = view.findViewById(R.id.xieyi_content_txt);
        // URLs in the text become links, and the scrolling movement method lets the long text
        // scroll inside the view.
        txtContent.setAutoLinkMask(Linkify.WEB_URLS);
        txtContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // readTxtContent joins lines with no separator, so line breaks in the file show only
        // through HTML tags such as br or p.
        txtContent.setText(Html.fromHtml(content));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xieyi_close_iv) {
            // newInstance always stores a string for from, which is empty when no target was
            // given.
            if(from.isEmpty()){
                FragmentManager.getIns().clearFragment();
            }else {
                FragmentManager.getIns().switchFragment(from);
            }
        }
    }

    /**
     * Reads the page's asset as UTF-8 and joins its lines without separators. It then parses the
     * result as a JSON object and returns its content string. Any read or parse failure is printed
     * and a fixed placeholder text is returned instead.
     */
    public String readJsonContent() {
        String json = "";
        try {
            String fileName = getFileName();
            MyLogger.i("xieyi", "xieyi page :" + fileName);
            AssetManager am = getActivity().getAssets();
            InputStreamReader isr = new InputStreamReader(am.open(fileName), "UTF-8");
            BufferedReader bufr = new BufferedReader(isr);
            StringBuilder bui = new StringBuilder();
            String line = null;
            while ((line = bufr.readLine()) != null) {
                bui.append(line);
            }
            bufr.close();
            isr.close();
            json = bui.toString();

            JSONObject results = new JSONObject(json);
            json = results.getString("content");
            Log.i("TESTJSON", "content=" + json);
            return json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "未知内容";
    }

    public String readTxtContent() {

        String fileName = getFileName();
        // Reads through the SDK's stored activity rather than getActivity(), and joins the pieces
        // that AssetFileUtils returns with no separator.
        return String.join("", AssetFileUtils.readFileToString(RaldenorSDK.ins().getActivity(), fileName, null));
    }

    private String getFileName() {
        String fileName;
        // Page numbers map to assets this way: 2 to xieyi2.txt, 3 to age.txt, and anything else
        // (including 0 and 1) to xieyi.txt. getTitleStr keeps the same mapping so the title and
        // the text agree.
        switch (xieyiPage) {
            case 2:
                fileName = "xieyi2.txt";
                break;
            case 3:
                fileName = "age.txt";
                break;
            case 1:
            default:
                fileName = "xieyi.txt";
                break;
        }
        return fileName;
    }

    private String getTitleStr() {
        String titleStr;
        switch (this.xieyiPage) {
            case 2:
                titleStr = "隐私协议";
                break;
            case 3:
                titleStr = "适龄提示";
                break;
            case 1:
            default:
                titleStr = "用户协议";
                break;
        }
        return titleStr;
    }

    /**
     * Reads the stream in 4096-byte chunks until read returns 0 or -1, then decodes all the bytes
     * at once as UTF-8. A multi-byte character split across chunks therefore still decodes
     * correctly. The stream is not closed here.
     */
    private String loadTextFile(InputStream stream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];

        while (true) {
            int read = stream.read(buf);
            if (read <= 0) {
                return new String(bos.toByteArray(), "UTF8");
            }
            bos.write(buf, 0, read);
        }
    }
}
