// Stand-in for the Kuaishou ad SDK's ad image.
package com.kwad.sdk.api

class KsImage(val imageUrl: String)
