package app.ad

/** The ad scene that the app's ad requests report; one for the whole app. */
class AdSceneConfig private constructor() {
    val sceneId = 1

    companion object {
        private val instance = AdSceneConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
