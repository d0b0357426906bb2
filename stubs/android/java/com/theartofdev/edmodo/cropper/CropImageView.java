// Stand-in for Android-Image-Cropper's CropImageView: only the crop shape choice.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
