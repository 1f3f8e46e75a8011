/*
 * Inflates a fixed loading layout into this LinearLayout and sets up its message and Lottie
 * animation from XML attributes when the view is constructed. The init block calls
 * initializeLayout once. That method reads the LoadingLayout styleable set and copies loading_text
 * straight into the text view. It then picks the animation in priority order: the
 * loading_animation_type enum first, then an explicit loading_animation raw resource, then a
 * default recording animation. Both enum choices recolor parts of their animation with app palette
 * colors through Lottie value callbacks.
 */
package com.fenverex.timr.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.fenverex.timr.R

class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        initializeLayout(context, attrs)
    }

    /**
     * Each call inflates layout_loading again with attachToRoot true, appending another copy to
     * this view, so it is meant to run once from init.
     */
    fun initializeLayout(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_loading, this, true)

        val loadingText = findViewById<TextView>(R.id.loading_text)
        val animationView = findViewById<LottieAnimationView>(R.id.loading_animation)

        context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0).apply {
            // getString returns null when the attribute is absent, which leaves the text view
            // empty.
            loadingText.text = getString(R.styleable.LoadingLayout_loading_text)

            when {
                // The enum attribute is checked before loading_animation, so if both are set the
                // enum wins and the raw resource is ignored.
                hasValue(R.styleable.LoadingLayout_loading_animation_type) -> {
                    val timrBlue = context.getColor(R.color.timr_blue)
                    val timrLightBlueGrey = context.getColor(R.color.timr_light_blue_grey)

                    when (getInt(R.styleable.LoadingLayout_loading_animation_type, -1)) {
                        // Recolors the Fill 1 content under the layers named 1, 2 and 3: the outer
                        // two get the light blue grey and the middle one gets timr blue, and each
                        // ** segment matches any depth of nested content.
                        DATA -> {
                            animationView.setAnimation(R.raw.animation_data)
                            animationView.addValueCallback(
                                KeyPath("1", "**", "Fill 1", "**"),
                                LottieProperty.COLOR_FILTER
                            ) {
                                SimpleColorFilter(timrLightBlueGrey)
                            }
                            animationView.addValueCallback(
                                KeyPath("2", "**", "Fill 1", "**"),
                                LottieProperty.COLOR_FILTER
                            ) {
                                SimpleColorFilter(timrBlue)
                            }
                            animationView.addValueCallback(
                                KeyPath("3", "**", "Fill 1", "**"),
                                LottieProperty.COLOR_FILTER
                            ) {
                                SimpleColorFilter(timrLightBlueGrey)
                            }
                        }
                        ANALYSIS -> {
                            animationView.setAnimation(R.raw.animation_analysis)
                            // The second key path has no ** after layer 4, so it only matches a
                            // Group 1 directly inside that layer.
                            animationView.addValueCallback(
                                KeyPath("1", "**", "Group 1", "Fill 1", "**"),
                                LottieProperty.COLOR_FILTER
                            ) {
                                SimpleColorFilter(timrLightBlueGrey)
                            }
                            animationView.addValueCallback(
                                KeyPath("4", "Group 1", "Fill 1", "**"),
                                LottieProperty.COLOR_FILTER
                            ) {
                                SimpleColorFilter(timrBlue)
                            }
                        }
                        else -> {
                            // Any enum value other than DATA (0) or ANALYSIS (1), for example 2,
                            // ends construction with this exception.
                            throw IllegalArgumentException(
                                "illegal value for enum loading_animation_type of LoadingAnimationView"
                            )
                        }
                    }
                }
                hasValue(R.styleable.LoadingLayout_loading_animation) -> {
                    animationView.setAnimation(getResourceId(R.styleable.LoadingLayout_loading_animation, 0))
                }
                else -> animationView.setAnimation(R.raw.animation_record_loading)
            }
            // Releases the TypedArray once every attribute has been read, so no getter may be
            // called on it after this.
            recycle()
        }
    }

    /**
     * These numbers must match the integer values of the loading_animation_type enum in XML,
     * because getInt returns those raw values.
     */
    private companion object {
        const val DATA: Int = 0
        const val ANALYSIS: Int = 1
    }
}
