/*
 * Runs the app-rating flow as a chain of dialogs. maybeShowRateDialog shows the first dialog only
 * while the activity is alive. Its three buttons lead to showRatePrompt (rate in the store or
 * later), to showFeedbackPrompt (send an email or close), or to clearing the prompt. Opening the
 * store, sending an email, or closing the feedback prompt stores tomorrow's date as the next
 * prompt date in AppPrefs. Choosing "no thanks" or the rate prompt's later button clears it
 * instead.
 */
package com.privalio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.R;
import com.privalio.core.AppPrefs;
import com.privalio.util.ShareUtils;

import java.util.Date;

public final class RateAppHelper {
    public static void maybeShowRateDialog(@NonNull BaseActivity parent) {
        // Showing a dialog on a destroyed or finishing activity would attach a window to a host
        // that is going away, so nothing is shown in those states.
        if (!parent.isActivityDestroyed() && !parent.isFinishing()) {
            showRateDialog(parent);
        }
    }

    static void sendFeedbackEmail(@NonNull Activity parent) {
        // The recipient and subject come from string resources, and the body is left empty.
        ShareUtils.sendEmail(
                parent,
                parent.getString(R.string.email_customer_service),
                parent.getString(R.string.feedback_email_subject),
                ""
        );

        // The next prompt is pushed back one day once sendEmail returns.
        saveRatePromptDate(parent);
    }

    static void clearRatePrompt(@NonNull Context context) {
        AppPrefs.clearRatePrompt(context);
    }

    static void openRateStore(@NonNull Activity parent) {
        // The intent is built from the application object. The date is saved only after
        // startActivity returns, so if startActivity throws, no date is stored.
        parent.startActivity(ShareUtils.getRateAppIntent(parent.getApplication()));
        saveRatePromptDate(parent);
    }

    /**
     * Stores the current date after passing it with 1 to org.apache.commons.lang3.time.DateUtils.addDays.
     */
    static void saveRatePromptDate(@NonNull Context context) {
        // The stored value keeps the current time of day, moved one calendar day ahead.
        AppPrefs.setRatePromptDate(
                context,
                org.apache.commons.lang3.time.DateUtils.addDays(
                        new Date(),
                        1
                )
        );
    }

    private static void showRateDialog(@NonNull BaseActivity parent) {
        Dialog dialog = new Dialog(parent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.setContentView(R.layout.dialog_rate_app);
        // The back button and taps outside cannot close this dialog, so the user must choose one
        // of its three buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView text = (TextView) dialog.findViewById(R.id.text);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        Button soon = (Button) dialog.findViewById(R.id.skip);
        Button workOn = (Button) dialog.findViewById(R.id.needWork);
        // The title, text and ok button are semibold; the other two buttons use the regular
        // weight.
        FontManager.applyTypefaceToAll(
                Font.Semibold,
                title,
                ok,
                text
        );

        FontManager.applyTypefaceToAll(
                Font.Regular,
                soon,
                workOn
        );

        // Each listener dismisses this dialog before moving on: ok opens the store prompt,
        // needWork opens the feedback prompt, and skip clears the stored prompt.
        ok.setOnClickListener(
                new RatePromptListener(
                        dialog,
                        parent
                )
        );

        workOn.setOnClickListener(
                new FeedbackPromptListener(
                        dialog,
                        parent
                )
        );

        soon.setOnClickListener(
                new RateNoThanksListener(
                        dialog,
                        parent
                )
        );

        dialog.show();
    }

    static void showRatePrompt(@NonNull BaseActivity parent) {
        // The wrappers that Dialogs attaches dismiss this dialog before RateStoreListener or
        // RateLaterListener runs.
        Dialog dialog = Dialogs.showConfirmDialog(
                parent,
                R.string.may_rate_flayr,
                R.string.button_rate_app,
                R.string.later,
                new RateStoreListener(
                        parent
                ),
                new RateLaterListener(
                        parent
                )
        );

        // showConfirmDialog only builds the dialog, so it has to be shown here.
        dialog.show();
    }

    static void showFeedbackPrompt(@NonNull BaseActivity parent) {
        // Sending the email and closing both end with tomorrow saved as the next prompt date.
        Dialog dialog = Dialogs.showConfirmDialog(
                parent,
                R.string.rate_flayr_feedback,
                R.string.rate_flayr_feedback_send,
                R.string.close_up,
                new FeedbackEmailListener(
                        parent
                ),
                new FeedbackLaterListener(
                        parent
                )
        );

        dialog.show();
    }
}
