/*
 * Compiles a vertex and a fragment shader from asset files and links them into one program, with
 * fixed attribute locations. It then makes that program current. Before subclasses draw, drawFrame
 * clears to opaque black and selects the program. Subclasses provide texture setup and view
 * sizing. loadShader needs a current GL context on the calling thread and must run before
 * drawFrame, because program is 0 until then.
 */
package app.video.render;

import android.content.res.Resources;
import android.opengl.GLES20;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Owns the shader program the layers draw with: attribute 0 is the position, 1 the texture coordinate,
 * and the sampler reads texture unit 0.
 */
abstract class BaseRenderer {
    final Resources resources;
    int program;

    BaseRenderer(Resources resources, boolean clearFrame) {
        this.resources = resources;
    }

    public void drawFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
    }

    public abstract void setupTextures();

    public abstract void setViewSize(int width, int height);

    void loadShader(String vertexAsset, String fragmentAsset) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexAsset));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentAsset));
        // Attribute locations only take effect if they are bound before linking. They match the
        // indices 0 and 1 that ContentLayer passes to glVertexAttribPointer.
        GLES20.glBindAttribLocation(program, 0, "aPosition");
        GLES20.glBindAttribLocation(program, 1, "aTexCoord");
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            throw new IllegalStateException(GLES20.glGetProgramInfoLog(program));
        }
        GLES20.glUseProgram(program);
    }

    private int compile(int type, String asset) {
        String source;
        try (InputStream in = resources.getAssets().open(asset)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            source = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(asset, e);
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            throw new IllegalStateException(asset + ": " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
