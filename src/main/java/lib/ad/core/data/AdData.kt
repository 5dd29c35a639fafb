package lib.ad.core.data

import com.app.ad.core.source.AdSource

/** One loaded ad: the network's source of it. */
class AdData(val source: AdSource)
