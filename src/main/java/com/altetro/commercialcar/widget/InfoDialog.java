/*
 * Builds the dialog's views in code rather than from a layout. Each public show overload only
 * fills in defaults and calls build, which makes the text lines, the divider and the button row,
 * wires the listeners, sizes the window and shows it. Empty title or content lines are left out,
 * and so is the cancel button when its text is empty. Confirm dismisses and then runs onConfirm.
 * The cancel button goes through Dialog.cancel, so onCancel runs from the cancel listener, which
 * the back key also reaches unless cancelling has been switched off.
 */
package com.altetro.commercialcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's message dialog: a title, an optional content line and one or two buttons. The confirm
 * button closes the dialog and runs onConfirm; the cancel button (hidden when its text is empty)
 * and the back key cancel it and run onCancel. Either callback may be null.
 */
public class InfoDialog extends Dialog {
    /**
     * The default confirm text colour. Every overload except the confirmColor one passes it.
     */
    private static final String BLUE = "#FF007AFF";

    /**
     * requestWindowFeature has to run before any content is set, so it is called here, ahead of
     * the setContentView in build.
     */
    public InfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** One button; the dialog can only be left through it. */
    public void show(String content, String confirm, Function0<Unit> onConfirm) {
        // With this off, the back key and outside touches no longer cancel the dialog, so the
        // confirm button is the only way out. The setting stays on this instance for any later
        // show.
        setCancelable(false);
        // The message goes in the title slot, so it is drawn bold at 17sp. The empty content and
        // cancel texts leave out the second line and the cancel button.
        build(content, "", "", confirm, BLUE, false, onConfirm, null);
    }

    /** 取消 / 确定 buttons. */
    public void show(String title, String content, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        build(title, content, "取消", "确定", BLUE, false, onConfirm, onCancel);
    }

    public void show(String title, String content, String cancel, String confirm,
                     Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        build(title, content, cancel, confirm, BLUE, false, onConfirm, onCancel);
    }

    /** boldConfirm sets the confirm text in bold, to press the user towards it. */
    public void show(String title, String content, String cancel, String confirm, boolean boldConfirm,
                     Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        build(title, content, cancel, confirm, BLUE, boldConfirm, onConfirm, onCancel);
    }

    /** confirmColor is a colour string such as "#ff0000" for the confirm text. */
    public void show(String title, String content, String cancel, String confirm, String confirmColor,
                     Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        build(title, content, cancel, confirm, confirmColor, false, onConfirm, onCancel);
    }

    private void build(String title, String content, String cancel, String confirm, String confirmColor,
                       boolean boldConfirm, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        Context context = getContext();
        // Scales dp to pixels. At density 3.0 the 8dp corner becomes 24px and the 48dp button row
        // becomes 144px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (20 * dp), (int) (24 * dp), (int) (20 * dp), (int) (20 * dp));
        // addText skips null or empty strings, so either line may be absent. Order matters: the
        // content's top gap depends on the title having been added first.
        addText(texts, title, 17, "#E6000000", true);
        addText(texts, content, 14, "#99000000", false);
        root.addView(texts);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        // The divider height is (int) dp, which truncates, so Math.max keeps it at least 1px. At
        // density 0.75, (int) 0.75 is 0 and the line would otherwise vanish.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        // TextUtils.isEmpty is true for both null and "", and either one drops the cancel button.
        if (!TextUtils.isEmpty(cancel)) {
            // The cancel button is added first, so it sits to the left of confirm. The two share
            // the row evenly through weight 1.
            TextView cancelButton = addButton(buttons, cancel, "#99000000", false);
            // Dialog.cancel dismisses the dialog and fires the OnCancelListener set below, so this
            // button and the back key both end in onCancel.
            cancelButton.setOnClickListener(v -> cancel());
        }
        TextView confirmButton = addButton(buttons, confirm, confirmColor, boldConfirm);
        confirmButton.setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so onConfirm is never followed by
            // onCancel. Dismissing first leaves the screen free for anything onConfirm opens.
            dismiss();
            if (onConfirm != null) {
                onConfirm.invoke();
            }
        });
        // This replaces any cancel listener left by an earlier build on the same instance.
        setOnCancelListener(d -> {
            if (onCancel != null) {
                onCancel.invoke();
            }
        });

        // Each build sets a fresh root, which replaces whatever an earlier show put in this
        // dialog.
        setContentView(root);
        Window window = getWindow();
        // A transparent window background lets the rounded corners of the GradientDrawable show
        // instead of a square frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the screen width, so 1080px gives 864px. The height wraps the
        // content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This is the no-argument Dialog.show, not one of the overloads above.
        show();
    }

    private static void addText(LinearLayout parent, String text, int sp, String color, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        // The 8dp top gap is added only when the parent already holds a view. Content under a
        // title gets the gap; content shown alone starts flush.
        view.setPadding(0, parent.getChildCount() > 0 ? (int) (8 * parent.getResources().getDisplayMetrics().density) : 0, 0, 0);
        parent.addView(view);
    }

    private static TextView addButton(LinearLayout parent, String text, String color, boolean bold) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // bad confirmColor from a caller.
        button.setTextColor(Color.parseColor(color));
        button.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row equally: two buttons get half each, and a lone
        // confirm button fills the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return button;
    }
}
