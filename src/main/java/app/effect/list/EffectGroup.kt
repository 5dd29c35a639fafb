package app.effect.list

import app.effect.list.model.EffectEntry

/** The grid of effect entrances of the effect list. */
class EffectGroup(val entries: MutableList<EffectEntry>)
