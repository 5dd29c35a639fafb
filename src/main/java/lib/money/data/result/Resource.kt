package lib.money.data.result

/** A result of the coin service: status (SUCCESS or FAILED) and its data. */
class Resource<T>(val status: Int, val data: T?) {
    companion object {
        const val FAILED = 1
        const val SUCCESS = 2
    }
}
