package com.belsatec.user.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine QuanImageActivity hands to SmartMediaPicker. The picker here is the system's,
 * which draws its own thumbnails, so nothing is loaded through it.
 */
public class Glide4Engine implements ImageEngine {
}
