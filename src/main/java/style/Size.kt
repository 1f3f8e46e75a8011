package style

/**
 * Sizing modes: a fixed float value, or one of three singleton modes.
 */
sealed class Size {

    class Fixed(val value: Float) : Size()
    object Fill : Size()
    object Wrap : Size()
    object Expand : Size()
}
