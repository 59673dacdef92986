package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the AndroidAutoLayout library's AutoUtils: sizes in a layout are taken as pixels
 * of a design screen whose width is the manifest meta-data "design_width", and auto(View) scales
 * a view tree (layout size, margins, padding, text size) by screen width / design width. Each
 * view is scaled once, so a recycled list row is not scaled again. Without the meta-data the
 * views keep their sizes.
 */
public class AutoUtils {
    private static final String TAG = "AutoUtils";
    private static final Map<View, Boolean> scaledViews = new WeakHashMap<View, Boolean>();
    private static int designWidth = -1;

    private AutoUtils() {
    }

    public static void auto(View view) {
        int design = getDesignWidth(view.getContext());
        if (design <= 0) {
            return;
        }
        // Heights, top and bottom sizes are scaled by this width ratio too, unlike the library,
        // which scales vertical sizes by screen height over design_height.
        float scale = (float) view.getResources().getDisplayMetrics().widthPixels / design;
        scaleTree(view, scale);
    }

    private static void scaleTree(View view, float scale) {
        if (!scaledViews.containsKey(view)) {
            scaledViews.put(view, Boolean.TRUE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                if (params.width > 0) {
                    params.width = Math.round(params.width * scale);
                }
                if (params.height > 0) {
                    params.height = Math.round(params.height * scale);
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                    margins.setMargins(Math.round(margins.leftMargin * scale), Math.round(margins.topMargin * scale),
                            Math.round(margins.rightMargin * scale), Math.round(margins.bottomMargin * scale));
                }
                view.setLayoutParams(params);
            }
            view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                    Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
            }
        }
        // Unlike the library's auto(View), which scales only the given view, this stub also scales
        // every descendant.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTree(group.getChildAt(i), scale);
            }
        }
    }

    private static synchronized int getDesignWidth(Context context) {
        if (designWidth < 0) {
            designWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    designWidth = info.metaData.getInt("design_width", 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "no package info", e);
            }
            if (designWidth <= 0) {
                Log.w(TAG, "no design_width meta-data: views are not scaled");
            }
        }
        return designWidth;
    }
}
