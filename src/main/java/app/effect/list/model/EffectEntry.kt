package app.effect.list.model

/** An effect entrance of the list: its effect code, picture and name (the list shows no "new" mark). */
class EffectEntry(val code: Int, val icon: Int, val name: String, isNew: Boolean = false)
