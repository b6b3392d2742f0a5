/*
 * Dialog that asks for one line of text or a decimal number and passes it to a subclass. The
 * constructor puts an EditText inside a padded LinearLayout and wires both buttons to this class's
 * onClick. onClick sends the typed text to onOkClicked, or sends any other button to
 * onCancelClicked. show forces the soft keyboard open.
 */
package org.solvavia.fw.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooDialog;

abstract public class ZooPromptDialog extends ZooDialog implements DialogInterface.OnClickListener{

    protected EditText        input;
    public ZooPromptDialog( Context ctx, int titleRes, int messageRes, boolean bNumber) {
        super(ctx);

        // A resource id of 0 means none, so the message and title are set only when given.
        if (messageRes != 0)
        {
            setMessage(messageRes);
        }

        if (titleRes != 0)
        {
            setTitle(titleRes);
        }

        input = new EditText(ctx);
        // Numeric mode also accepts decimals; text mode turns off suggestions.
        input.setInputType((bNumber)?InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL:InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        int margin = ctx.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);

        LinearLayout ll = new LinearLayout(ctx);
        ll.setPadding(margin, 0, margin, margin);
        ll.addView(input);

        setView(ll);
        setPositiveButton(R.string.done, this);
        setNegativeButton(R.string.cancel, this);

    }

    @Override
    protected void initDialog() {


    }

    public ZooPromptDialog setDefaultText(String text) {
        input.setText(text);
        // Selecting all on focus lets the first keystroke replace the default text.
        input.setSelectAllOnFocus(true);

        return this;
    }

    public ZooPromptDialog setHint(int resId) {
        input.setHint(resId);

        return this;
    }

    public void onCancelClicked(DialogInterface dialog)
    {
        dialog.dismiss();
    }

    abstract public boolean onOkClicked(String input);

    @Override
    public AlertDialog show() {
        AlertDialog d = super.show();
        d.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes only when onOkClicked returns true, so a subclass can reject the value
        // and keep the prompt open; any other button goes to onCancelClicked.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (onOkClicked(input.getText().toString()))
                dialog.dismiss();
        } else {
            onCancelClicked(dialog);
        }
    }
}
