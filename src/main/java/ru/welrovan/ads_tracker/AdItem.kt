package ru.welrovan.ads_tracker

/** One ad, a row of the `ads` table; [preserve] is 1 for a bookmarked ad. */
data class AdItem(
    val id: String?,
    val ts: Long?,
    var preserve: Int,
    val title: String?,
    val image: String?,
    val url: String?,
    val description: String?,
    val price: String?,
    val old_price: String?,
    val phone: String?,
    val date: String?,
)
