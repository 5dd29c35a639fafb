package face.analysis.model;

import com.facesdk.runtime.ModelRunner;

/** The attribute network (age, gender, race) of the FACE_FEATRUE mode. */
public class FaceNet {
    public final ModelRunner attributeModel;

    public FaceNet(ModelRunner attributeModel) {
        this.attributeModel = attributeModel;
    }
}
