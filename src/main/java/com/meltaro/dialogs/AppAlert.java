/*
 * Each constructor builds and immediately shows an alert dialog, and which overload is called
 * picks the layout: a single OK message, an OK prompt with an optional numeric field, a Yes/No
 * question with or without an extra title, or a pick list. Button and item clicks forward to the
 * empty okClickListener or cancelClickListener hooks, so callers subclass, often anonymously, and
 * override the hook they need. The dialog is shown before the constructor returns, so builder
 * setters called later do not change it.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AppAlert extends AlertDialog.Builder {

	public static final String APP_NAME = "Tulips Wallpaper Gallery";	
	
	/**
	 * Set only by the numeric-input constructor; the OK handler checks it for null to pick which
	 * okClickListener overload to call.
	 */
	EditText input = null;
	
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	
	public AppAlert(Context context, String msg){
		super(context);
		this.setTitle(APP_NAME);
		this.setMessage(msg);
		this.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		this.setCancelable(false);
		this.show();
	}
	
	public AppAlert(Context context, String msg, String sInputType) {
		super(context);
		this.setTitle(APP_NAME);
		this.setMessage(msg);
		
		// sInputType must be non-null; any value other than TYPE_INPUT_NUMBER gives a plain
		// message dialog whose OK calls the no-argument hook.
		if(sInputType.equals(TYPE_INPUT_NUMBER)){
			
			input = new EditText(context);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Limits entry to five digits, so the largest number that can be typed is 99999.
			setEditTextMaxLength(input, 5);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
													LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout ll = new LinearLayout(context);
			ll.setPadding(20, 0, 20, 0);
			input.setLayoutParams(lp);
			ll.addView(input);
				this.setView(ll);
		}
		
		this.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(input != null){
					String inputString = input.getText().toString();
					okClickListener(inputString);
				}else{
					okClickListener();
				}
			}
		});
		this.setCancelable(true);
		this.show();
	}

	
	public AppAlert(Context context, String sTitle, String msg, boolean flag) {
		super(context);
		this.setTitle(APP_NAME + " : " + sTitle);
		this.setMessage(msg);
		this.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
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

	/**
	 * The boolean only tells this Yes/No overload apart from the one-button constructor; its value
	 * is never read.
	 */
	public AppAlert(Context context, String msg, boolean flag) {
		super(context);
		this.setTitle(APP_NAME);
		this.setMessage(msg);
		this.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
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

	public AppAlert(Context context, String sTitle, String[] msg) {
		super(context);
		this.setTitle(sTitle);
		this.setItems(msg, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the zero-based index of the tapped entry in msg.
				okClickListener(which);
			}
		});
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				cancelClickListener();
			}
		});
		this.setCancelable(true);
		this.show();
	}

	public void okClickListener() {

	}

	public void cancelClickListener() {
	}

	public void okClickListener(int iOption) {
	}
	
	public void okClickListener(String text){
	}
	
	/**
	 * Replaces any filters already on the field with this single length filter.
	 */
	public void setEditTextMaxLength(EditText editText, int length) {
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
	}

}
