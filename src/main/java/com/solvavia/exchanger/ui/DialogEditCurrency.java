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
 * Arguments live in plain fields set by newInstance, not in a Bundle. If the system recreates the
 * dialog through the no-arg constructor, they are null and 0.0.
 */
public class DialogEditCurrency extends DialogFragment {
    private String titleDialog;
    private double amount;
    private String codeCurrencyTo;

    public static DialogEditCurrency newInstance(String title, double amount, String codeCurrencyTo) {
        DialogEditCurrency dialogEditCurrency = new DialogEditCurrency();
        dialogEditCurrency.titleDialog = title;
        dialogEditCurrency.amount = amount;
        dialogEditCurrency.codeCurrencyTo = codeCurrencyTo;

        return dialogEditCurrency;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_currency, container);
        TextView title = (TextView) view.findViewById(R.id.title);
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
                // that still isn't a number, including an empty field, makes Double.valueOf throw
                // NumberFormatException.
                double amount = Double.valueOf(amountEdt.getText().toString().replaceAll(",", ""));
                setResult(amount, codeCurrencyTo);
                dismiss();
            }
        });
        amountEdt.setText(MoneyFormatter.decimal(amount, true, false));
        getDialog().setTitle(getString(R.string.manual_rate));

        return view;
    }

    /**
     * The host must be an ActivityHome for this cast to succeed. Once the dialog is detached, the
     * result is dropped.
     */
    private void setResult(double amount, String codeCurrencyTo) {
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).onResultManualExchanger(codeCurrencyTo, amount);
        }
    }
}
