package app.effect.list

/** How video ads would play in the list (video view id, start position, player manager); no list code reads them. */
class VideoAdParams(videoViewId: Int, startPosition: Int, playerManager: Any)
