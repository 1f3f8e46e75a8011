/*
 * A ColorProvider that returns the same stored color for every context.
 */
package style

import android.content.Context
import androidx.compose.ui.graphics.Color

data class FixedColorProvider(val color: Color) : ColorProvider {

    override fun resolveColor(context: Context): Color {
        return color
    }

}
