/* Stand-in for the camera SDK's builder of its manager (see com.transsion.camera.manager.CameraManager). */
package camerabuilder;

import com.transsion.camera.manager.CameraManager;

public class CameraManagerBuilder {
    public CameraManager build() {
        return new CameraManager();
    }
}
