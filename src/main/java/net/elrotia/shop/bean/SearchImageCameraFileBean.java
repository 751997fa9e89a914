/*
 * Pairs the original image file with the file used for searching.
 */
package net.elrotia.shop.bean;

import java.io.File;

public class SearchImageCameraFileBean {
    public File originalFile;
    public File searchFile;
}
