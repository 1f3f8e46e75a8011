/*
 * Binds the item_time_account_detail_account layout: a LinearLayout root with a divider View and
 * seven TextViews, the account texts and their labels, exposed as public final fields. inflate
 * creates the view tree unattached, adds it to the parent when asked, and delegates to bind. bind
 * searches for the eight children by id in a fixed sequence. Any null result ends the search, and
 * the id of that step becomes the subject of a NullPointerException. Success yields a binding
 * whose fields all point at views inside the same root.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class ItemTimeAccountDetailAccountBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view carrying the divider id satisfies the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textAccountDurationSums;

  @NonNull
  public final TextView textAccountDurationSumsLabel;

  @NonNull
  public final TextView textAccountLabel;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textAllowance;

  @NonNull
  public final TextView textAllowanceLabel;

  private ItemTimeAccountDetailAccountBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView textAccount, @NonNull TextView textAccountDurationSums,
      @NonNull TextView textAccountDurationSumsLabel, @NonNull TextView textAccountLabel,
      @NonNull TextView textAccountName, @NonNull TextView textAllowance,
      @NonNull TextView textAllowanceLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.textAccount = textAccount;
    this.textAccountDurationSums = textAccountDurationSums;
    this.textAccountDurationSumsLabel = textAccountDurationSumsLabel;
    this.textAccountLabel = textAccountLabel;
    this.textAccountName = textAccountName;
    this.textAllowance = textAllowance;
    this.textAllowanceLabel = textAllowanceLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeAccountDetailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's top view, which bind later casts to
    // LinearLayout; true would return the parent instead.
    View root = inflater.inflate(R.layout.item_time_account_detail_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeAccountDetailAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Eight lookups run in the order below. With the divider present and text_account_name
      // missing, five succeed and the sixth breaks out, so the labels and allowance texts after it
      // are never searched.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_account;
      // A child found with this id that is not a TextView throws ClassCastException on assignment
      // rather than counting as missing.
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_account_duration_sums;
      TextView textAccountDurationSums = ViewBindings.findChildViewById(rootView, id);
      if (textAccountDurationSums == null) {
        break missingId;
      }

      id = R.id.text_account_duration_sums_label;
      TextView textAccountDurationSumsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccountDurationSumsLabel == null) {
        break missingId;
      }

      id = R.id.text_account_label;
      TextView textAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccountLabel == null) {
        break missingId;
      }

      id = R.id.text_account_name;
      TextView textAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.text_allowance;
      TextView textAllowance = ViewBindings.findChildViewById(rootView, id);
      if (textAllowance == null) {
        break missingId;
      }

      id = R.id.text_allowance_label;
      TextView textAllowanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAllowanceLabel == null) {
        break missingId;
      }

      return new ItemTimeAccountDetailAccountBinding((LinearLayout) rootView, divider, textAccount,
          textAccountDurationSums, textAccountDurationSumsLabel, textAccountLabel, textAccountName,
          textAllowance, textAllowanceLabel);
    }
    // id still holds the value from the failed step, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
