/*
 * Value object describing the crop, the rotation, the camera-transform flag, the sensor-to-buffer
 * matrix and the mirroring of a frame. equals compares all six fields, hashCode folds them in the
 * same order, and toString lists them by their getter-style names.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class TransformationInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;
    public final boolean hasCameraTransform;
    public final Matrix sensorToBufferTransform;
    public final boolean mirroring;

    public TransformationInfo(Rect cropRect, int rotationDegrees, int targetRotation, boolean hasCameraTransform, Matrix sensorToBufferTransform, boolean mirroring) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.hasCameraTransform = hasCameraTransform;
        // A null matrix is first passed to NullChecks.report, and then throw null raises a
        // NullPointerException, so construction never completes.
        if (sensorToBufferTransform == null) {
            NullChecks.report("Null getSensorToBufferTransform");
            throw null;
        }
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.mirroring = mirroring;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once. Otherwise only another TransformationInfo with all six
        // fields equal matches.
        if (o != this) {
            if (o instanceof TransformationInfo) {
                TransformationInfo other = (TransformationInfo) o;
                if (cropRect.equals(other.cropRect) && rotationDegrees == other.rotationDegrees && targetRotation == other.targetRotation
                        && hasCameraTransform == other.hasCameraTransform && sensorToBufferTransform.equals(other.sensorToBufferTransform)
                        && mirroring == other.mirroring) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field. Booleans contribute 1231 or
        // 1237, as Boolean.hashCode does, and the crop rect hash is first XORed with 0xf4243.
        return (((((cropRect.hashCode() ^ 0xf4243) * 1000003 ^ rotationDegrees) * 1000003 ^ targetRotation) * 1000003
                ^ (hasCameraTransform ? 1231 : 1237)) * 1000003 ^ sensorToBufferTransform.hashCode()) * 1000003 ^ (mirroring ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TransformationInfo{getCropRect=" + cropRect + ", getRotationDegrees=" + rotationDegrees + ", getTargetRotation=" + targetRotation
                + ", hasCameraTransform=" + hasCameraTransform + ", getSensorToBufferTransform=" + sensorToBufferTransform + ", isMirroring=" + mirroring + "}";
    }
}
