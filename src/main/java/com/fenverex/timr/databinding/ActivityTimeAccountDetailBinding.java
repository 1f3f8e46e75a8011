/*
 * Gives typed access to every view of the activity_time_account_detail layout so screen code can
 * read and fill them without looking each one up by id. The two inflate methods build the view
 * tree from the layout resource, attach it to a parent on request, and pass the root to bind. bind
 * finds each required child under the root, one id at a time in a fixed order. If all are found it
 * builds an instance holding them, and if any is missing it throws an exception naming that id.
 * All fields are final and set once in the private constructor, so an instance keeps pointing at
 * the same views for its whole life.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.timr.R;

/**
 * Holder for one inflated or already existing view tree. Instances come only from bind, since the
 * constructor is private and the inflate methods end by calling bind. A binding is therefore only
 * ever built after every required view was found. It holds references only and sets no text,
 * visibility or listeners, so whatever fills the views is done by callers through the public
 * fields.
 */
public final class ActivityTimeAccountDetailBinding {

  /**
   * The root passed to bind, cast to RelativeLayout. It is private and read only through getRoot,
   * unlike the child views, which are public fields.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor. The constructor is
   * reached only from bind after every lookup returned non-null, so on any built binding these
   * fields are never null and callers need no null checks before using them.
   */
  public final RelativeLayout containerCreatedAt;

  public final RelativeLayout containerCreatedBy;

  public final RelativeLayout containerInitializationWorkDurationTotalBalance;

  public final RelativeLayout containerOvertimeAllowanceBalanceSum;

  public final RelativeLayout containerOvertimeSum;

  public final RelativeLayout containerTimeAccountActual;

  public final RelativeLayout containerTimeAccountAttendance;

  public final RelativeLayout containerTimeAccountBalance;

  public final RelativeLayout containerTimeAccountBalanceOnly;

  public final RelativeLayout containerTimeAccountBalanceResult;

  /**
   * Unlike the neighbouring container fields, this one is a MaterialCardView, so the view carrying
   * this id in the layout must be a MaterialCardView or a subclass for bind to assign it.
   */
  public final MaterialCardView containerTimeAccountChanges;

  public final RelativeLayout containerTimeAccountDeductedOvertimeDuration;

  public final RelativeLayout containerTimeAccountHoliday;

  public final RelativeLayout containerTimeAccountLastTotalBalance;

  public final RelativeLayout containerTimeAccountPaidTimeOff;

  public final RelativeLayout containerTimeAccountTarget;

  public final RelativeLayout containerTimeAccountUnpaidTimeOff;

  public final RelativeLayout containerTimeAccountVacation;

  public final RelativeLayout containerTimeAccountWorkBalanceCorrections;

  public final RelativeLayout containerTimeAccountWorkBalancePayoffs;

  public final RelativeLayout containerTimeAccountWorkBalanceTransfers;

  public final RelativeLayout containerTimeAccountWorkDurationTotalBalance;

  public final RelativeLayout containerTravellingTimeSum;

  /**
   * The field name and the id container_travelling_timee_balance_sum used for it in bind are
   * spelled as they stand. The lookup only works if the layout declares that exact id, so the two
   * must be changed together.
   */
  public final RelativeLayout containerTravellingTimeeBalanceSum;

  public final RelativeLayout containerVacationConsumed;

  public final RelativeLayout containerVacationCorrections;

  public final RelativeLayout containerVacationNew;

  public final RelativeLayout containerVacationOld;

  public final RelativeLayout containerVacationPayoff;

  public final RelativeLayout containerVacationTotalBalance;

  /**
   * The divider fields are typed as plain View, so any kind of view carrying these ids satisfies
   * bind. Callers get only the View methods on them, such as changing visibility, without a cast.
   */
  public final View dividerTimeAccountActual;

  public final View dividerTimeAccountWorkDurationTotalBalance;

  public final View dividerVacationNew;

  public final View dividerVacationTotalBalance;

  /**
   * Header and label fields are TextView, so bind needs the views with these ids to be TextView or
   * a subclass of it.
   */
  public final TextView headerOvertimeAllowanceBalanceSum;

  public final TextView headerTravellingTimesAccountBalance;

  public final TextView labelTimeAccountPeriod;

  /**
   * Only the reference to the list view is held here. Nothing in this class sets an adapter or
   * layout manager, so the list shows nothing until a caller configures it.
   */
  public final RecyclerView recyclerViewTimeAccountBookings;

  /**
   * The section fields mix two container types. Most are LinearLayout, but
   * sectionOvertimeAllowanceBalanceSum and sectionTravellingTimeBalanceSum are MaterialCardView,
   * and bind checks each one against its own declared type.
   */
  public final LinearLayout sectionBalanceOnly;

