// Stand-in for yellowcath's VideoProcessor (com.hw.videoprocessor, not on Maven Central), written from the app's
// calls. There is no video codec here: processing copies the input video to the output path unchanged.
package com.hw.videoprocessor;

import android.content.Context;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String mInput;
        private String mOutput;

        public Processor input(String path) {
            mInput = path;
            return this;
        }

        public Processor output(String path) {
            mOutput = path;
            return this;
        }

        public Processor outWidth(int width) {
            return this;
        }

        public Processor outHeight(int height) {
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        /**
         * Copies the file as is and ignores size and bitrate, while the library re-encodes the
         * video.
         */
        public void process() throws Exception {
            Files.copy(Paths.get(mInput), Paths.get(mOutput), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
