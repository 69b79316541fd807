// Stand-in for the input-mask library (com.redmadrobot:input-mask-android, not served here): only
// what the app calls. See MaskedTextChangedListener.kt.
package com.redmadrobot.inputmask.helper

/**
 * How a mask is chosen among the primary and affine formats. PREFIX: the mask that takes the
 * longest start of the typed text wins.
 */
enum class AffinityCalculationStrategy {
    /**
     * The library defines more strategies; only PREFIX exists here.
     */
    PREFIX
}