  public final LinearLayout sectionBaseAccounts;

  public final LinearLayout sectionCreatedInfo;

  public final LinearLayout sectionInitialization;

  public final LinearLayout sectionNotes;

  /**
   * Typed as MaterialCardView rather than LinearLayout like the other sections, matching the local
   * variable type used for this id in bind.
   */
  public final MaterialCardView sectionOvertimeAllowanceBalanceSum;

  public final LinearLayout sectionTimeAccount;

  public final MaterialCardView sectionTravellingTimeBalanceSum;

  public final LinearLayout sectionVacation;

  /**
   * The text fields that follow are all TextView. bind looks them up in the same alphabetical
   * order in which they are declared here.
   */
  public final TextView textAction;

  public final TextView textCreatedAt;

  public final TextView textCreatedBy;

  public final TextView textInitializationWorkDurationTotalBalance;

  public final TextView textNotes;

  public final TextView textOvertimeAllowanceBalanceSum;

  public final TextView textOvertimeSum;

  public final TextView textPeriod;

  public final TextView textTimeAccountActual;

  public final TextView textTimeAccountAttendance;

  public final TextView textTimeAccountBalance;

  public final TextView textTimeAccountBalanceOnly;

  public final TextView textTimeAccountBalanceResult;

  public final TextView textTimeAccountHoliday;

  public final TextView textTimeAccountLastTotalBalance;

  public final TextView textTimeAccountPaidTimeOff;

  public final TextView textTimeAccountTarget;

  public final TextView textTimeAccountUnpaidTimeOff;

  public final TextView textTimeAccountVacation;

  public final TextView textTimeAccountWorkBalanceCorrections;

  public final TextView textTimeAccountWorkBalancePayoffs;

  public final TextView textTimeAccountWorkBalanceTransfers;

  public final TextView textTimeAccountWorkDurationTotalBalance;

  public final TextView textTimeDeductedOvertimeDuration;

  public final TextView textTravellingTimeBalanceSum;

  public final TextView textTravellingTimeSum;

  public final TextView textVacationConsumed;

  public final TextView textVacationCorrections;

  public final TextView textVacationNew;

  public final TextView textVacationOld;

  public final TextView textVacationPayoff;

  public final TextView textVacationTotalBalance;

