package lib.ad.core.config

/** Where an ad is asked for: the ad position's key, the ad module and the requester's name. */
class AdConfiguration(val key: Int, val moduleId: Int, val name: String)
