package com.transsion.tecnospot.model

/** The app's local feature options; each is off until something turns it on. */
object AppSettings {
    class Option(@Volatile var enabled: Boolean = false) {
        fun isEnabled(): Boolean = enabled
    }

    class Config {
        private val resumeOption = Option()

        /** Whether the home does its work again each time it comes back to the front. */
        fun getResumeOption(): Option = resumeOption
    }

    private val config = Config()

    @JvmStatic
    fun getConfig(): Config = config
}
