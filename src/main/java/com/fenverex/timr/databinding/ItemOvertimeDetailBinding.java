/*
 * Binds an overtime detail item whose ConstraintLayout root lays out a grid of duration labels.
 * There are rows for the account, corrections, the current period and the last period, each with
 * an overtime and an allowance label, plus titles, a total, a main label, a detail label and an
 * arrow image. Two Barrier helpers and a Group are bound alongside the text views. inflate builds
 * the item from item_overtime_detail and passes it to bind. bind resolves all twenty-one children
 * in a fixed order and throws NullPointerException naming the first missing id; the root is cast
 * only once every child is found.
 */
package com.fenverex.timr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.fenverex.timr.R;

public final class ItemOvertimeDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The duration labels follow one scheme: the prefix names the row (account, corrections, current
   * period, last period) and the middle part names overtime or allowance. Each row also has its
   * own title view.
   */
  @NonNull
  public final TextView accountAllowanceDurationLabel;

  @NonNull
  public final TextView accountOvertimeDurationLabel;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView allowancesTitle;

  @NonNull
  public final ImageView arrow;

  /**
   * A ConstraintLayout Barrier is a view that draws nothing and takes the position of the
   * outermost view it references. Other views can be constrained to it, and it is bound here
   * because it has an id.
   */
  @NonNull
  public final Barrier barrierLeftTitles;

  @NonNull
  public final Barrier barrierTopTitles;

  @NonNull
  public final TextView correctionsAllowanceDurationLabel;

  @NonNull
  public final TextView correctionsOvertimeDurationLabel;

  @NonNull
  public final TextView correctionsTitle;

  @NonNull
  public final TextView currentPeriodAllowanceDurationLabel;

  @NonNull
  public final TextView currentPeriodOvertimeDurationLabel;

  @NonNull
  public final TextView currentPeriodTitle;

  @NonNull
  public final TextView detailLabel;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing
   * detailViewGroup's visibility therefore shows or hides those views together without touching
   * each field.
   */
  @NonNull
  public final Group detailViewGroup;

  @NonNull
  public final TextView lastPeriodAllowanceDurationLabel;

  @NonNull
  public final TextView lastPeriodOvertimeDurationLabel;

  @NonNull
  public final TextView lastPeriodTitle;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final TextView overtimesTitle;

  @NonNull
  public final TextView totalSumLabel;

  /**
   * Parameters arrive in the same order in which bind looks them up, and each is stored unchanged
   * in its matching final field.
   */
  private ItemOvertimeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAllowanceDurationLabel,
      @NonNull TextView accountOvertimeDurationLabel, @NonNull TextView accountTitle,
      @NonNull TextView allowancesTitle, @NonNull ImageView arrow,
      @NonNull Barrier barrierLeftTitles, @NonNull Barrier barrierTopTitles,
      @NonNull TextView correctionsAllowanceDurationLabel,
      @NonNull TextView correctionsOvertimeDurationLabel, @NonNull TextView correctionsTitle,
      @NonNull TextView currentPeriodAllowanceDurationLabel,
      @NonNull TextView currentPeriodOvertimeDurationLabel, @NonNull TextView currentPeriodTitle,
      @NonNull TextView detailLabel, @NonNull Group detailViewGroup,
      @NonNull TextView lastPeriodAllowanceDurationLabel,
      @NonNull TextView lastPeriodOvertimeDurationLabel, @NonNull TextView lastPeriodTitle,
      @NonNull TextView mainLabel, @NonNull TextView overtimesTitle,
      @NonNull TextView totalSumLabel) {
    this.rootView = rootView;
    this.accountAllowanceDurationLabel = accountAllowanceDurationLabel;
    this.accountOvertimeDurationLabel = accountOvertimeDurationLabel;
    this.accountTitle = accountTitle;
    this.allowancesTitle = allowancesTitle;
    this.arrow = arrow;
    this.barrierLeftTitles = barrierLeftTitles;
    this.barrierTopTitles = barrierTopTitles;
    this.correctionsAllowanceDurationLabel = correctionsAllowanceDurationLabel;
    this.correctionsOvertimeDurationLabel = correctionsOvertimeDurationLabel;
    this.correctionsTitle = correctionsTitle;
    this.currentPeriodAllowanceDurationLabel = currentPeriodAllowanceDurationLabel;
    this.currentPeriodOvertimeDurationLabel = currentPeriodOvertimeDurationLabel;
    this.currentPeriodTitle = currentPeriodTitle;
    this.detailLabel = detailLabel;
    this.detailViewGroup = detailViewGroup;
    this.lastPeriodAllowanceDurationLabel = lastPeriodAllowanceDurationLabel;
    this.lastPeriodOvertimeDurationLabel = lastPeriodOvertimeDurationLabel;
    this.lastPeriodTitle = lastPeriodTitle;
    this.mainLabel = mainLabel;
    this.overtimesTitle = overtimesTitle;
    this.totalSumLabel = totalSumLabel;
  }

  /**
   * Returns the root that every child was found beneath. This is the view to add to a container or
   * hand to a view holder.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvertimeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the item is returned detached but keeps LayoutParams built for
    // parent. With true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_overtime_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertimeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the id
    // that came back null. The lookups run in the order listed, so only the first absent view is
    // reported, even if several are absent.
    missingId: {
      id = R.id.account_allowance_duration_label;
      TextView accountAllowanceDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.account_overtime_duration_label;
      TextView accountOvertimeDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountOvertimeDurationLabel == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.allowances_title;
      TextView allowancesTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowancesTitle == null) {
        break missingId;
      }

      id = R.id.arrow;
      // findChildViewById is generic, so if a view of another class carries this id, the ImageView
      // assignment fails with ClassCastException rather than with the missing-view message.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.barrier_left_titles;
      // Barriers are looked up like any other child because ConstraintLayout helpers are real
      // views in the tree.
      Barrier barrierLeftTitles = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftTitles == null) {
        break missingId;
      }

      id = R.id.barrier_top_titles;
      Barrier barrierTopTitles = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopTitles == null) {
        break missingId;
      }

      id = R.id.corrections_allowance_duration_label;
      TextView correctionsAllowanceDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctionsAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.corrections_overtime_duration_label;
      TextView correctionsOvertimeDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctionsOvertimeDurationLabel == null) {
        break missingId;
      }

      id = R.id.corrections_title;
      TextView correctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctionsTitle == null) {
        break missingId;
      }

      id = R.id.current_period_allowance_duration_label;
      TextView currentPeriodAllowanceDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.current_period_overtime_duration_label;
      TextView currentPeriodOvertimeDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodOvertimeDurationLabel == null) {
        break missingId;
      }

      id = R.id.current_period_title;
      TextView currentPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodTitle == null) {
        break missingId;
      }

      id = R.id.detail_label;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.detailViewGroup;
      // The Group is found by id like the others even though it draws nothing. A missing Group
      // aborts bind just as a missing label does.
      Group detailViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailViewGroup == null) {
        break missingId;
      }

      id = R.id.last_period_allowance_duration_label;
      TextView lastPeriodAllowanceDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodAllowanceDurationLabel == null) {
        break missingId;
      }

      id = R.id.last_period_overtime_duration_label;
      TextView lastPeriodOvertimeDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodOvertimeDurationLabel == null) {
        break missingId;
      }

      id = R.id.last_period_title;
      TextView lastPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodTitle == null) {
        break missingId;
      }

      id = R.id.main_label;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.overtimes_title;
      TextView overtimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (overtimesTitle == null) {
        break missingId;
      }

      id = R.id.total_sum_label;
      TextView totalSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalSumLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null. The ConstraintLayout cast comes
      // last, so a root of another type fails only after the children check passes.
      return new ItemOvertimeDetailBinding((ConstraintLayout) rootView,
          accountAllowanceDurationLabel, accountOvertimeDurationLabel, accountTitle,
          allowancesTitle, arrow, barrierLeftTitles, barrierTopTitles,
          correctionsAllowanceDurationLabel, correctionsOvertimeDurationLabel, correctionsTitle,
          currentPeriodAllowanceDurationLabel, currentPeriodOvertimeDurationLabel,
          currentPeriodTitle, detailLabel, detailViewGroup, lastPeriodAllowanceDurationLabel,
          lastPeriodOvertimeDurationLabel, lastPeriodTitle, mainLabel, overtimesTitle,
          totalSumLabel);
    }
    // getResourceName expands the failed id into its package:type/entry form. For example, a
    // missing arrow is reported by its full resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
