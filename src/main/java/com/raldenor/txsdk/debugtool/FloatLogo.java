/*
 * Builds a logo ImageView through a fluent Builder. The Builder setters only store values, and
 * Builder.show constructs the FloatLogo and shows it at once. The constructor sets the bitmap, an
 * optional oval background, 6dp padding and a click that opens the user centre. show attaches the
 * view to the activity's content FrameLayout on the first call only, then makes it visible and
 * raises it. hide only sets it GONE and leaves it attached, ready for the next show.
 */
package com.raldenor.txsdk.debugtool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldenor.txsdk.RaldenorSDK;

/**
 * Small logo button floating over the activity content; a tap opens the user centre.
 */
public class FloatLogo {

    private final Activity activity;
    private final ImageView view;
    private final int location;

    private FloatLogo(Builder b) {
        activity = b.activity;
        location = b.location;
        view = new ImageView(activity);
        view.setImageBitmap(b.logo);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Unless drawCicleMenuBg(true) was called, no background is set and the backMenuColor
        // value is ignored.
        if (b.drawBg) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(b.color);
            view.setBackground(bg);
        }
        int pad = dp(6);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> RaldenorSDK.ins().pub.showUserCenter());
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: at density 2.75, dp(6) is (int)(16.5+0.5)=17 and dp(48) is
        // (int)(132+0.5)=132.
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        // The parent check keeps repeat calls from adding the view again; addView would throw for
        // a view that already has a parent.
        if (view.getParent() == null) {
            // 0 = left, otherwise right; vertically centred
            int size = dp(48);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size,
                    Gravity.CENTER_VERTICAL | (location == 0 ? Gravity.LEFT : Gravity.RIGHT));
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(view, lp);
        }
        view.setVisibility(View.VISIBLE);
        // The view is raised on every show, so views added to the content since the first show do
        // not cover it.
        view.bringToFront();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public static class Builder {
        private Activity activity;
        private Bitmap logo;
        private boolean drawBg;
        private int color;
        /**
         * Unset, this stays 0, which places the logo on the left.
         */
        private int location;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder drawCicleMenuBg(boolean draw) {
            drawBg = draw;
            return this;
        }

        public Builder backMenuColor(int color) {
            this.color = color;
            return this;
        }

        public Builder defaultLocation(int location) {
            this.location = location;
            return this;
        }

        public FloatLogo show() {
            FloatLogo floatLogo = new FloatLogo(this);
            floatLogo.show();
            return floatLogo;
        }
    }
}
