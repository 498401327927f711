/*
 * Edits text prefilled with a previous value. Confirm reports the new text only when it is
 * non-empty and differs from the previous one.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.quanetec.beatpoker.R;

public class TextInputDialog extends Dialog {

    protected AppCompatEditText editText;

    public TextInputDialog(@NonNull Context context, String previousText, TextInputListener inputListener) {
        super(context, R.style.Theme_CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null);
        setContentView(view);
        editText = (AppCompatEditText)view.findViewById(R.id.edit_text);
        editText.setText(previousText);
        view.findViewById(R.id.edit_cancel).setOnClickListener(view1 -> onCancelClicked(view1));
        // The previous text captured here is what the new text is later compared against, not the
        // field's current content.
        view.findViewById(R.id.edit_confirm).setOnClickListener(view1 -> onConfirmClicked(previousText, inputListener, view1));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Empty input shows a toast and leaves the dialog open so the user can retry.
     */
    private void onConfirmClicked(String previousText, TextInputListener inputListener, View view) {
        final String newText = editText.getText().toString();
        if (TextUtils.isEmpty(newText)) {
            Toast.makeText(getContext(), R.string.app_not_null, Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison ignores case, so changing "abc" to "ABC" reports nothing yet still closes
        // the dialog.
        if (!previousText.equalsIgnoreCase(newText)) {
            inputListener.onTextConfirmed(newText);
        }
        dismiss();
    }

    public interface TextInputListener {
        void onTextConfirmed(String text);
    }

}
