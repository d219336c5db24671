package welrovan.tasks

/** A 200 answer of the service: what the decoder made of it, read as the caller expects. */
@Suppress("UNCHECKED_CAST")
class FilterToggleSuccess(private val parsed: Any?) : ApiResult() {
    /** The filter of a toggle answer. */
    val value: FilterItem get() = parsed as FilterItem

    /** The filters of a list answer. */
    val items: List<FilterItem> get() = parsed as List<FilterItem>

    /** The account of an account answer. */
    val data: AccountInfo get() = parsed as AccountInfo
}
