package app.effect.ui

import com.app.ad.core.source.AdSource
import lib.ad.core.data.AdData

/** Wraps the effect list's loaded ad sources as AdData. */
object AdDataFactory {
    fun create(source: AdSource) = AdData(source)
}