  /**
   * The toolbar is the last view bind looks up, so a layout missing both this and an earlier id
   * reports the earlier one.
   */
  public final MaterialToolbar toolbar;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument is
   * non-null. The parameters are positional and many share a type, such as the long run of
   * TextView parameters. bind must pass them in exactly this order, because swapping two
   * same-typed arguments would compile and silently point a field at the wrong view.
   */
  private ActivityTimeAccountDetailBinding(RelativeLayout rootView,
      RelativeLayout containerCreatedAt, RelativeLayout containerCreatedBy,
      RelativeLayout containerInitializationWorkDurationTotalBalance,
      RelativeLayout containerOvertimeAllowanceBalanceSum,
      RelativeLayout containerOvertimeSum,
      RelativeLayout containerTimeAccountActual,
      RelativeLayout containerTimeAccountAttendance,
      RelativeLayout containerTimeAccountBalance,
      RelativeLayout containerTimeAccountBalanceOnly,
      RelativeLayout containerTimeAccountBalanceResult,
      MaterialCardView containerTimeAccountChanges,
      RelativeLayout containerTimeAccountDeductedOvertimeDuration,
      RelativeLayout containerTimeAccountHoliday,
      RelativeLayout containerTimeAccountLastTotalBalance,
      RelativeLayout containerTimeAccountPaidTimeOff,
      RelativeLayout containerTimeAccountTarget,
      RelativeLayout containerTimeAccountUnpaidTimeOff,
      RelativeLayout containerTimeAccountVacation,
      RelativeLayout containerTimeAccountWorkBalanceCorrections,
      RelativeLayout containerTimeAccountWorkBalancePayoffs,
      RelativeLayout containerTimeAccountWorkBalanceTransfers,
      RelativeLayout containerTimeAccountWorkDurationTotalBalance,
      RelativeLayout containerTravellingTimeSum,
      RelativeLayout containerTravellingTimeeBalanceSum,
      RelativeLayout containerVacationConsumed,
      RelativeLayout containerVacationCorrections,
      RelativeLayout containerVacationNew, RelativeLayout containerVacationOld,
      RelativeLayout containerVacationPayoff,
      RelativeLayout containerVacationTotalBalance,
      View dividerTimeAccountActual,
      View dividerTimeAccountWorkDurationTotalBalance,
      View dividerVacationNew, View dividerVacationTotalBalance,
      TextView headerOvertimeAllowanceBalanceSum,
      TextView headerTravellingTimesAccountBalance,
      TextView labelTimeAccountPeriod,
      RecyclerView recyclerViewTimeAccountBookings,
      LinearLayout sectionBalanceOnly, LinearLayout sectionBaseAccounts,
      LinearLayout sectionCreatedInfo, LinearLayout sectionInitialization,
      LinearLayout sectionNotes,
      MaterialCardView sectionOvertimeAllowanceBalanceSum,
      LinearLayout sectionTimeAccount,
      MaterialCardView sectionTravellingTimeBalanceSum,
      LinearLayout sectionVacation, TextView textAction,
      TextView textCreatedAt, TextView textCreatedBy,
      TextView textInitializationWorkDurationTotalBalance,
      TextView textNotes, TextView textOvertimeAllowanceBalanceSum,
      TextView textOvertimeSum, TextView textPeriod,
      TextView textTimeAccountActual, TextView textTimeAccountAttendance,
      TextView textTimeAccountBalance, TextView textTimeAccountBalanceOnly,
      TextView textTimeAccountBalanceResult, TextView textTimeAccountHoliday,
      TextView textTimeAccountLastTotalBalance,
      TextView textTimeAccountPaidTimeOff,
      TextView textTimeAccountTarget, TextView textTimeAccountUnpaidTimeOff,
      TextView textTimeAccountVacation,
      TextView textTimeAccountWorkBalanceCorrections,
      TextView textTimeAccountWorkBalancePayoffs,
      TextView textTimeAccountWorkBalanceTransfers,
      TextView textTimeAccountWorkDurationTotalBalance,
      TextView textTimeDeductedOvertimeDuration,
      TextView textTravellingTimeBalanceSum,
      TextView textTravellingTimeSum, TextView textVacationConsumed,
      TextView textVacationCorrections, TextView textVacationNew,
      TextView textVacationOld, TextView textVacationPayoff,
      TextView textVacationTotalBalance, MaterialToolbar toolbar) {
    // The root is stored exactly as bind received it after its cast. Unlike the children it is not
    // looked up by id, so the same object the caller passed in comes back from getRoot.
    this.rootView = rootView;
    this.containerCreatedAt = containerCreatedAt;
    this.containerCreatedBy = containerCreatedBy;
    this.containerInitializationWorkDurationTotalBalance = containerInitializationWorkDurationTotalBalance;
    this.containerOvertimeAllowanceBalanceSum = containerOvertimeAllowanceBalanceSum;
    this.containerOvertimeSum = containerOvertimeSum;
    this.containerTimeAccountActual = containerTimeAccountActual;
    this.containerTimeAccountAttendance = containerTimeAccountAttendance;
    this.containerTimeAccountBalance = containerTimeAccountBalance;
    this.containerTimeAccountBalanceOnly = containerTimeAccountBalanceOnly;
    this.containerTimeAccountBalanceResult = containerTimeAccountBalanceResult;
    this.containerTimeAccountChanges = containerTimeAccountChanges;
    this.containerTimeAccountDeductedOvertimeDuration = containerTimeAccountDeductedOvertimeDuration;
    this.containerTimeAccountHoliday = containerTimeAccountHoliday;
    this.containerTimeAccountLastTotalBalance = containerTimeAccountLastTotalBalance;
    this.containerTimeAccountPaidTimeOff = containerTimeAccountPaidTimeOff;
    this.containerTimeAccountTarget = containerTimeAccountTarget;
    this.containerTimeAccountUnpaidTimeOff = containerTimeAccountUnpaidTimeOff;
    this.containerTimeAccountVacation = containerTimeAccountVacation;
    this.containerTimeAccountWorkBalanceCorrections = containerTimeAccountWorkBalanceCorrections;
    this.containerTimeAccountWorkBalancePayoffs = containerTimeAccountWorkBalancePayoffs;
    this.containerTimeAccountWorkBalanceTransfers = containerTimeAccountWorkBalanceTransfers;
    this.containerTimeAccountWorkDurationTotalBalance = containerTimeAccountWorkDurationTotalBalance;
    this.containerTravellingTimeSum = containerTravellingTimeSum;
    this.containerTravellingTimeeBalanceSum = containerTravellingTimeeBalanceSum;
    this.containerVacationConsumed = containerVacationConsumed;
    this.containerVacationCorrections = containerVacationCorrections;
    this.containerVacationNew = containerVacationNew;
    this.containerVacationOld = containerVacationOld;
    this.containerVacationPayoff = containerVacationPayoff;
    this.containerVacationTotalBalance = containerVacationTotalBalance;
    this.dividerTimeAccountActual = dividerTimeAccountActual;
    this.dividerTimeAccountWorkDurationTotalBalance = dividerTimeAccountWorkDurationTotalBalance;
    this.dividerVacationNew = dividerVacationNew;
    this.dividerVacationTotalBalance = dividerVacationTotalBalance;
    this.headerOvertimeAllowanceBalanceSum = headerOvertimeAllowanceBalanceSum;
    this.headerTravellingTimesAccountBalance = headerTravellingTimesAccountBalance;
    this.labelTimeAccountPeriod = labelTimeAccountPeriod;
    this.recyclerViewTimeAccountBookings = recyclerViewTimeAccountBookings;
    this.sectionBalanceOnly = sectionBalanceOnly;
    this.sectionBaseAccounts = sectionBaseAccounts;
    this.sectionCreatedInfo = sectionCreatedInfo;
    this.sectionInitialization = sectionInitialization;
    this.sectionNotes = sectionNotes;
    this.sectionOvertimeAllowanceBalanceSum = sectionOvertimeAllowanceBalanceSum;
    this.sectionTimeAccount = sectionTimeAccount;
    this.sectionTravellingTimeBalanceSum = sectionTravellingTimeBalanceSum;
    this.sectionVacation = sectionVacation;
    this.textAction = textAction;
    this.textCreatedAt = textCreatedAt;
    this.textCreatedBy = textCreatedBy;
    this.textInitializationWorkDurationTotalBalance = textInitializationWorkDurationTotalBalance;
    this.textNotes = textNotes;
    this.textOvertimeAllowanceBalanceSum = textOvertimeAllowanceBalanceSum;
    this.textOvertimeSum = textOvertimeSum;
    this.textPeriod = textPeriod;
    this.textTimeAccountActual = textTimeAccountActual;
    this.textTimeAccountAttendance = textTimeAccountAttendance;
    this.textTimeAccountBalance = textTimeAccountBalance;
    this.textTimeAccountBalanceOnly = textTimeAccountBalanceOnly;
    this.textTimeAccountBalanceResult = textTimeAccountBalanceResult;
    this.textTimeAccountHoliday = textTimeAccountHoliday;
    this.textTimeAccountLastTotalBalance = textTimeAccountLastTotalBalance;
    this.textTimeAccountPaidTimeOff = textTimeAccountPaidTimeOff;
    this.textTimeAccountTarget = textTimeAccountTarget;
    this.textTimeAccountUnpaidTimeOff = textTimeAccountUnpaidTimeOff;
    this.textTimeAccountVacation = textTimeAccountVacation;
    this.textTimeAccountWorkBalanceCorrections = textTimeAccountWorkBalanceCorrections;
    this.textTimeAccountWorkBalancePayoffs = textTimeAccountWorkBalancePayoffs;
    this.textTimeAccountWorkBalanceTransfers = textTimeAccountWorkBalanceTransfers;
    this.textTimeAccountWorkDurationTotalBalance = textTimeAccountWorkDurationTotalBalance;
    this.textTimeDeductedOvertimeDuration = textTimeDeductedOvertimeDuration;
    this.textTravellingTimeBalanceSum = textTravellingTimeBalanceSum;
    this.textTravellingTimeSum = textTravellingTimeSum;
    this.textVacationConsumed = textVacationConsumed;
    this.textVacationCorrections = textVacationCorrections;
    this.textVacationNew = textVacationNew;
    this.textVacationOld = textVacationOld;
    this.textVacationPayoff = textVacationPayoff;
    this.textVacationTotalBalance = textVacationTotalBalance;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top of the bound tree. An activity would typically hand this to setContentView
   * after calling the one-argument inflate, since that overload leaves the tree unattached.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The resulting root gets no layout
   * parameters from a parent, and the caller must place the view somewhere itself.
   */
  public static ActivityTimeAccountDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true the parent must be
   * non-null, because parent.addView is called on it directly and a null parent makes that call
   * throw a NullPointerException.
   */
  public static ActivityTimeAccountDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attaching. Passing
    // the parent still lets LayoutInflater build layout parameters suited to that parent for the
    // root, while the actual attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_time_account_detail, parent, false);
    // Attaching happens only after inflation finished and before binding. So bind runs on the same
    // root whether or not it was added to the parent, and the lookups do not depend on the
    // parent's other children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding inflated views goes through the same checks as binding an existing tree. An inflated
    // layout that lacks a required id fails here with the same exception bind throws.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that already exists, such as one inflated elsewhere. The root
   * must be a RelativeLayout, and every required id must be present somewhere below it. A missing
   * id raises NullPointerException naming that id, while a root of another type raises
   * ClassCastException at the final cast, after all lookups have succeeded.
   */
  public static ActivityTimeAccountDetailBinding bind(View rootView) {
    // Declared outside the labelled block so that, after a break out of it, the code at the end
    // still holds the id of the lookup that failed and can put its name in the message.
    int id;
    // Labelled block used as a single exit for every failed lookup. Any break missingId skips the
    // return and lands on the message-building code after the block, so there is one error path
    // instead of one per view.
    missingId: {
      // id is set before each lookup rather than after it. If this lookup comes back null, the
      // break leaves id equal to container_created_at, and the thrown message names exactly this
      // view.
      id = R.id.container_created_at;
      // A null result from ViewBindings.findChildViewById is treated as a missing view. No other outcome of
      // the lookup is checked here.
      RelativeLayout containerCreatedAt = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view. Later lookups never run, so only one id is ever reported
      // even when several are absent from the layout.
      if (containerCreatedAt == null) {
        break missingId;
      }

      // The same three steps repeat for every required view: set id, look up under the root, break
      // on null. Adding a view to the binding means adding such a step, a field, a constructor
      // parameter and an argument in the final call, all in matching order.
      id = R.id.container_created_by;
      RelativeLayout containerCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (containerCreatedBy == null) {
        break missingId;
      }

      // The lookup runs over the subtree below rootView, so a view can be nested at any depth
      // inside sections or cards and still be found, as long as its id is present in that subtree.
      id = R.id.container_initialization_work_duration_total_balance;
      RelativeLayout containerInitializationWorkDurationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerInitializationWorkDurationTotalBalance == null) {
        break missingId;
      }

      id = R.id.container_overtime_allowance_balance_sum;
      RelativeLayout containerOvertimeAllowanceBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (containerOvertimeAllowanceBalanceSum == null) {
        break missingId;
      }

      id = R.id.container_overtime_sum;
      RelativeLayout containerOvertimeSum = ViewBindings.findChildViewById(rootView, id);
      if (containerOvertimeSum == null) {
        break missingId;
      }

      id = R.id.container_time_account_actual;
      RelativeLayout containerTimeAccountActual = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountActual == null) {
        break missingId;
      }

      id = R.id.container_time_account_attendance;
      RelativeLayout containerTimeAccountAttendance = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountAttendance == null) {
        break missingId;
      }

