package se.ixbenor.imagecropper;

/**
 * Bootstrap of the TiImageCropper module, which the application hands to the runtime by class
 * under the module id "se.ixbenor.imagecropper".
 */
public final class TiImageCropperBootstrap
{
}
