/*
 * Central helper for toasts and alert dialogs, reached through one shared instance whose two
 * fields carry state between calls. force is a one-shot flag: the six-argument alert reads it and
 * clears it at once, so force(true) affects only the next alert, whether called directly or via
 * the three-argument form. progressDialog holds at most one loading dialog: alertProgress closes
 * any previous one before showing a new one, and hideDialog dismisses and forgets it. The other
 * dialogs are built, shown and not kept, so nothing here can close them later.
 */
package com.zenbetec.battgw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetec.battgw.Iinterface.dialog.ItemCallback;
import com.zenbetec.battgw.Iinterface.dialog.NegativeButtonCallBack;
import com.zenbetec.battgw.Iinterface.dialog.SingleButtonCallBack;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.user.ImproveInfoActivity;

/**
 * Toasts and the app's dialogs. The one loading dialog is kept here so hideDialog can close it.
 */
public class DialogUtils {

    private static final DialogUtils INSTANCE = new DialogUtils();

    /**
     * The latest loading dialog, or null when none is open; only hideDialog clears it, and
     * alertProgress calls hideDialog first.
     */
    private AlertDialog progressDialog;
    private boolean force;

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A null context is ignored; otherwise a short toast is shown.
     */
    public static void toast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String msg) {
        toast(context, msg);
    }

    /**
     * The next alert cannot be dismissed by back or a tap outside.
     */
    public DialogUtils force(boolean force) {
        this.force = force;
        return this;
    }

    /**
     * Confirm dialog: "确定" runs the callback, "取消" closes.
     */
    public void alert(Context context, String msg, final SingleButtonCallBack callBack) {
        // Delegates with a null negative callback, so a pending force(true) applies here too.
        alert(context, "提示", msg, callBack, null, new String[]{"确定", "取消"});
    }

    /**
     * buttons[0] is the positive button; buttons[1] the negative one, left out when empty.
     */
    public void alert(Context context, String title, String msg, final SingleButtonCallBack callBack,
                      final NegativeButtonCallBack negativeCallBack, String[] buttons) {
        // The flag is copied and reset before the builder runs, so even if building or showing
        // throws, it does not carry over to a later alert.
        boolean forced = force;
        force = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(!forced)
                .setPositiveButton(buttons[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onPositive();
                        }
                    }
                });
        // The length and null checks also drop the negative button for a one-element array such as
        // {"OK"} or a null second entry.
        if (buttons.length > 1 && buttons[1] != null && !buttons[1].isEmpty()) {
            builder.setNegativeButton(buttons[1], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeCallBack != null) {
                        negativeCallBack.onNegative();
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * Unlike alert, ignores the force flag and stays cancelable by back and by outside taps.
     */
    public void alertSingleButton(Context context, String msg, final SingleButtonCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onPositive();
                        }
                    }
                })
                .show();
    }

    /**
     * A list of choices; a tap closes the dialog and reports the index.
     */
    public void alertSingleChoice(Activity activity, String[] items, final ItemCallback callback) {
        // A null callback is allowed; the tap still closes the dialog.
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onItemChoice(which);
                        }
                    }
                })
                .show();
    }

    /**
     * Loading dialog with a message; nothing is shown without a live Activity.
     */
    public void alertProgress(Activity activity, String msg) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Closes any earlier loading dialog first, so a previous one is not left on screen with no
        // reference to dismiss it.
        hideDialog();
        // One 20 dp value, converted to pixels, pads the frame and separates the spinner from the
        // text.
        int pad = SystemUtils.dp2px(activity, 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView tvMsg = new TextView(activity);
        tvMsg.setText(msg);
        tvMsg.setPadding(pad, 0, 0, 0);
        layout.addView(tvMsg);
        progressDialog = new AlertDialog.Builder(activity).setView(layout).create();
        // Outside taps cannot close it, but back still can, since the dialog stays cancelable;
        // progressDialog keeps pointing at it until hideDialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideDialog() {
        if (progressDialog != null) {
            // dismiss can throw if the dialog's window is already gone; the error is printed and
            // the reference is still cleared.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * Download progress dialog; the returned view holds progress, tvTitle and tvInstall.
     */
    public View alertNumberProgress(Context context) {
        // Inflated with a null parent; the dialog is neither kept nor returned and cannot be
        // cancelled, so the caller only gets its content view to update.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_progress, null);
        new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .show();
        return view;
    }

    /**
     * Tells an uncertified user to complete the profile; "去认证" opens ImproveInfoActivity.
     */
    public void alertCertificate(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您还未完成认证，请先完善资料")
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the activity on top without finishing the current one; the dialog
                        // closes on the tap.
                        activity.startActivity(new Intent(activity, ImproveInfoActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The gift of a first login.
     */
    public void alertFirstLogin(Activity activity, String couponMoney, String userNum) {
        // Same live-Activity guard as alertProgress, so the prompt is dropped once the screen is
        // closing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Values are inserted as given, so a null userNum or couponMoney prints as "null".
        new AlertDialog.Builder(activity)
                .setTitle("新人礼包")
                .setMessage("恭喜您成为第" + userNum + "位会员，获得" + couponMoney + "元优惠券")
                .setPositiveButton("知道了", null)
                .show();
    }
}
