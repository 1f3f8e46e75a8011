/*
 * Decides whether to show the in-app rating prompt and records how the user responds to it.
 * getRuleEngine builds one rule set joined with AND, so every rule must pass. The rules cover plan
 * category, drive log, location requirements and the irr library's usage, rated, dismissal and
 * postpone rules. It evaluates the set at once, and onResult stores the outcome in shown. The
 * IrrLayout callbacks then record the first answer (like, dislike, dismiss) and the follow-up
 * (rate or feedback). They also track dismissals and ratings through the library.
 */
package com.fenverex.timr.rating

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenverex.timr.R
import com.fenverex.timr.data.model.PlanCategory
import com.fenverex.timr.data.model.TimrOptions
import com.fenverex.timr.rating.rules.DriveLogDisabledRule
import com.fenverex.timr.rating.rules.LocationRequirementRule
import com.fenverex.timr.rating.rules.PlanRule
import com.fenverex.timr.service.UserService
import com.fenverex.timr.util.Preferences
import com.fenverex.timr.util.TimrUtils
import net.mediavrog.irr.DaysUsedRule
import net.mediavrog.irr.DefaultPreferenceProvider
import net.mediavrog.irr.DidRateRule
import net.mediavrog.irr.DismissPostponeRule
import net.mediavrog.irr.DismissRule
import net.mediavrog.irr.DismissalCountRule
import net.mediavrog.irr.IrrLayout
import net.mediavrog.ruli.RuleEngine
import net.mediavrog.ruli.RuleSet
import org.slf4j.LoggerFactory

class RatingHandler(
    private val context: Context,
    private val preferences: Preferences,
    private val userService: UserService
) : IrrLayout.OnUserDecisionListener,
    IrrLayout.OnUserActionListener, RuleEngine.OnRulesEvaluatedListener {

    companion object {
        private val log = LoggerFactory.getLogger(RatingHandler::class.java)
    }

    /**
     * Preference store that the library rules and dismissCount read from.
     */
    private val ratingStore = DefaultPreferenceProvider(context)

    /**
     * Written only by onResult; stays false until a rule evaluation has reported.
     */
    var shown = false
        private set
    var firstInteraction: FirstInteraction = FirstInteraction.None
        private set
    var secondInteraction: SecondInteraction = SecondInteraction.None
        private set

    /**
     * Read from the store on every access, so it reflects dismissals tracked since construction.
     */
    val dismissCount
        get() = DismissRule.getDismissalCount(ratingStore)

    /**
     * With null options, both boolean flags fall back to false and PlanRule receives a null plan
     * category.
     */
    fun getRuleEngine(timrOptions: TimrOptions?) =
        RuleEngine(
            listOf(
                RuleSet(
                    listOf(
                        PlanRule(
                            timrOptions?.planCategory,
                            PlanCategory.PROFESSIONAL
                        ),
                        DaysUsedRule(ratingStore, 3),
                        DriveLogDisabledRule(
                            isDriveLogEnabled = timrOptions?.driveLogEnabled ?: false
                        ),
                        LocationRequirementRule(
                            areAllRequirementsOff = timrOptions?.allRequirementsOptionalOrOff ?: false
                        ),
                        DidRateRule(ratingStore),
                        DismissalCountRule(ratingStore, 5),
                        DismissPostponeRule(ratingStore, 21)
                    ),
                    RuleSet.Mode.AND
                )
            )
        ).also { engine ->
            engine.setOnRulesEvaluatedListener(this)
            // The listener is set before evaluate runs, so the result reaches onResult.
            engine.evaluate()
        }

    override fun onDislike(context: Context) {
        log.info("App Rating: dislike")
        firstInteraction = FirstInteraction.Dislike
    }

    override fun onDismiss(context: Context, state: IrrLayout.State) {
        log.info("App Rating: dismiss in state {}", state)
        // Only a dismissal in the NUDGE state is counted and recorded. Dismissals in other states
        // are just logged.
        if (state == IrrLayout.State.NUDGE) {
            DismissRule.trackDismissal(context)
            firstInteraction = FirstInteraction.Dismiss
        }
    }

    override fun onFeedback(context: Context) {
        log.info("App Rating: feedback")
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            val feedbackAddress = context.getString(R.string.support_email)
            data = Uri.parse("mailto:$feedbackAddress")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackAddress))
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.getString(R.string.mail_subject_start) +
                    userService.getCurrentUser()?.login +
                    context.getString(R.string.mail_subject_identifier) +
                    preferences.identifier
            )
            // The body lists device name, OS version and app version, one per line and each after
            // its localized label. It ends with a blank line for the user's text.
            putExtra(Intent.EXTRA_TEXT, TimrUtils.createDeviceInformation(context).run {
                context.getString(R.string.mail_device_name) + deviceName + "\n" +
                    context.getString(R.string.mail_os_version) + osVersion + "\n" +
                    context.getString(R.string.mail_timr_version) + version + "\n\n"
            })
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        // If no app can handle the mail intent, the exception is reported to Crashlytics and
        // logged, and a warning dialog is shown instead.
        try {
            context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.send_mail_chooser_title))
            )
        } catch (ex: ActivityNotFoundException) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(ex)
            logger.error("No mail client found", ex)
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_title_warning)
                .setMessage(R.string.dialog_message_application_not_found)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // Set even when no mail app was found, so it records the choice, not a sent message.
        secondInteraction = SecondInteraction.Feedback
    }

    override fun onLike(context: Context) {
        log.info("App Rating: like")
        firstInteraction = FirstInteraction.Like
    }

    override fun onRate(context: Context) {
        log.info("App Rating: rating")
        // The rating is tracked before the store is opened, so it counts even if no store app
        // exists.
        DidRateRule.trackRated(context)
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        // Without an app that handles the market URI, nothing is started, but secondInteraction
        // still becomes Rate.
        if (goToMarket.resolveActivity(context.packageManager) != null) {
            context.startActivity(goToMarket)
        }
        secondInteraction = SecondInteraction.Rate
    }

    override fun onResult(evaluationResult: Boolean) {
        if (evaluationResult) {
            log.info("App Rating: shown")
        }
        // Mirrors the latest evaluation, so a later false result hides the prompt flag again.
        shown = evaluationResult
    }

    /**
     * Both interaction values start at None and change only through the IrrLayout callbacks.
     */
    enum class FirstInteraction {
        None, Like, Dislike, Dismiss
    }

    enum class SecondInteraction {
        None, Rate, Feedback
    }
}