      id = R.id.container_time_account_balance;
      RelativeLayout containerTimeAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountBalance == null) {
        break missingId;
      }

      id = R.id.container_time_account_balance_only;
      RelativeLayout containerTimeAccountBalanceOnly = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountBalanceOnly == null) {
        break missingId;
      }

      id = R.id.container_time_account_balance_result;
      RelativeLayout containerTimeAccountBalanceResult = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountBalanceResult == null) {
        break missingId;
      }

      // This result is assigned to a MaterialCardView variable. Because findChildViewById is
      // generic, the type check happens at this assignment: a view with this id of another type
      // would raise ClassCastException here instead of taking the missing-view path.
      id = R.id.container_time_account_changes;
      MaterialCardView containerTimeAccountChanges = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountChanges == null) {
        break missingId;
      }

      id = R.id.container_time_account_deducted_overtime_duration;
      RelativeLayout containerTimeAccountDeductedOvertimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountDeductedOvertimeDuration == null) {
        break missingId;
      }

      id = R.id.container_time_account_holiday;
      RelativeLayout containerTimeAccountHoliday = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountHoliday == null) {
        break missingId;
      }

      id = R.id.container_time_account_last_total_balance;
      RelativeLayout containerTimeAccountLastTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountLastTotalBalance == null) {
        break missingId;
      }

      id = R.id.container_time_account_paid_time_off;
      RelativeLayout containerTimeAccountPaidTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountPaidTimeOff == null) {
        break missingId;
      }

      id = R.id.container_time_account_target;
      RelativeLayout containerTimeAccountTarget = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountTarget == null) {
        break missingId;
      }

      id = R.id.container_time_account_unpaid_time_off;
      RelativeLayout containerTimeAccountUnpaidTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountUnpaidTimeOff == null) {
        break missingId;
      }

      id = R.id.container_time_account_vacation;
      RelativeLayout containerTimeAccountVacation = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountVacation == null) {
        break missingId;
      }

      id = R.id.container_time_account_work_balance_corrections;
      RelativeLayout containerTimeAccountWorkBalanceCorrections = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountWorkBalanceCorrections == null) {
        break missingId;
      }

      id = R.id.container_time_account_work_balance_payoffs;
      RelativeLayout containerTimeAccountWorkBalancePayoffs = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountWorkBalancePayoffs == null) {
        break missingId;
      }

      id = R.id.container_time_account_work_balance_transfers;
      RelativeLayout containerTimeAccountWorkBalanceTransfers = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountWorkBalanceTransfers == null) {
        break missingId;
      }

      id = R.id.container_time_account_work_duration_total_balance;
      RelativeLayout containerTimeAccountWorkDurationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeAccountWorkDurationTotalBalance == null) {
        break missingId;
      }

      id = R.id.container_travelling_time_sum;
      RelativeLayout containerTravellingTimeSum = ViewBindings.findChildViewById(rootView, id);
      if (containerTravellingTimeSum == null) {
        break missingId;
      }

      // The id is spelled container_travelling_timee_balance_sum. The layout must declare this
      // exact spelling, or the lookup returns null and the binding fails with this id named in the
      // message.
      id = R.id.container_travelling_timee_balance_sum;
      RelativeLayout containerTravellingTimeeBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (containerTravellingTimeeBalanceSum == null) {
        break missingId;
      }

      id = R.id.container_vacation_consumed;
      RelativeLayout containerVacationConsumed = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationConsumed == null) {
        break missingId;
      }

      id = R.id.container_vacation_corrections;
      RelativeLayout containerVacationCorrections = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationCorrections == null) {
        break missingId;
      }

      id = R.id.container_vacation_new;
      RelativeLayout containerVacationNew = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationNew == null) {
        break missingId;
      }

      id = R.id.container_vacation_old;
      RelativeLayout containerVacationOld = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationOld == null) {
        break missingId;
      }

      id = R.id.container_vacation_payoff;
      RelativeLayout containerVacationPayoff = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationPayoff == null) {
        break missingId;
      }

      id = R.id.container_vacation_total_balance;
      RelativeLayout containerVacationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerVacationTotalBalance == null) {
        break missingId;
      }

      // Divider lookups accept any View subclass, so only a missing id can fail them. No type
      // mismatch is possible for these four.
      id = R.id.divider_time_account_actual;
      View dividerTimeAccountActual = ViewBindings.findChildViewById(rootView, id);
      if (dividerTimeAccountActual == null) {
        break missingId;
      }

      id = R.id.divider_time_account_work_duration_total_balance;
      View dividerTimeAccountWorkDurationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerTimeAccountWorkDurationTotalBalance == null) {
        break missingId;
      }

      id = R.id.divider_vacation_new;
      View dividerVacationNew = ViewBindings.findChildViewById(rootView, id);
      if (dividerVacationNew == null) {
        break missingId;
      }

      id = R.id.divider_vacation_total_balance;
      View dividerVacationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerVacationTotalBalance == null) {
        break missingId;
      }

      // Header views must be TextView or a subclass, for example a material text view, for the
      // generic assignment to pass.
      id = R.id.header_overtime_allowance_balance_sum;
      TextView headerOvertimeAllowanceBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (headerOvertimeAllowanceBalanceSum == null) {
        break missingId;
      }

      id = R.id.header_travelling_times_account_balance;
      TextView headerTravellingTimesAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (headerTravellingTimesAccountBalance == null) {
        break missingId;
      }

      // The label and the list view after it are looked up like the rest. Being present in the
      // layout is required even if a caller later hides them.
      id = R.id.label_time_account_period;
      TextView labelTimeAccountPeriod = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeAccountPeriod == null) {
        break missingId;
      }

      // The list view is required by id only. Whether it has an adapter or items is not checked at
      // this point.
      id = R.id.recycler_view_time_account_bookings;
      RecyclerView recyclerViewTimeAccountBookings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeAccountBookings == null) {
        break missingId;
      }

      // Sections are required views too, so a layout variant that leaves out a whole section
      // cannot be bound by this class. The first missing section id in this order is the one
      // reported.
      id = R.id.section_balance_only;
      LinearLayout sectionBalanceOnly = ViewBindings.findChildViewById(rootView, id);
      if (sectionBalanceOnly == null) {
        break missingId;
      }

      id = R.id.section_base_accounts;
      LinearLayout sectionBaseAccounts = ViewBindings.findChildViewById(rootView, id);
      if (sectionBaseAccounts == null) {
        break missingId;
      }

      id = R.id.section_created_info;
      LinearLayout sectionCreatedInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionCreatedInfo == null) {
        break missingId;
      }

      id = R.id.section_initialization;
      LinearLayout sectionInitialization = ViewBindings.findChildViewById(rootView, id);
      if (sectionInitialization == null) {
        break missingId;
      }

      id = R.id.section_notes;
      LinearLayout sectionNotes = ViewBindings.findChildViewById(rootView, id);
      if (sectionNotes == null) {
        break missingId;
      }

      // Like containerTimeAccountChanges, this section is expected to be a MaterialCardView. A
      // layout that declares it as a LinearLayout would fail at this assignment with a
      // ClassCastException.
      id = R.id.section_overtime_allowance_balance_sum;
      MaterialCardView sectionOvertimeAllowanceBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (sectionOvertimeAllowanceBalanceSum == null) {
        break missingId;
      }

      id = R.id.section_time_account;
      LinearLayout sectionTimeAccount = ViewBindings.findChildViewById(rootView, id);
      if (sectionTimeAccount == null) {
        break missingId;
      }

      id = R.id.section_travelling_time_balance_sum;
      MaterialCardView sectionTravellingTimeBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (sectionTravellingTimeBalanceSum == null) {
        break missingId;
      }

      id = R.id.section_vacation;
      LinearLayout sectionVacation = ViewBindings.findChildViewById(rootView, id);
      if (sectionVacation == null) {
        break missingId;
      }

      // The text view lookups run alphabetically by id, from text_action to
      // text_vacation_total_balance. This order decides which id is reported when more than one is
      // missing: if text_notes and text_period are both absent, the message names text_notes.
      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_created_at;
      TextView textCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedAt == null) {
        break missingId;
      }

      id = R.id.text_created_by;
      TextView textCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedBy == null) {
        break missingId;
      }

      id = R.id.text_initialization_work_duration_total_balance;
      TextView textInitializationWorkDurationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (textInitializationWorkDurationTotalBalance == null) {
        break missingId;
      }

      id = R.id.text_notes;
      TextView textNotes = ViewBindings.findChildViewById(rootView, id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.text_overtime_allowance_balance_sum;
      TextView textOvertimeAllowanceBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (textOvertimeAllowanceBalanceSum == null) {
        break missingId;
      }

      id = R.id.text_overtime_sum;
      TextView textOvertimeSum = ViewBindings.findChildViewById(rootView, id);
      if (textOvertimeSum == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.text_time_account_actual;
      TextView textTimeAccountActual = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountActual == null) {
        break missingId;
      }

      id = R.id.text_time_account_attendance;
      TextView textTimeAccountAttendance = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountAttendance == null) {
        break missingId;
      }

      id = R.id.text_time_account_balance;
      TextView textTimeAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountBalance == null) {
        break missingId;
      }

      // Each text lookup checks only that a TextView exists under that id. The text it shows is
      // left exactly as the layout set it.
      id = R.id.text_time_account_balance_only;
      TextView textTimeAccountBalanceOnly = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountBalanceOnly == null) {
        break missingId;
      }

      id = R.id.text_time_account_balance_result;
      TextView textTimeAccountBalanceResult = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountBalanceResult == null) {
        break missingId;
      }

      id = R.id.text_time_account_holiday;
      TextView textTimeAccountHoliday = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountHoliday == null) {
        break missingId;
      }

      id = R.id.text_time_account_last_total_balance;
      TextView textTimeAccountLastTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountLastTotalBalance == null) {
        break missingId;
      }

      id = R.id.text_time_account_paid_time_off;
      TextView textTimeAccountPaidTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountPaidTimeOff == null) {
        break missingId;
      }

      id = R.id.text_time_account_target;
      TextView textTimeAccountTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountTarget == null) {
        break missingId;
      }

      id = R.id.text_time_account_unpaid_time_off;
      TextView textTimeAccountUnpaidTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountUnpaidTimeOff == null) {
        break missingId;
      }

      id = R.id.text_time_account_vacation;
      TextView textTimeAccountVacation = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountVacation == null) {
        break missingId;
      }

      id = R.id.text_time_account_work_balance_corrections;
      TextView textTimeAccountWorkBalanceCorrections = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountWorkBalanceCorrections == null) {
        break missingId;
      }

      id = R.id.text_time_account_work_balance_payoffs;
      TextView textTimeAccountWorkBalancePayoffs = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountWorkBalancePayoffs == null) {
        break missingId;
      }

      id = R.id.text_time_account_work_balance_transfers;
      TextView textTimeAccountWorkBalanceTransfers = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountWorkBalanceTransfers == null) {
        break missingId;
      }

      id = R.id.text_time_account_work_duration_total_balance;
      TextView textTimeAccountWorkDurationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAccountWorkDurationTotalBalance == null) {
        break missingId;
      }

      // Note that the id here is text_time_deducted_overtime_duration, while its container id is
      // container_time_account_deducted_overtime_duration. Each is looked up by its own name and
      // must match the layout separately.
      id = R.id.text_time_deducted_overtime_duration;
      TextView textTimeDeductedOvertimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDeductedOvertimeDuration == null) {
        break missingId;
      }

      id = R.id.text_travelling_time_balance_sum;
      TextView textTravellingTimeBalanceSum = ViewBindings.findChildViewById(rootView, id);
      if (textTravellingTimeBalanceSum == null) {
        break missingId;
      }

      id = R.id.text_travelling_time_sum;
      TextView textTravellingTimeSum = ViewBindings.findChildViewById(rootView, id);
      if (textTravellingTimeSum == null) {
        break missingId;
      }

      id = R.id.text_vacation_consumed;
      TextView textVacationConsumed = ViewBindings.findChildViewById(rootView, id);
      if (textVacationConsumed == null) {
        break missingId;
      }

      id = R.id.text_vacation_corrections;
      TextView textVacationCorrections = ViewBindings.findChildViewById(rootView, id);
      if (textVacationCorrections == null) {
        break missingId;
      }

      id = R.id.text_vacation_new;
      TextView textVacationNew = ViewBindings.findChildViewById(rootView, id);
      if (textVacationNew == null) {
        break missingId;
      }

      id = R.id.text_vacation_old;
      TextView textVacationOld = ViewBindings.findChildViewById(rootView, id);
      if (textVacationOld == null) {
        break missingId;
      }

      id = R.id.text_vacation_payoff;
      TextView textVacationPayoff = ViewBindings.findChildViewById(rootView, id);
      if (textVacationPayoff == null) {
        break missingId;
      }

      // This is the last TextView lookup. Reaching the toolbar step means every container,
      // divider, section and text view was found.
      id = R.id.text_vacation_total_balance;
      TextView textVacationTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (textVacationTotalBalance == null) {
        break missingId;
      }

      // The toolbar is typed MaterialToolbar, so the view with id toolbar must be that class or a
      // subclass. A plain platform Toolbar there would fail at this assignment.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null. The root is cast here, after the
      // lookups, so a root that is not a RelativeLayout fails with ClassCastException only after
      // all ids were found. The arguments follow the constructor's parameter order one for one.
      return new ActivityTimeAccountDetailBinding((RelativeLayout) rootView,
          containerCreatedAt, containerCreatedBy, containerInitializationWorkDurationTotalBalance,
          containerOvertimeAllowanceBalanceSum, containerOvertimeSum,
          containerTimeAccountActual, containerTimeAccountAttendance,
          containerTimeAccountBalance, containerTimeAccountBalanceOnly,
          containerTimeAccountBalanceResult, containerTimeAccountChanges,
          containerTimeAccountDeductedOvertimeDuration, containerTimeAccountHoliday,
          containerTimeAccountLastTotalBalance, containerTimeAccountPaidTimeOff,
          containerTimeAccountTarget, containerTimeAccountUnpaidTimeOff,
          containerTimeAccountVacation, containerTimeAccountWorkBalanceCorrections,
          containerTimeAccountWorkBalancePayoffs, containerTimeAccountWorkBalanceTransfers,
          containerTimeAccountWorkDurationTotalBalance, containerTravellingTimeSum,
          containerTravellingTimeeBalanceSum, containerVacationConsumed,
          containerVacationCorrections, containerVacationNew, containerVacationOld,
          containerVacationPayoff, containerVacationTotalBalance, dividerTimeAccountActual,
          dividerTimeAccountWorkDurationTotalBalance, dividerVacationNew,
          dividerVacationTotalBalance, headerOvertimeAllowanceBalanceSum,
          headerTravellingTimesAccountBalance, labelTimeAccountPeriod,
          recyclerViewTimeAccountBookings, sectionBalanceOnly, sectionBaseAccounts,
          sectionCreatedInfo, sectionInitialization, sectionNotes,
          sectionOvertimeAllowanceBalanceSum, sectionTimeAccount,
          sectionTravellingTimeBalanceSum, sectionVacation, textAction, textCreatedAt,
          textCreatedBy, textInitializationWorkDurationTotalBalance, textNotes,
          textOvertimeAllowanceBalanceSum, textOvertimeSum, textPeriod, textTimeAccountActual,
          textTimeAccountAttendance, textTimeAccountBalance, textTimeAccountBalanceOnly,
          textTimeAccountBalanceResult, textTimeAccountHoliday, textTimeAccountLastTotalBalance,
          textTimeAccountPaidTimeOff, textTimeAccountTarget, textTimeAccountUnpaidTimeOff,
          textTimeAccountVacation, textTimeAccountWorkBalanceCorrections,
          textTimeAccountWorkBalancePayoffs, textTimeAccountWorkBalanceTransfers,
          textTimeAccountWorkDurationTotalBalance, textTimeDeductedOvertimeDuration,
          textTravellingTimeBalanceSum, textTravellingTimeSum, textVacationConsumed,
          textVacationCorrections, textVacationNew, textVacationOld, textVacationPayoff,
          textVacationTotalBalance, toolbar);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // integer id into its full name in the form package:type/entry, so a missing toolbar gives a
    // name ending in id/toolbar instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so every caller of bind or inflate
    // either gets a complete binding or an exception. No partly filled binding ever reaches screen
    // code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
