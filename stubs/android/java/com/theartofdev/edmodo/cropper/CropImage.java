// Stand-in for Android-Image-Cropper's CropImage: builds the intent for CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "cropSource";
    static final String EXTRA_FORMAT = "cropFormat";
    static final String EXTRA_QUALITY = "cropQuality";
    static final String EXTRA_TITLE = "cropTitle";
    static final String EXTRA_URI = "cropUri";
    static final String EXTRA_ERROR = "cropError";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // The result holds only the output Uri and any error; the library's ActivityResult also
        // carries the original Uri, the crop rectangle and the rotation.
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int quality = 90;
        private CharSequence title;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        // The stand-in always crops a centred square.
        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_FORMAT, format.name())
                    .putExtra(EXTRA_QUALITY, quality)
                    .putExtra(EXTRA_TITLE, title);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
