package app.effect.list.model

/** An effect entrance of the list: its effect code, picture, name, and whether it carries the "new" mark. */
class EffectEntry(val code: Int, val icon: Int, val name: String, val isNew: Boolean = false)
