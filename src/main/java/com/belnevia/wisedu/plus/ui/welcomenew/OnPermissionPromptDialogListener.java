/*
 * Callback pair for a permission prompt dialog, with one method for confirming and one for
 * cancelling.
 */
package com.belnevia.wisedu.plus.ui.welcomenew;

public interface OnPermissionPromptDialogListener {

    void onConfirm();

    void onCancel();

}
