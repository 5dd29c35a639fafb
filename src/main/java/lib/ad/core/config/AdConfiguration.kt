package lib.ad.core.config

/** Where an ad is asked for: the ad module (for the exit dialog, its ad scene). */
class AdConfiguration(val moduleId: Int)
