package app.effect.list

import d.x.a.k.c.b

/** The list's video players by key; release stops a key's players and leaves its entry to the caller. */
object VideoPlayerRegistry {

    val players = LinkedHashMap<String, PlayerHolder>()

    fun get(key: String) = players.getOrPut(key) { PlayerHolder() }

    fun release(key: String) {
        players[key]?.players?.run {
            values.forEach { it.onVideoPause() }
            clear()
        }
    }
}

/** The video players of one list by position, and the position in front. */
class PlayerHolder {
    val players = HashMap<Int, b>()
    var currentIndex = 0

    fun currentPlayer(): b? = players[currentIndex]
}
