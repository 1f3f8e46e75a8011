/*
 * Multi-select spinner that marks the signed-in user's entry as selected whenever it receives
 * items or ends up with nothing selected, and shows only first names in its one-line display.
 * setItems stores the items and creates a fresh selection array sized to them, then ticks the
 * first item equal to the user's full name. updateSpinnerText rebuilds the display text from that
 * same selection array and item list, so setItems must run before it.
 */
package com.fenverex.timr.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.fenverex.timr.R;
import com.fenverex.timr.application.TimrApplication;

import java.util.List;

/**
 * Spinner that preselects the current user.
 * 
 */
public class UserSelectSpinner extends MultiSpinner {
	
	public UserSelectSpinner(Context context) {
		super(context);
	}
	
	public UserSelectSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public UserSelectSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setItems(List<String> items, String defaultText) {
		this.items = items;
		this.defaultText = defaultText;
		
		// All entries start unselected; only an exact, case-sensitive match with the user's full
		// name gets ticked below.
		selected = new boolean[items.size()];
		
		TimrApplication timrApplication = (TimrApplication)getContext().getApplicationContext();
		String userName = timrApplication.getUser().getFullname();
		
		for (int i = 0; i < items.size(); i++) {
			String item = items.get(i);
			if (item.equals(userName)) {
				selected[i] = true;
				
				break;
			}
		}
		
		// Until the text is updated, the spinner shows only the user's first name, the part before
		// the first space: 'Anna Berger' shows 'Anna'.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item, new String[] { userName.split(" ")[0] });

		setAdapter(adapter);
	}
	
	protected void updateSpinnerText() {
		StringBuilder spinnerBuilder = new StringBuilder();
		boolean someUnselected = false;
		boolean nothingSelected = true;
		for (int i = 0; i < items.size(); i++) {
			if (selected[i]) {
				spinnerBuilder.append(items.get(i).split(" ")[0]);
				spinnerBuilder.append(", ");
				nothingSelected = false;
			} else {
				someUnselected = true;
			}
		}
		
		String spinnerText;
		// The lone item's first name when there is one item, otherwise defaultText; this value
		// stays when every item is selected.
		if (items.size() == 1) {
			spinnerText = items.get(0).split(" ")[0];
		} else {
			spinnerText = defaultText;
		}
		
		if (someUnselected && !nothingSelected) {
			spinnerText = spinnerBuilder.toString();
			// Drops the trailing ', ' separator, so 'Anna, Max, ' becomes 'Anna, Max'.
			if (spinnerText.length() > 2) {
				spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
			}
		}
		
		// An empty selection is not kept: the user's entry is ticked again and the display falls
		// back to the user's first name, even when no item matches that name.
		if (nothingSelected) {
			TimrApplication timrApplication = (TimrApplication)getContext().getApplicationContext();
			String userName = timrApplication.getUser().getFullname();
			
			for (int i = 0; i < items.size(); i++) {
				String item = items.get(i);
				if (item.equals(userName)) {
					selected[i] = true;
					
					break;
				}
			}
			
			spinnerText = userName.split(" ")[0];
		}
		
		// A one-entry adapter is how the computed text becomes the spinner's visible display.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item, new String[] { spinnerText });
		
		setAdapter(adapter);
	}
}
