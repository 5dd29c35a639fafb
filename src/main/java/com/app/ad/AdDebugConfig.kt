package com.app.ad

/** When enabled, ad views paint their close tap areas. */
object AdDebugConfig {
    var enabled = false
}
