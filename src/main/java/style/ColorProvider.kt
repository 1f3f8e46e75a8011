package style

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * Gives the color to use in the given context.
 */
interface ColorProvider {

    fun resolveColor(context: Context): Color
}
