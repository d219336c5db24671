package ru.welrovan.ads_tracker

/** One row of the `settings` table: a named value. */
data class SettingAttr(
    val attrName: String,
    var attrVal: String,
)
