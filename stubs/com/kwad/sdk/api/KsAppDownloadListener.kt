// Stand-in for the Kuaishou ad SDK's app download listener.
package com.kwad.sdk.api

interface KsAppDownloadListener {
    fun onDownloadStarted()
}
