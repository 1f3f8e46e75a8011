/*
 * Binds the item_time_account_balance layout: a ConstraintLayout whose three LinearLayout
 * containers and four TextViews are exposed as public final fields. inflate inflates without
 * attaching, optionally adds the root to the parent, and hands it to bind. bind resolves the seven
 * children by id in a fixed order and keeps the last tried id in a local. On the first failed
 * lookup it throws with that id's resource name; otherwise it returns a binding holding every
 * view.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

/**
 * Each field is final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its lifetime.
 */
public final class ItemTimeAccountBalanceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerVacationTotalBalance;

  @NonNull
  public final LinearLayout containerWorkDurationBalance;

  @NonNull
  public final LinearLayout containerWorkDurationTotalBalance;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView vacationTotalBalanceText;

  @NonNull
  public final TextView workDurationBalanceText;

  @NonNull
  public final TextView workDurationTotalBalanceText;

  private ItemTimeAccountBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerVacationTotalBalance,
      @NonNull LinearLayout containerWorkDurationBalance,
      @NonNull LinearLayout containerWorkDurationTotalBalance, @NonNull TextView dateText,
      @NonNull TextView vacationTotalBalanceText, @NonNull TextView workDurationBalanceText,
      @NonNull TextView workDurationTotalBalanceText) {
    this.rootView = rootView;
    this.containerVacationTotalBalance = containerVacationTotalBalance;
    this.containerWorkDurationBalance = containerWorkDurationBalance;
    this.containerWorkDurationTotalBalance = containerWorkDurationTotalBalance;
    this.dateText = dateText;
    this.vacationTotalBalanceText = vacationTotalBalanceText;
    this.workDurationBalanceText = workDurationBalanceText;
    this.workDurationTotalBalanceText = workDurationTotalBalanceText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout's top view and not the parent; a
    // caller passing true gets the view added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_time_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeAccountBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The containers are checked before the texts. If, say, only date_text and
      // work_duration_balance_text are missing, the search stops at date_text and the exception
      // names it alone.
      id = R.id.container_vacation_total_balance;
      // A view with this id but of another type is not treated as missing: the assignment throws
      // ClassCastException.
      LinearLayout containerVacationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationTotalBalance == null) {
        break missingId;
      }

      id = R.id.container_work_duration_balance;
      LinearLayout containerWorkDurationBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkDurationBalance == null) {
        break missingId;
      }

      id = R.id.container_work_duration_total_balance;
      LinearLayout containerWorkDurationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkDurationTotalBalance == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.vacation_total_balance_text;
      TextView vacationTotalBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (vacationTotalBalanceText == null) {
        break missingId;
      }

      id = R.id.work_duration_balance_text;
      TextView workDurationBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (workDurationBalanceText == null) {
        break missingId;
      }

      id = R.id.work_duration_total_balance_text;
      TextView workDurationTotalBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (workDurationTotalBalanceText == null) {
        break missingId;
      }

      return new ItemTimeAccountBalanceBinding((ConstraintLayout) rootView,
          containerVacationTotalBalance, containerWorkDurationBalance,
          containerWorkDurationTotalBalance, dateText, vacationTotalBalanceText,
          workDurationBalanceText, workDurationTotalBalanceText);
    }
    // getResourceName converts the id kept from the failed step into its package:id/entry name, so
    // the message reads, for example, Missing required view with ID: followed by a name ending in
    // id/date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
