/*
 * Contract for any object that can supply a JDialog.
 */
package com.prinonex.common.ui.components;

import javax.swing.JDialog;

public interface IDialogParentable
{
    public JDialog getDialog();
}
