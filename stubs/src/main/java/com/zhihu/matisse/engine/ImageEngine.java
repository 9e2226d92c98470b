// Stand-in for Matisse's ImageEngine (com.zhihu.matisse, not on Maven Central), the type SmartMediaPicker takes
// its thumbnail loader as. The system picker the SmartMediaPicker stand-in opens draws its own thumbnails,
// so the engine is only handed over: the app calls no member of it.
package com.zhihu.matisse.engine;

/**
 * Empty here, unlike Matisse's ImageEngine, which declares the thumbnail and image loading
 * methods.
 */
public interface ImageEngine {
}
