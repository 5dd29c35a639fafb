package app.effect.list

/** How video ads play in the list: the video view's id, the start position and the player manager. */
class VideoAdParams(val videoViewId: Int, val startPosition: Int, val playerManager: Any)
