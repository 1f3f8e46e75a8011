// Stand-in for ruli's net.mediavrog.ruli.SimpleRule (not served): a rule that compares a value
// with an expected one, true when "realValue comparator expectedValue" holds. Kotlin, so that the
// callers' named arguments (realValue, comparator, expectedValue) apply.
package net.mediavrog.ruli

open class SimpleRule<T : Comparable<T>>(
    private val realValue: T,
    private val comparator: Comparator,
    private val expectedValue: T
) : Rule() {

    enum class Comparator {
        EQ,
        GT_EQ
    }

    override fun evaluate(): Boolean {
        val comparison = realValue.compareTo(expectedValue)
        return when (comparator) {
            Comparator.EQ -> comparison == 0
            Comparator.GT_EQ -> comparison >= 0
        }
    }
}
