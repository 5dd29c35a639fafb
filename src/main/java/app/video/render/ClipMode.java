package app.video.render;

/** How the face is cut into the clip. */
public enum ClipMode {
    NONE
}
