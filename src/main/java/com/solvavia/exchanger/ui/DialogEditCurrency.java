/*
 * Lets the user type an amount for one target currency. newInstance packs the title, current
 * amount and currency code into arguments, and onCreate reads them back. onCreateView shows the
 * title with the formatted amount, pre-fills the field and wires the buttons. Cancel just closes.
 * OK parses the text, passes code and amount to the hosting ActivityHome, then closes.
 */
package com.solvavia.exchanger.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavia.exchanger.R;

import org.solvavia.fw.helper.MoneyFormatter;

/**
 * Arguments are kept in the fragment's arguments Bundle, so a dialog that the system recreates
 * through the no-arg constructor gets them back in onCreate.
 */
public class DialogEditCurrency extends DialogFragment {
    /**
     * Filled only in onCreate from the arguments; read by onCreateView and the OK handler.
     */
    private String titleDialog;
    private double amount;
    private String codeCurrencyTo;

    /**
     * Use this factory. With the no-arg constructor alone, getArguments() is null and onCreate
     * throws.
     */
    public static DialogEditCurrency newInstance(String title, double amount, String codeCurrencyTo) {
        DialogEditCurrency dialogEditCurrency = new DialogEditCurrency();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putDouble("amount", amount);
        args.putString("codeCurrencyTo", codeCurrencyTo);
        dialogEditCurrency.setArguments(args);

        return dialogEditCurrency;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleDialog = getArguments().getString("title");
        amount = getArguments().getDouble("amount");
        codeCurrencyTo = getArguments().getString("codeCurrencyTo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_currency, container);
        TextView title = (TextView) view.findViewById(R.id.title);
        // The title and the pre-filled field use the same formatting, so both show the amount the
        // same way.
        String amountString = MoneyFormatter.decimal(amount, true, false);
        title.setText(titleDialog + ": " + amountString);
        final EditText amountEdt = (EditText) view.findViewById(R.id.amount);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commas are stripped so grouped text parses, e.g. "1,234.5" becomes 1234.5. Text
                // that still isn't a number, including an empty field, keeps the dialog open.
                double amount;
                try {
                    amount = Double.valueOf(amountEdt.getText().toString().replaceAll(",", ""));
                } catch (NumberFormatException e) {
                    return;
                }
                // Passed on before dismiss so it reaches the activity while the fragment is still
                // attached.
                setResult(amount, codeCurrencyTo);
                dismiss();
            }
        });
        amountEdt.setText(MoneyFormatter.decimal(amount, true, false));
        // getDialog() is non-null only when the fragment is shown as a dialog, not when added as a
        // plain fragment.
        getDialog().setTitle(getString(R.string.manual_rate));

        return view;
    }

    private void setResult(double amount, String codeCurrencyTo) {
        // A detached fragment drops the result silently. The cast means the host must be
        // ActivityHome, or a ClassCastException is thrown.
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).onResultManualExchanger(codeCurrencyTo, amount);
        }
    }
}
