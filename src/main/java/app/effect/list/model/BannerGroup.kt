package app.effect.list.model

/** The banner row of the effect list. */
class BannerGroup(val items: MutableList<BannerItem>)
