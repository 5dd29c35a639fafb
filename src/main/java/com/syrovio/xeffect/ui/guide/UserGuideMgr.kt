package com.syrovio.xeffect.ui.guide

import app.effect.ui.EffectFragment
import java.lang.ref.WeakReference

/** The page that the user guide points at. */
object UserGuideMgr {
    var fragmentRef: WeakReference<EffectFragment>? = null
}
