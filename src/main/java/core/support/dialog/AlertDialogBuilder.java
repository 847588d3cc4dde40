/*
 * Wraps AlertDialog.Builder so that each setter returns this wrapper. Callers chain the title,
 * message and both buttons, then finish with show, which builds and displays the dialog in one
 * step.
 */
package core.support.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog 的链式封装
 */
public class AlertDialogBuilder {
    public AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Static factory that does the same as the constructor and reads better at the start of a
     * chain.
     */
    public static AlertDialogBuilder with(Context context) {
        return new AlertDialogBuilder(context);
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder message(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder positiveButton(String text, DialogInterface.OnClickListener listener) {
        // A null listener still adds the button; clicking it simply closes the dialog.
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder negativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog show() {
        // Returns the dialog that is showing, so the caller can dismiss it later.
        return builder.show();
    }
}
