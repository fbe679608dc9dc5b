/*
 * Keeps at most one non-cancelable loading dialog in a static field. Each show dismisses the one
 * before, and dismiss clears the field whether or not the dialog was still showing.
 */
package com.garlelor.midezhidian.agent.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garlelor.midezhidian.agent.R;

/**
 * 加载中对话框，同一时间只显示一个
 */
public final class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context) {
        show(context, context.getString(R.string.loading));
    }

    public static void show(Context context, String message) {
        dismiss();
        dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading_msg)).setText(message);
        // Because the dialog is not cancelable, the back key does not close it, and only dismiss()
        // does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
