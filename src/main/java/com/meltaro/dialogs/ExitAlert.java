/*
 * Shows a non-cancelable Yes/No dialog as soon as it is constructed; Yes ends the whole process
 * through System.exit(0), while No calls the empty cancelClickListener hook, which a subclass can
 * override.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitAlert extends AlertDialog.Builder {

	public ExitAlert(Context context) {
		super(context);
		this.setTitle(AppAlert.APP_NAME);
		this.setMessage("Confirm to close application?");
		this.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
			}
		});
		this.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		this.setCancelable(false);
		this.show();
	}

	public void cancelClickListener() {
	}

	public void okClickListener(int iOption) {
	}

	public void okClickListener() {
	}
}
