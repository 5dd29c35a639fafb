package lib.ad.core.data

import com.app.ad.core.source.AdSource
import lib.ad.core.config.AdConfiguration

/** One loaded ad: the network's source of it and where it was asked for. */
class AdData(val configuration: AdConfiguration, val source: AdSource)
