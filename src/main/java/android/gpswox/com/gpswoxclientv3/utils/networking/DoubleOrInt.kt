package android.gpswox.com.gpswoxclientv3.utils.networking

/**
 * Marks a number the server sends either as a whole number or as a decimal.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class DoubleOrInt
